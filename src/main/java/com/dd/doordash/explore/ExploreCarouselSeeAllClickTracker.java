/*
 * Holds a carousel id and render type fixed at construction and hands both to BILog when track
 * runs.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs a tap on a carousel's "see all" action.
 */
public class ExploreCarouselSeeAllClickTracker implements ITracker {

    private final String carouselId;
    private final String renderType;

    public ExploreCarouselSeeAllClickTracker(String carouselId, String renderType) {
        this.carouselId = carouselId;
        this.renderType = renderType;
    }

    @Override
    public void track() {
        // Each call logs once more; no state here stops repeated logging.
        BILog.logStoreCarouselSeeAllClicked(carouselId, renderType);
    }

}
