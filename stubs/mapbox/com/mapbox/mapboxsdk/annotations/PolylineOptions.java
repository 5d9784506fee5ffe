// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Describes a polyline before it is added to the map. */
public final class PolylineOptions {

    private final Polyline polyline = new Polyline();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            polyline.addPoint(point);
        }
        return this;
    }

    /** Color as ARGB. */
    public PolylineOptions color(int color) {
        polyline.setColor(color);
        return this;
    }

    /** Width in density-independent pixels. */
    public PolylineOptions width(float width) {
        polyline.setWidth(width);
        return this;
    }

    public Polyline getPolyline() {
        return polyline;
    }
}
