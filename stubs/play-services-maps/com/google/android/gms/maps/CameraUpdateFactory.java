// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose map needs the Google
// Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** A move to the given target and zoom. */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
