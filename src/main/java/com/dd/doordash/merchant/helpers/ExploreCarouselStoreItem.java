/*
 * Shows a store with its cover image in a carousel layout, sizing each cell from the device width
 * captured at construction.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.utils.DimensionManager;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ExploreCarouselStoreItem extends ExploreStoreItemWithCoverImg {
    private int deviceWidth;

    public ExploreCarouselStoreItem(ExploreStoreListItem exploreStoreItem, int sourceId, int positionId) {
        super(exploreStoreItem, sourceId, positionId);
        deviceWidth = DimensionManager.getDeviceWidth();
    }

    @Override
    public StoreViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);

        // With more than one item the cell is narrowed; a single item keeps full width
        if (adapter.getItemCount() > 1) {
            // The cast relies on the view being inflated against a RecyclerView parent, which
            // gives it RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
            // Integer division drops the remainder first: a width of 1080 gives 1080 / 100 = 10,
            // times 9 is 90, so the cell is 990 wide, about 91 percent.
            layoutParams.width = deviceWidth - ((deviceWidth / 100) * 9);
            view.setLayoutParams(layoutParams);
        }
        return new StoreViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_carousel_store_item;
    }
}
