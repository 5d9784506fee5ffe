/*
 * Fills the icon and title views of an OrderHelpAdapter action holder from its root view, and
 * unbind clears them. Both lookups are required, so a layout missing either id fails at bind time.
 * unbind works only once: its target is nulled, and a second call throws IllegalStateException.
 */
package com.dd.doordash.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderHelpAdapter$OrderHelpActionHolder_ViewBinding implements Unbinder {
    private OrderHelpAdapter.OrderHelpActionHolder target;

    public OrderHelpAdapter$OrderHelpActionHolder_ViewBinding(OrderHelpAdapter.OrderHelpActionHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.helpActionIcon, "field 'mIcon'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.helpActionTitle, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderHelpAdapter.OrderHelpActionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitleTextView = null;
    }
}
