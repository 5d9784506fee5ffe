// Stand-in for Google Maps' LatLng (com.google.android.gms:play-services-maps), whose map needs the
// Google Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps.model;

/**
 * An immutable point in degrees: latitude held to [-90, 90], longitude wrapped into [-180, 180).
 * Equal when latitude and longitude are equal.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = -180 <= longitude && longitude < 180 ? longitude : ((longitude + 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
