// Stand-in for Google Maps (com.google.android.gms:play-services-maps), whose map needs the Google
// Play services app, which this host has not. Only what the app calls: the camera, its change
// listener and the gesture settings. The map is drawn by its MapView.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * The camera of one MapView. Every change, whether moved by the app or panned by a drag, redraws
 * the view and is reported to the camera-change listener once the call that made it has returned
 * (posted on the main thread, as a device's map tells it after drawing the new position), so a
 * listener set just after a move still hears it.
 */
public final class GoogleMap {

    /** Width of the whole world at zoom 0, in density-independent pixels (Web Mercator). */
    static final double WORLD_SIZE = 256;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    private OnCameraChangeListener onCameraChangeListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        setCameraPosition(update.position);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    CameraPosition cameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves the camera as a drag of the map by (dx, dy) dp does: the ground follows the finger, so
     * the centre moves the other way by the same distance at the camera's zoom.
     */
    void panBy(double dx, double dy) {
        double[] centre = project(cameraPosition.target, cameraPosition.zoom);
        setCameraPosition(new CameraPosition.Builder()
                .target(unproject(centre[0] - dx, centre[1] - dy, cameraPosition.zoom))
                .zoom(cameraPosition.zoom).build());
    }

    private void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
        mapView.invalidate();
        mainHandler.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(position);
            }
        });
    }

    /** The point's place on the world map at the zoom, in dp from its north-west corner. */
    static double[] project(LatLng point, float zoom) {
        double size = WORLD_SIZE * Math.pow(2, zoom);
        double sinLat = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size};
    }

    static LatLng unproject(double x, double y, float zoom) {
        double size = WORLD_SIZE * Math.pow(2, zoom);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / size) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x / size * 360 - 180);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
