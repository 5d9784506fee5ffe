/*
 * A saved delivery address with market data. Its getters forward to the nested Address, so each
 * throws NullPointerException when address is null. dasher_instructions starts as "".
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class LocationAddress extends DDBaseModel {
    @SerializedName("id") public int id;
    @SerializedName("address") public Address address;
    @SerializedName("market") public String market;
    @SerializedName("submarket") public String submarket;
    @SerializedName("submarket_id") public int submarketId;
    @SerializedName("subpremise") public String subpremise;
    /**
     * Starts as an empty string, so a new instance has no null instructions until something
     * assigns null.
     */
    @SerializedName("dasher_instructions") public String dasher_instructions = "";

    public String getStreet() {
        return address.street;
    }
    public String getCity() {
        return address.city;
    }
    public String getState() {
        return address.state;
    }
    public String getZipCode() {
        return address.zipCode;
    }
    /**
     * getLat and getLng return primitive doubles read straight from the nested address.
     */
    public double getLat() {
        return address.lat;
    }
    public double getLng() {
        return address.lng;
    }
    public String getShortname() {
        return address.shortname;
    }
    public String getPrintableAddress() {
        return address.printableAddress;
    }
}
