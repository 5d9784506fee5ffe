/*
 * A list row showing popular menu items in a horizontally scrolling grid of two rows, backed by a
 * PopularItemsAdapter. The holder configures the inner RecyclerView once, with its layout, spacing
 * decoration and start snapping. Each bind hands the item list to that adapter. Unlike the store
 * carousels, two rows count as equal when their ids match.
 */
package com.dd.doordash.merchant.helpers;

import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.explore.food.PopularItemsAdapter;
import com.dd.doordash.utils.GravitySnapHelperWithOffset;
import com.dd.doordash.views.CustomItemDecoration;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ItemCarouselContainerItem extends AbstractFlexibleItem<ItemCarouselContainerItem.ViewHolder> {
    /**
     * In a horizontal GridLayoutManager the span count is the number of rows. Items fill each
     * column top to bottom: item 0 goes to row 0, item 1 to row 1, and item 2 starts the next
     * column.
     */
    private static final int NUM_ROWS = 2;

    private final List<AbstractFlexibleItem> itemDataSourceList;
    private final String id;


    public ItemCarouselContainerItem(String id, List<AbstractFlexibleItem> itemDataSourceList) {
        this.id = id;
        this.itemDataSourceList = itemDataSourceList;
    }


    @Override
    public boolean equals(Object o) {
        // Equality depends only on the id, matching hashCode. Two rows with the same id but
        // different lists count as the same item. A null id would throw here.
        return o instanceof ItemCarouselContainerItem && id.equals(((ItemCarouselContainerItem) o).id);
    }


    @Override
    public int hashCode() {
        return id.hashCode();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_carousel_container;
    }


    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new ViewHolder(v, adapter);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Replaces the grid's data on every bind, so a recycled holder never keeps another row's
        // items.
        holder.popularItemsAdapter.updateDataSet(itemDataSourceList);
    }


    public static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_carousel_recyclerview) RecyclerView recyclerView;
        PopularItemsAdapter popularItemsAdapter;


        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Must run before recyclerView is used below, since binding is what sets the field.
            ButterKnife.bind(this, view);
            popularItemsAdapter = new PopularItemsAdapter(null);

            GridLayoutManager gridLayout = new GridLayoutManager(itemView.getContext(), NUM_ROWS,
                    GridLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(gridLayout);
            recyclerView.setAdapter(popularItemsAdapter);

            Resources r = view.getResources();
            int startEndPadding = r.getDimensionPixelSize(R.dimen.popular_items_start_end_offset);
            int dividerPadding = r.getDimensionPixelSize(R.dimen.popular_items_divider_offset);
            int paddingOffset = r.getDimensionPixelSize(R.dimen.popular_items_snap_offset);

            recyclerView.addItemDecoration(new CustomItemDecoration(startEndPadding, dividerPadding));

            // Aligns the first visible column to the start edge after scrolling, offset by the
            // snap dimension.
            GravitySnapHelperWithOffset gravitySnapHelper = new GravitySnapHelperWithOffset(Gravity.START, paddingOffset);
            gravitySnapHelper.attachToRecyclerView(recyclerView);
        }

    }
}
