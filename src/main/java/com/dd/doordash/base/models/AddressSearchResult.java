package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * One hit of the address search. name is null for a plain street address; uuid identifies the
 * place when the address is created from it.
 */
public class AddressSearchResult {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("name")
    public String name;

    @SerializedName("formatted_address")
    public String formattedAddress;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;
}
