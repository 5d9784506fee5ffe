/*
 * Builds an attribute map for one store seen at a list position and logs it as the
 * m_store_content_page_store_viewed event; the map is rebuilt on every track call, so each call
 * logs the item's current values.
 */
package com.dd.doordash.explore;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.ITracker;

import java.util.HashMap;

public class ExploreListImpressionTracker implements ITracker {

    private final ExploreStoreListItem item;
    private final int position;

    public ExploreListImpressionTracker(ExploreStoreListItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void track() {

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("store_id", item.getId());
        attributes.put("position", position);
        attributes.put("primary_photo_url", item.getHeaderImageUrl());
        // has_photo comes from the same URL, so a null header image gives primary_photo_url null
        // and has_photo false.
        attributes.put("has_photo", item.getHeaderImageUrl() != null);
        attributes.put("delivery_fee", item.getDeliveryFee());
        attributes.put("quoted_delivery_time", item.getAsapTime());
        // Ratings of zero or below leave the star_rating key out entirely, e.g. a rating of 0
        // sends no star_rating.
        if(item.getStarRating() > 0) {
            attributes.put("star_rating", item.getStarRating());
        }

        BILog.logEventWithName("m_store_content_page_store_viewed", attributes);
    }
}
