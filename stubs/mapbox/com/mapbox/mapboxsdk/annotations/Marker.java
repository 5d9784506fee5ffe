// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** A marker on the map; moving it or changing its icon redraws the map it is on. */
public class Marker {

    private LatLng position;
    private Icon icon;
    private final String title;
    private final String snippet;
    private MapboxMap mapboxMap;

    public Marker(MarkerViewOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Also the setter of the "position" property that ObjectAnimator drives. */
    public void setPosition(LatLng position) {
        this.position = position;
        update();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        update();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    private void update() {
        if (mapboxMap != null) {
            mapboxMap.updateMarker(this);
        }
    }
}
