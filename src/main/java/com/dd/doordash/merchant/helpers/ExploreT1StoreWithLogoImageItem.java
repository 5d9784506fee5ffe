/*
 * Describes one store card in a horizontal carousel, showing a store from a DataSource through an
 * ExploreT1StoreWithLogoCardView. createViewHolder builds the card in code and sizes it from the
 * device width, so that about two cards fit across the screen. bindViewHolder pushes the data
 * source into the holder and sets a click handler. On a click, the handler calls the optional
 * tracker and then the optional listener. Both are set after construction through setClickTracker
 * and setClickListener.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dd.doordash.utils.DimensionManager;
import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.dd.doordash.views.listitem.ExploreT1StoreWithLogoCardView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreT1StoreWithLogoImageItem extends AbstractFlexibleItem<ExploreT1StoreWithLogoImageItem.ViewHolder> implements TrackableAdapter.TrackableAdapterItem {


    /**
     * Passed to the holder on every bind, so a recycled card always shows this item's store.
     */
    private ExploreT1StoreWithLogoCardView.DataSource storeDataSource;
    /**
     * Read once at construction, so every card created from this item uses the width measured
     * then.
     */
    private int deviceWidth;
    private ITracker clickTracker;
    private ITracker impressionTracker;
    private StoreClickListener storeClickListener;


    public interface StoreClickListener {
        void onStoreClick();
    }


    public ExploreT1StoreWithLogoImageItem(ExploreT1StoreWithLogoCardView.DataSource storeDataSource) {
        this.storeDataSource = storeDataSource;
        deviceWidth = DimensionManager.getDeviceWidth();
    }


    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        ExploreT1StoreWithLogoCardView v = new ExploreT1StoreWithLogoCardView(parent.getContext());

        // Takes 2.5 start/end offsets from the device width and halves the rest, leaving a peek of
        // the next card. The cast truncates before the integer division: with width 1080 and
        // offset 40, 1080 - 100 = 980, which gives 490 px.
        int cardWidth = (int) (deviceWidth - parent.getContext().getResources().getDimensionPixelSize(R.dimen.popular_items_start_end_offset) * 2.5) / 2;
        // The height comes from a fixed dimension, not from the width, so the cards do not keep a
        // constant aspect ratio.
        int cardHeight = parent.getResources().getDimensionPixelSize(R.dimen.explore_t1_logo_card_height);

        v.setLayoutParams(new RecyclerView.LayoutParams(cardWidth, cardHeight));
        return new ViewHolder(v, adapter);
    }


    @Override
    public void bindViewHolder(FlexibleAdapter adapter, final ViewHolder holder, final int position, List payloads) {
        holder.update(storeDataSource);
        // The lambda reads the tracker and listener fields when the click happens, not at bind
        // time. Setting them after binding still takes effect. The tracker is called before the
        // listener, and either may be null.
        holder.view.setOnClickListener(v -> {
            if (clickTracker != null) {
                clickTracker.track();
            }

            if (storeClickListener != null) {
                storeClickListener.onStoreClick();
            }
        });
    }


    @Override
    public boolean equals(Object o) {
        // Uses identity equality, so two items built from the same data source are still treated
        // as different items.
        return this == o;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.card_explore_type1_with_logo;
    }


    @Override
    public ITracker getImpressionTracker() {
        return null;
    }


    static class ViewHolder extends FlexibleViewHolder {
        ExploreT1StoreWithLogoCardView view;


        public ViewHolder(ExploreT1StoreWithLogoCardView v, FlexibleAdapter adapter) {
            super(v, adapter);
            view = v;
        }


        public void update(ExploreT1StoreWithLogoCardView.DataSource dataSource) {
            view.setDataSource(dataSource);
        }
    }


    /**
     * Optional; if it is null, clicks are still tracked but no callback runs.
     */
    public void setClickListener(StoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }


    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }
}
