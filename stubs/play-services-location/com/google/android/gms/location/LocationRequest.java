// Stand-in for Google Play services' fused location provider (see LocationServices).
package com.google.android.gms.location;

/** What a location request asks for: its accuracy and how many fixes end it. */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102;
    int numUpdates = Integer.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
}
