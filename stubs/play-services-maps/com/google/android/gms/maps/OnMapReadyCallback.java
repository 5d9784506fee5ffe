// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose map needs the Google
// Play services app, which this host has not. Only what the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
