// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. It keeps the markers, polylines and camera
// in memory and has its MapView draw them; no tiles, nothing fetched.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** The map a MapView hands out once it is created. */
public final class MapboxMap {

    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 20;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), MIN_ZOOM, 0, 0);
    private double maxZoom = MAX_ZOOM;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoom));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.getCameraPosition(this);
        double zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        mapView.invalidate();
    }

    /** The stand-in has no animation: the camera moves at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** The camera that shows the bounds inside the view, less the paddings (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = MapView.worldX(bounds.getLonWest());
        double east = MapView.worldX(bounds.getLonEast());
        double north = MapView.worldY(bounds.getLatNorth());
        double south = MapView.worldY(bounds.getLatSouth());
        double width = Math.max(1, mapView.getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, mapView.getHeight() - padding[1] - padding[3]);
        double scale = Math.min(width / Math.max(east - west, 1e-12), height / Math.max(south - north, 1e-12));
        double zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, Math.log(scale / mapView.worldSize(0)) / Math.log(2)));
        scale = mapView.worldSize(zoom);
        // The padded frame's centre lies off the view's centre by half the padding difference.
        double x = (west + east) / 2 - (padding[0] - padding[2]) / 2.0 / scale;
        double y = (north + south) / 2 - (padding[1] - padding[3]) / 2.0 / scale;
        return new CameraPosition(new LatLng(MapView.latitude(y), MapView.longitude(x)), zoom, 0, 0);
    }

    public Marker addMarker(MarkerViewOptions options) {
        Marker marker = new Marker(options);
        marker.setMapboxMap(this);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void updateMarker(Marker marker) {
        mapView.invalidate();
    }

    public void removeMarker(Marker marker) {
        marker.setMapboxMap(null);
        markers.remove(marker);
        mapView.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = options.getPolyline();
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void updatePolyline(Polyline polyline) {
        mapView.invalidate();
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        mapView.invalidate();
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }
}
