// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** Describes a marker before it is added to the map. */
public class MarkerViewOptions {

    LatLng position;
    Icon icon;
    String title;
    String snippet;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerViewOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerViewOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerViewOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerViewOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** The point of the icon, as fractions of its width and height, that sits on the position. */
    public MarkerViewOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
