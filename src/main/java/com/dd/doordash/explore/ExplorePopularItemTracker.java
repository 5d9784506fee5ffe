/*
 * Holds item id, store id, price and carousel name from construction and reports them to BILog's
 * popular item view log on each track call.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs that a popular item card was shown in an item carousel.
 */
public class ExplorePopularItemTracker implements ITracker {

    private final int itemId;
    private final int storeId;
    private final int price;
    private final String carouselName;

    public ExplorePopularItemTracker(int itemId, int storeId, int price, String carouselName) {
        this.itemId = itemId;
        this.storeId = storeId;
        this.price = price;
        this.carouselName = carouselName;
    }

    @Override
    public void track() {
        // Each call logs a view; nothing here guards against logging the same one twice.
        BILog.logPopularItemView(itemId, storeId, price, carouselName);
    }

}
