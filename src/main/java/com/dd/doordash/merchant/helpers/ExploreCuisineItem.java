/*
 * Provides one cuisine tile, with an image and a name, for use inside a carousel. Binding fills
 * the holder from the CuisineDataSource, fires every registered view tracker, and sets a click
 * handler. That handler passes the cuisine and carousel name to the listener, then runs the
 * optional click tracker. Tiles are equal when their cuisine ids match.
 */
package com.dd.doordash.merchant.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.utils.ITracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExploreCuisineItem extends AbstractFlexibleItem<ExploreCuisineItem.ViewHolder> {
    private final CuisineDataSource item;
    /**
     * Called on every tap with no null check, so it must be non-null.
     */
    private final OnExploreCuisineItemClickListener listener;
    private ITracker clickTracker;
    /**
     * Trackers added through addViewTracker; all of them run on every bind, so a tile that is
     * bound again is tracked again.
     */
    private List<ITracker> viewTrackerList = new ArrayList<>();
    private String carouselName;

    public ExploreCuisineItem(CuisineDataSource item, String carouselName, OnExploreCuisineItemClickListener listener) {
        this.item = item;
        this.listener = listener;
        this.carouselName = carouselName;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);

        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ExploreCuisineItem.ViewHolder holder, int position, List payloads) {
        holder.update(item);
        for (ITracker tracker : viewTrackerList) {
            tracker.track();
        }
        // The handler is reassigned on each bind because holders are reused for other tiles.
        holder.itemView.setOnClickListener(v -> {
            listener.onExploreCuisineItemClick(item, carouselName);
            // The listener runs before the click tracker, and the tracker is skipped when none was
            // set.
            if (clickTracker != null) {
                clickTracker.track();
            }
        });
    }

    public void addViewTracker(ITracker tracker) {
        this.viewTrackerList.add(tracker);
    }

    public void setClickTracker(ITracker tracker) {
        this.clickTracker = tracker;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the int ids with ==, and hashCode returns the id itself, so equal tiles land in
        // the same hash bucket.
        return o instanceof ExploreCuisineItem && item.getId() == ((ExploreCuisineItem) o).item.getId();
    }

    @Override
    public int hashCode() {
        return item.getId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_cuisine_item;
    }

    public interface CuisineDataSource {
        String getFriendlyName();

        int getId();

        String getImageUrl();
    }

    public interface OnExploreCuisineItemClickListener {
        void onExploreCuisineItemClick(CuisineDataSource cuisineItem, String carouselName);
    }

    public static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.cuisine_explore_item_image)
        SimpleDraweeView cuisineImageView;

        @BindView(R.id.cuisine_explore_item_name)
        TextView cuisineNameText;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void update(CuisineDataSource item) {
            cuisineImageView.setImageURI(item.getImageUrl());
            cuisineNameText.setText(item.getFriendlyName());
        }
    }
}
