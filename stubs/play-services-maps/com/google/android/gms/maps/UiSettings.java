// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose map needs the Google
// Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps;

/** The map's gesture switch; with gestures off, a drag on the map view does not move the camera. */
public final class UiSettings {

    private boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    boolean gesturesEnabled() {
        return gesturesEnabled;
    }
}
