// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A camera move, resolved against the map it is applied to. */
public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
