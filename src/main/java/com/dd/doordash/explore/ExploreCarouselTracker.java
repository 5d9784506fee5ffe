/*
 * Keeps a carousel id and render type from construction and passes them to BILog's view log when
 * track runs.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs that a carousel or list header was shown.
 */
public class ExploreCarouselTracker implements ITracker {

    private final String carouselId;
    private final String renderType;

    public ExploreCarouselTracker(String carouselId, String renderType) {
        this.carouselId = carouselId;
        this.renderType = renderType;
    }

    @Override
    public void track() {
        // Repeated calls log repeated views; nothing here counts them.
        BILog.logStoreCarouselView(carouselId, renderType);
    }

}
