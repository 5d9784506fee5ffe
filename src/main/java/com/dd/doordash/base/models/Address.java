/*
 * Gson-mapped address record in which each field binds to the snake_case JSON key in its
 * annotation; only lat, lng and printableAddress have getters, and the rest are read as public
 * fields.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class Address extends DDBaseModel {

    @SerializedName("id")
    public int id;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    /**
     * A coordinate absent from the JSON stays at the primitive default 0.0.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("zip_code")
    public String zipCode;

    @SerializedName("street")
    public String street;

    @SerializedName("shortname")
    public String shortname;

    @SerializedName("printable_address")
    public String printableAddress;

    @SerializedName("subpremise")
    public String subpremise;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPrintableAddress() {
        return printableAddress;
    }
}
