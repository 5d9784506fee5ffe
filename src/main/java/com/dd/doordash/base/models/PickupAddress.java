package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Where the dasher picks the order up. Its location comes under the "address" key.
 */
public class PickupAddress {

    @SerializedName("address")
    DDLocation ddLocation;

    public DDLocation getDdLocation() {
        return ddLocation;
    }
}
