// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

/** The smallest box holding a set of points. */
public class LatLngBounds {

    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonWest() {
        return lonWest;
    }

    public static final class Builder {
        private final List<LatLng> latLngList = new ArrayList<>();

        public Builder include(LatLng latLng) {
            latLngList.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> latLngs) {
            for (LatLng latLng : latLngs) {
                include(latLng);
            }
            return this;
        }

        /** Needs at least two points, as the SDK does. */
        public LatLngBounds build() {
            if (latLngList.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + latLngList.size() + " items");
            }
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng latLng : latLngList) {
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
