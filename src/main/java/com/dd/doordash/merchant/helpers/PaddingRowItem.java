/*
 * A spacer row with no data. It inflates a separator layout and sets the view's height from a
 * dimension resource. The height is applied when the view is created, and again on every bind, so
 * a recycled spacer gets this item's height.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.menu.helpers.AdapterMenuItem;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class PaddingRowItem extends AbstractFlexibleItem<PaddingRowItem.PaddingRowHolder> implements AdapterMenuItem {

    public static class PaddingRowHolder extends RecyclerView.ViewHolder {

        public PaddingRowHolder(View view) {
            super(view);
        }
    }


    /**
     * A resource id, not pixels. It is resolved to pixels with getDimensionPixelSize when the
     * height is applied.
     */
    private int paddingHeightRes = R.dimen.padding_row_height_default;


    @Override
    public PaddingRowHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        // The inflated view already has layout params from the parent, so only its height is
        // overwritten here.
        if (paddingHeightRes > 0) {
            v.getLayoutParams().height = v.getResources().getDimensionPixelSize(paddingHeightRes);
        }
        return new PaddingRowHolder(v);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PaddingRowHolder holder, int position, List payloads) {
        // A positive resource id is used directly. Any other value falls back to the default
        // padding height, so the row always gets an explicit height.
        if (paddingHeightRes > 0) {
            holder.itemView.getLayoutParams().height = holder.itemView.getResources().getDimensionPixelSize(paddingHeightRes);
        } else {
            holder.itemView.getLayoutParams().height = holder.itemView.getResources().getDimensionPixelSize(R.dimen.padding_row_height_default);
        }
    }


    @Override
    public boolean equals(Object o) {
        return false;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.large_horizontal_separator_item;
    }
}
