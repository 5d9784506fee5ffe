/*
 * Holds a delivery's current courier location and its ordered checkpoints, both read from JSON
 * keys, plus a route polyline. The polyline has no serialized name and is given through
 * setRoutePolyline. Equality and hashing use only the location and the checkpoints, so two routes
 * that differ only in their polyline compare equal.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeliveryRoute {
    @SerializedName("current_location")
    DDLocation dasherLocation;

    @SerializedName("current_route")
    List<DeliveryCheckpoint> deliveryCheckpoints;

    List<LatLng> routePolyline;

    public DDLocation getDasherLocation() {
        return dasherLocation;
    }

    public List<DeliveryCheckpoint> getDeliveryCheckpoints() {
        // A missing list gives a new empty list on each call, so callers can iterate without a
        // null check. Items added to that empty list are not kept.
        if (deliveryCheckpoints != null) {
            return deliveryCheckpoints;
        }
        return new ArrayList<>();
    }

    public List<LatLng> getRoutePolyline() {
        return routePolyline;
    }

    public void setRoutePolyline(List<LatLng> routePolyline) {
        this.routePolyline = routePolyline;
    }

    @Override
    public boolean equals(Object object){
        boolean sameSame = false;

        // Any non-DeliveryRoute object, including null, leaves sameSame false. routePolyline is
        // not compared.
        if (object instanceof DeliveryRoute) {
            sameSame = Objects.equals(this.dasherLocation, ((DeliveryRoute)object).dasherLocation) && Objects.equals(this.deliveryCheckpoints, ((DeliveryRoute)object).deliveryCheckpoints);
        }

        return sameSame;
    }

    @Override
    public int hashCode(){
        // Hashes the same two fields that equals compares, so equal routes always get the same
        // hash.
        int result = 17;
        result = 31 * result + Objects.hashCode(dasherLocation);
        result = 31 * result + Objects.hashCode(deliveryCheckpoints);
        return result;
    }
}
