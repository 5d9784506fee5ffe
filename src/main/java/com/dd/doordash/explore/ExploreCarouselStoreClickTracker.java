/*
 * Records one store click in a category carousel: the constructor captures category id, store id,
 * position and photo URL, and track forwards them to BILog.logStoreCarouselStoreClicked.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

public class ExploreCarouselStoreClickTracker implements ITracker {

    private final String categoryId;
    private final String storeId;
    private final int position;
    private final String photoUrl;

    public ExploreCarouselStoreClickTracker(String categoryId, String storeId, int position, String photoUrl) {

        this.categoryId = categoryId;
        this.storeId = storeId;
        this.position = position;
        this.photoUrl = photoUrl;
    }

    public ExploreCarouselStoreClickTracker(String categoryId, String storeId, int position) {
        // When no photo URL is given, an empty string is sent rather than null.
        this(categoryId, storeId, position, "");
    }

    @Override
    public void track() {
        BILog.logStoreCarouselStoreClicked(categoryId, storeId, position, photoUrl);
    }

}
