/*
 * Provides a list row that holds a horizontal, snapping carousel of cuisine items. Each row's
 * ViewHolder builds its own nested RecyclerView setup and adapter once, and each bind replaces
 * that nested adapter's data with the item's list. Rows are equal by id alone, so two items with
 * the same id but different lists count as the same row to the outer adapter.
 */
package com.dd.doordash.merchant.helpers;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.explore.food.CuisineItemsAdapter;
import com.dd.doordash.views.CustomItemDecoration;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Carousel container that hosts the CuisineItems as a collection of another carousel
 */
public class CuisineCarouselContainerItem extends AbstractFlexibleItem<CuisineCarouselContainerItem.ViewHolder> {
    private final String id;
    private final List<AbstractFlexibleItem> cuisineDataSourceList;

    public CuisineCarouselContainerItem(String id, List<AbstractFlexibleItem> cuisineDataSourceList){
        this.id = id;
        this.cuisineDataSourceList = cuisineDataSourceList;
    }

    @Override
    public boolean equals(Object o) {
        // Requires a non-null id; equality and hashCode both use it and ignore the cuisine list.
        return o instanceof CuisineCarouselContainerItem && id.equals(((CuisineCarouselContainerItem)o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }


    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List list) {
        // Holders are reused across rows, so the nested data set is replaced on every bind rather
        // than set once.
        holder.cuisineItemsAdapter.updateDataSet(cuisineDataSourceList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cuisine_carousel_container;
    }

    public static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.cuisine_carousel_recyclerview)
        RecyclerView recyclerView;
        CuisineItemsAdapter cuisineItemsAdapter;

        public ViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            // Binding must come before the setup below, which dereferences recyclerView.
            ButterKnife.bind(this, itemView);
            // Starts with no data; bindViewHolder supplies the list.
            cuisineItemsAdapter = new CuisineItemsAdapter(null);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(cuisineItemsAdapter);

            Resources resources = itemView.getResources();
            // The decoration takes the padding at the strip's start and end and the gap between
            // items from dimension resources.
            int offset = resources.getDimensionPixelSize(R.dimen.cuisine_items_start_end_offset);
            int itemSpacing = resources.getDimensionPixelSize(R.dimen.cuisine_items_divider_offset);
            recyclerView.addItemDecoration(new CustomItemDecoration(offset, itemSpacing));

            // After a fling, the snap helper settles the item nearest the center into the center.
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }
}
