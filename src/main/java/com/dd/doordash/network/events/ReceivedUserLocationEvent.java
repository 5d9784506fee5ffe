package com.dd.doordash.network.events;

import android.location.Location;

/**
 * Posted straight to the bus whenever the device reports a location.
 */
public class ReceivedUserLocationEvent {

    private final Location location;

    public ReceivedUserLocationEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
