/*
 * Records one store view in a carousel: the constructor captures carousel id, store id, list type,
 * position and photo URL, and each track call forwards them to BILog.logStoreCarouselStoreView.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

public class ExploreCarouselStoreTracker implements ITracker {

    private final String carouselId;
    private final String storeId;
    private final String listType;
    private final String photoUrl;
    private final int storePos;

    public ExploreCarouselStoreTracker(String carouselId, String storeId, String listType, int storePos, String photoUrl) {
        this.carouselId = carouselId;
        this.storeId = storeId;
        this.listType = listType;
        this.storePos = storePos;
        this.photoUrl = photoUrl;
    }

    public ExploreCarouselStoreTracker(String carouselId, String storeId, String listType, int storePos) {
        // With no photo URL, the log receives an empty string instead of null.
        this(carouselId, storeId, listType, storePos, "");
    }

    @Override
    public void track() {
        // The log's argument order differs from the constructor's: storePos goes before listType
        // here.
        BILog.logStoreCarouselStoreView(carouselId, storeId, storePos, listType, photoUrl);
    }

}
