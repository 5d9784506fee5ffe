/*
 * Shows one store as a full-width card whose view is built in code from
 * ExploreT1StoreWithItemImgCardView rather than inflated. On each bind the holder passes the
 * item's data source to the card view. A tap fires the click tracker and then the click listener,
 * either of which may be null. No impression tracker is given to the trackable adapter, and items
 * are equal only to themselves.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.utils.DimensionManager;
import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.dd.doordash.views.listitem.ExploreT1StoreWithItemImgCardView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreT1StoreWithItemImageItem
        extends AbstractFlexibleItem<ExploreT1StoreWithItemImageItem.ViewHolder> implements TrackableAdapter.TrackableAdapterItem {

    /**
     * Height-to-width ratio of the card: the height is the width times this value.
     */
    private static final double ITEM_ASPECT_RATIO = 0.741;
    private ExploreT1StoreWithItemImgCardView.DataSource storeDataSource;
    private int deviceWidth;
    private StoreClickListener clickListener;
    private ITracker clickTracker;

    public ExploreT1StoreWithItemImageItem(ExploreT1StoreWithItemImgCardView.DataSource storeDataSource) {
        this.storeDataSource = storeDataSource;
        // Read once when the item is created.
        this.deviceWidth = DimensionManager.getDeviceWidth();
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        ExploreT1StoreWithItemImgCardView view = new ExploreT1StoreWithItemImgCardView(parent.getContext());
        // Both side offsets are subtracted: with a 1080 device width and a 40 offset, the width is
        // 1080 - 80 = 1000 and the height is (int)(1000 * 0.741) = 741.
        int startEndOffset = (2 * parent.getResources().getDimensionPixelSize(R.dimen.popular_items_start_end_offset));
        int cardViewWidth = deviceWidth - startEndOffset;
        view.setLayoutParams(new RecyclerView.LayoutParams(cardViewWidth, (int) (cardViewWidth * ITEM_ASPECT_RATIO)));
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(storeDataSource);
        holder.view.setOnClickListener(v -> {
            if (clickTracker != null) clickTracker.track();
            if (clickListener != null) {
                clickListener.onStoreClick();
            }
        });
    }

    @Override
    public ITracker getImpressionTracker() {
        // Returning null gives the trackable adapter no impression tracker for this card.
        return null;
    }

    public void setClickListener(StoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        // createViewHolder builds the card in code and never inflates this layout.
        return R.layout.card_explore_type1_with_img;
    }

    public static class ViewHolder extends FlexibleViewHolder {
        ExploreT1StoreWithItemImgCardView view;

        public ViewHolder(ExploreT1StoreWithItemImgCardView view, FlexibleAdapter adapter) {
            super(view, adapter);
            this.view = view;
        }

        public void update(ExploreT1StoreWithItemImgCardView.DataSource dataSource) {
            this.view.setDataSource(dataSource);
        }
    }

    public interface StoreClickListener {
        void onStoreClick();
    }
}
