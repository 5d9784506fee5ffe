// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return cameraPosition;
            }
        };
    }

    /** Fits the bounds into the map view, less the paddings in pixels. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return mapboxMap.getCameraForLatLngBounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
            }
        };
    }
}
