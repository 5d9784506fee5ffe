/*
 * Read-only store contract: identity, owning business and vertical, header image, location,
 * service rate, price range and ASAP time.
 */
package com.dd.doordash.base.models;

public interface BaseStore {

    int getId();

    String getName();

    String getTagStrings();

    int getBusinessId();

    String getBusinessName();

    String getBusinessVerticalName();

    String getHeaderImageUrl();

    LocationAddress getLocationAddress();

    double getServiceRate();

    int getPriceRange();

    int getAsapTime();
}
