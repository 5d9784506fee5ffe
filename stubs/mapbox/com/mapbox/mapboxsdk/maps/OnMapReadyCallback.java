// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
