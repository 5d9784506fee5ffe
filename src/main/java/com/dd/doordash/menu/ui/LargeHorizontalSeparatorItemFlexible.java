/*
 * Wraps the large horizontal separator layout as a FlexibleAdapter item so it can sit in a list of
 * mixed items. createViewHolder inflates the layout under the parent without attaching it, and
 * binding does nothing because the separator shows no data.
 */
package com.dd.doordash.menu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class LargeHorizontalSeparatorItemFlexible extends AbstractFlexibleItem<LargeHorizontalSeparatorItemFlexible.LargeHorizontalSeparatorItemFlexibleHolder> {

    /**
     * Two separators are equal only when they are the same object, so every instance counts as a
     * distinct item.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return false;
    }

    @Override public int getLayoutRes() {
        return R.layout.large_horizontal_separator_item;
    }

    @Override public LargeHorizontalSeparatorItemFlexibleHolder createViewHolder(FlexibleAdapter adapter,
            LayoutInflater inflater, ViewGroup parent) {
        return new LargeHorizontalSeparatorItemFlexibleHolder(inflater.inflate(getLayoutRes(), parent, false),
                adapter);
    }

    /**
     * Nothing to bind, because the layout shows no data.
     */
    @Override public void bindViewHolder(FlexibleAdapter adapter, LargeHorizontalSeparatorItemFlexibleHolder holder,
            int position, List payloads) {

    }

    /**
     * Inner holder with no view fields; it only passes the view and adapter on to
     * FlexibleViewHolder.
     */
    public class LargeHorizontalSeparatorItemFlexibleHolder extends FlexibleViewHolder {

        public LargeHorizontalSeparatorItemFlexibleHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

}
