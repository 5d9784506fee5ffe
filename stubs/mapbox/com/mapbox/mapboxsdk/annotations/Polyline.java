// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A line through points; the owner calls MapboxMap.updatePolyline after changing it. */
public final class Polyline {

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 10;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    void addPoint(LatLng point) {
        points.add(point);
    }

    public int getColor() {
        return color;
    }

    void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    void setWidth(float width) {
        this.width = width;
    }
}
