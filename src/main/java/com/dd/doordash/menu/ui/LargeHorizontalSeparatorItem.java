/*
 * A plain RelativeLayout that inflates the large horizontal separator layout into itself when
 * constructed, so a separator can be added as a standalone view.
 */
package com.dd.doordash.menu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pridatro.food.pax.R;

public class LargeHorizontalSeparatorItem extends RelativeLayout {

    public LargeHorizontalSeparatorItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.large_horizontal_separator_item, this);
    }
}
