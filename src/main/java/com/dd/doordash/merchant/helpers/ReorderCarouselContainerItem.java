/*
 * A list row with a horizontal carousel of reorder entries driven by a StoreContentAdapter, in the
 * same way as the store carousel but with its own layout and list id. The holder sets up layout,
 * spacing and start snapping once. Each bind swaps in this item's list. Rows compare equal by id.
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

public class ReorderCarouselContainerItem extends AbstractFlexibleItem<ReorderCarouselContainerItem.ReorderCarouselHolder> {
    private final List<AbstractFlexibleItem> items;
    private final String id;


    /**
     * The id must not be null, because equals and hashCode call methods on it.
     */
    public ReorderCarouselContainerItem(String id, List<AbstractFlexibleItem> items) {
        super();
        this.id = id;
        this.items = items;
    }


    @Override
    public ReorderCarouselHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ReorderCarouselHolder(view, adapter);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ReorderCarouselHolder holder, int position, List payloads) {
        // Refreshes the inner adapter each bind, so a recycled holder shows this row's entries.
        holder.adapter.updateDataSet(items);
    }


    @Override
    public boolean equals(Object o) {
        // Rejects null and other types before the cast, so only another reorder carousel with the
        // same id matches.
        if (o == null || !(o instanceof ReorderCarouselContainerItem)) {
            return false;
        }

        ReorderCarouselContainerItem r = (ReorderCarouselContainerItem) o;
        return r.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.adapter_reorder_carousel;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the item that created it.
     */
    class ReorderCarouselHolder extends FlexibleViewHolder {
        StoreContentAdapter adapter;
        @BindView(R.id.recyclerView1) RecyclerView recyclerView;


        ReorderCarouselHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            adapter = new StoreContentAdapter();
            ButterKnife.bind(this, view);

            // Uses the bound RecyclerView's context, so this line must follow ButterKnife.bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            Resources r = view.getResources();
            int startEndPadding = r.getDimensionPixelSize(R.dimen.popular_items_start_end_offset);
            int dividerPadding = r.getDimensionPixelSize(R.dimen.popular_items_divider_offset);
            int paddingOffset = r.getDimensionPixelSize(R.dimen.popular_items_snap_offset);

            recyclerView.addItemDecoration(new CustomItemDecoration(startEndPadding, dividerPadding));

            // Snaps the first visible card to the start edge, offset by the snap dimension, to
            // line up with the decoration's start spacing.
            GravitySnapHelperWithOffset gravitySnapHelper = new GravitySnapHelperWithOffset(Gravity.START, paddingOffset);
            gravitySnapHelper.attachToRecyclerView(recyclerView);
        }
    }
}
