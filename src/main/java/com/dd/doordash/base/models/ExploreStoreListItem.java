package com.dd.doordash.base.models;

import android.content.Context;

/**
 * A store as the explore and store lists show it.
 */
public interface ExploreStoreListItem extends BaseStore {

    String getDescription();

    int getDeliveryFee();

    double getStarRating();

    int getExtraSosDeliveryFee();

    int getTryMeFreePromotionId();

    String getLogoImageUrl();

    String getDeliveryString(Context context);

    String getFeaturedCategoryDescription();

    String getStatusString(Context context);
}
