/*
 * A list row holding a horizontally scrolling carousel of store items. The row's own list is
 * driven by a StoreContentAdapter. The holder builds the inner RecyclerView once: it binds the
 * view, attaches a horizontal LinearLayoutManager and the adapter, then applies row padding, edge
 * and divider spacing, and start-aligned snapping. Each bind only swaps the inner adapter's data
 * set for this item's list. Layout and decoration are therefore set up once per holder, not once
 * per bind.
 */
package com.dd.doordash.merchant.helpers;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.explore.food.StoreContentAdapter;
import com.dd.doordash.utils.GravitySnapHelperWithOffset;
import com.dd.doordash.views.CustomItemDecoration;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreT1StoresContainerItem extends AbstractFlexibleItem<ExploreT1StoresContainerItem.StoreCarouselHolder> {
    private final List<AbstractFlexibleItem> type1StoreItems;
    private final String id;


    /**
     * The id is stored but not used by equals, which compares identity only.
     */
    public ExploreT1StoresContainerItem(String id, List<AbstractFlexibleItem> items) {
        super();
        this.id = id;
        type1StoreItems = items;
    }


    @Override
    public ExploreT1StoresContainerItem.StoreCarouselHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new StoreCarouselHolder(view, adapter);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ExploreT1StoresContainerItem.StoreCarouselHolder holder, int position, List payloads) {
        // Replaces the inner adapter's contents on each bind, so a holder recycled from another
        // carousel row shows this item's stores.
        holder.adapter.updateDataSet(type1StoreItems);
    }


    @Override
    public boolean equals(Object o) {
        return this == o;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.adapter_carousel;
    }


    static class StoreCarouselHolder extends FlexibleViewHolder {
        StoreContentAdapter adapter;

        @BindView(R.id.recyclerView) RecyclerView recyclerView;


        StoreCarouselHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            // The adapter can be created before binding, but ButterKnife.bind must run before any
            // use of recyclerView, because the field is null until then.
            adapter = new StoreContentAdapter();
            ButterKnife.bind(this, view);

            // The layout is horizontal and not reversed, so the first store sits at the start edge
            // and the user scrolls toward the end.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            setupContentTopBotPadding();
            setupDecorationPadding();
            setupSnapBehavior();
        }


        private void setupContentTopBotPadding() {
            int topPadding = itemView.getResources().getDimensionPixelSize(R.dimen.explore_content_top_padding);
            int botPadding = itemView.getResources().getDimensionPixelSize(R.dimen.explore_content_bot_padding);
            // Only the top and bottom are padded. The start/end spacing comes from the item
            // decoration, so the cards can scroll to the screen edges.
            itemView.setPadding(0, topPadding, 0, botPadding);
        }


        private void setupDecorationPadding() {
            Resources r = itemView.getResources();
            int startEndPadding = r.getDimensionPixelSize(R.dimen.popular_items_start_end_offset);
            int dividerPadding = r.getDimensionPixelSize(R.dimen.popular_items_divider_offset);

            // Called once per holder; each further call would add another decoration and stack the
            // spacing.
            recyclerView.addItemDecoration(new CustomItemDecoration(startEndPadding, dividerPadding));
        }


        private void setupSnapBehavior() {
            Resources r = itemView.getResources();
            int paddingOffset = r.getDimensionPixelSize(R.dimen.popular_items_snap_offset);

            // Clears any fling listener already on the list before the snap helper attaches its
            // own.
            recyclerView.setOnFlingListener(null);
            // Snaps the nearest card to the start edge after a scroll. The dimension offset shifts
            // the snap point so that the card lines up with the decoration's start padding.
            GravitySnapHelperWithOffset gravitySnapHelper = new GravitySnapHelperWithOffset(Gravity.START, paddingOffset);
            gravitySnapHelper.attachToRecyclerView(recyclerView);
        }
    }
}
