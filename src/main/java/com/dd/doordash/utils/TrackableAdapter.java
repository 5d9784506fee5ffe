package com.dd.doordash.utils;

/**
 * An adapter whose rows can report impressions as they come into view.
 */
public interface TrackableAdapter {

    /**
     * The row at position when it is trackable, otherwise null.
     */
    TrackableAdapterItem getTrackableAdapterItem(int position);

    interface TrackableAdapterItem {

        /**
         * May be null when the row logs no impression.
         */
        ITracker getImpressionTracker();
    }
}
