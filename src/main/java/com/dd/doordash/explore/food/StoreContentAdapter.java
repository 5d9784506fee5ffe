package com.dd.doordash.explore.food;

import com.dd.doordash.utils.TrackableAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

/**
 * Adapter for explore store content. It hands its trackable rows to
 * RecyclerViewImpressionTrackingHelper, so impressions are logged as the rows come into view.
 */
public class StoreContentAdapter extends FlexibleAdapter<AbstractFlexibleItem> implements TrackableAdapter {

    public StoreContentAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Rows that are not trackable, and positions outside the list, give null.
     */
    @Override
    public TrackableAdapterItem getTrackableAdapterItem(int position) {
        AbstractFlexibleItem item = getItem(position);
        return item instanceof TrackableAdapterItem ? (TrackableAdapterItem) item : null;
    }
}
