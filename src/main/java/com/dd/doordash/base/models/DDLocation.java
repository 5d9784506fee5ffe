/*
 * Gson fills lat and lng from same-named keys. createLatLng turns them into a Mapbox LatLng, and
 * equals with hashCode lets locations act as hash keys.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A point on the map. Two locations are equal when both coordinates match exactly.
 */
public class DDLocation {

    @SerializedName("lat")
    double lat;

    @SerializedName("lng")
    double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LatLng createLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DDLocation)) return false;
        DDLocation that = (DDLocation) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, so equals agrees
        // with the bit-based hashCode below.
        return Double.compare(lat, that.lat) == 0 && Double.compare(lng, that.lng) == 0;
    }

    @Override
    public int hashCode() {
        // Each coordinate's 64 bits fold into an int by XORing the high and low halves, then
        // combine with 31.
        long bits = Double.doubleToLongBits(lat);
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(lng);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }
}
