/*
 * Captures item id, store id, price and carousel name at construction and forwards them to BILog's
 * popular item click log when track runs.
 */
package com.dd.doordash.explore;

import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

/**
 * Logs a tap on a popular item card in an item carousel.
 */
public class ExplorePopularItemClickTracker implements ITracker {

    private final int itemId;
    private final int storeId;
    /**
     * Price is an int handed on unchanged; no conversion happens here.
     */
    private final int price;
    private final String carouselName;

    public ExplorePopularItemClickTracker(int itemId, int storeId, int price, String carouselName) {
        this.itemId = itemId;
        this.storeId = storeId;
        this.price = price;
        this.carouselName = carouselName;
    }

    @Override
    public void track() {
        BILog.logPopularItemClick(itemId, storeId, price, carouselName);
    }

}
