package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs that the end of a carousel was reached, when the card at its last position is shown.
 */
public class ExploreCarouselStoreEndTracker implements ITracker {

    private final String carouselId;
    private final String renderType;
    private final int position;
    private final int listSize;

    public ExploreCarouselStoreEndTracker(String carouselId, String renderType, int position, int listSize) {
        this.carouselId = carouselId;
        this.renderType = renderType;
        this.position = position;
        this.listSize = listSize;
    }

    @Override
    public void track() {
        // Only the last card of the carousel marks its end as reached.
        if (position == listSize - 1) {
            BILog.logStoreCarouselEndReached(carouselId, renderType);
        }
    }

}
