/*
 * Adapter item that wraps an ExploreListType2View built in code rather than inflated, and on each
 * bind passes it the data source, the carousel click listener and the callout flag. It also
 * carries two optional ITrackers: the view tracker is handed to TrackableAdapter through
 * getImpressionTracker, and the click tracker fires when the row is tapped, just before the click
 * listener. Equality is by identity, so the adapter sees every instance as distinct even when two
 * share a data source.
 */
package com.dd.doordash.explore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.dd.doordash.views.listitem.ExploreListType2View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreType2AdapterItem extends AbstractFlexibleItem<ExploreType2AdapterItem.ViewHolder> implements TrackableAdapter.TrackableAdapterItem {

    private final ExploreListType2View.DataSource dataSource;
    private ExploreListType2View.CarouselItemClickListener carouselItemClickListener;
    private OnExploreType2AdapterItemClickListener clickListener;
    private boolean allowToShowCallouts;
    ITracker viewTracker;
    ITracker clickTracker;

    public ExploreType2AdapterItem(ExploreListType2View.DataSource dataSource) {
        this.dataSource = dataSource;
        // Callouts show by default unless setAllowToShowCallouts(false) is called before binding.
        allowToShowCallouts = true;
    }

    public void setCarouselItemClickListener(ExploreListType2View.CarouselItemClickListener carouselItemClickListener) {
        this.carouselItemClickListener = carouselItemClickListener;
    }

    public void setAllowToShowCallouts(boolean allowToShowCallouts) {
        this.allowToShowCallouts = allowToShowCallouts;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        ExploreListType2View view = new ExploreListType2View(parent.getContext());
        // A view built in code gets no params from XML; MATCH_PARENT width makes the row span the
        // list while its height follows the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(dataSource, allowToShowCallouts, carouselItemClickListener);
        // Both fields are read at click time, so setters called after binding still take effect;
        // the tracker runs before the listener, and either may be null.
        holder.itemView.setOnClickListener(v -> {
            if (clickTracker != null) clickTracker.track();
            if (clickListener != null) clickListener.onExploreType2AdapterItemClick();
        });
    }

    public void setViewTracker(ITracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    public void setClickListener(OnExploreType2AdapterItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ITracker getImpressionTracker() {
        return viewTracker;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality agrees with the inherited Object.hashCode, so equal items always hash
        // equally.
        return this == o;
    }

    static class ViewHolder extends FlexibleViewHolder {

        private ExploreListType2View exploreListType2View;

        public ViewHolder(ExploreListType2View exploreListType2View, FlexibleAdapter adapter) {
            super(exploreListType2View, adapter);
            this.exploreListType2View = exploreListType2View;
        }

        public void update(ExploreListType2View.DataSource dataSource, boolean allowToShowCallouts, ExploreListType2View.CarouselItemClickListener carouselItemClickListener) {
            exploreListType2View.setDataSource(dataSource, carouselItemClickListener);
            // Only a false flag calls into the view; a true flag leaves the callouts as
            // setDataSource left them.
            if (!allowToShowCallouts) exploreListType2View.hideCallouts();
        }
    }

    public interface OnExploreType2AdapterItemClickListener {
        void onExploreType2AdapterItemClick();
    }
}
