// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose map needs the Google
// Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera. */
public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
