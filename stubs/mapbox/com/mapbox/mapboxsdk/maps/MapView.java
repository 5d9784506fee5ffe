// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. No tiles, nothing fetched: it draws a light grey
// ground with the map's polylines and a dot per marker, projected from the camera (Web Mercator).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The host forwards its lifecycle here. After onCreate, getMapAsync hands the map to its callback
 * on the main thread; callbacks asked for before onCreate wait for it, and after onDestroy none
 * are delivered.
 */
public class MapView extends View {

    /** Width of the whole world at zoom 0, in density-independent pixels. */
    private static final double TILE_SIZE = 512;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapboxMap mapboxMap;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        mapboxMap = new MapboxMap(this);
        deliverMap();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        deliverMap();
    }

    private void deliverMap() {
        if (mapboxMap == null || pendingCallbacks.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                while (!destroyed && !pendingCallbacks.isEmpty()) {
                    pendingCallbacks.remove(0).onMapReady(mapboxMap);
                }
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        pendingCallbacks.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE5E5E5);
        if (mapboxMap == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : mapboxMap.getPolylines()) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                float[] xy = toScreen(point);
                if (path.isEmpty()) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[0], xy[1]);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth() * density);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        for (Marker marker : mapboxMap.getMarkers()) {
            float[] xy = toScreen(marker.getPosition());
            canvas.drawCircle(xy[0], xy[1], 6 * density, paint);
        }
    }

    /** The point in view pixels where the camera shows latLng (bearing and tilt are not drawn). */
    private float[] toScreen(LatLng latLng) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = getWidth() / 2.0 + (worldX(latLng.getLongitude()) - worldX(camera.target.getLongitude())) * scale;
        double y = getHeight() / 2.0 + (worldY(latLng.getLatitude()) - worldY(camera.target.getLatitude())) * scale;
        return new float[]{(float) x, (float) y};
    }

    /** Width of the world at this zoom, in view pixels. */
    double worldSize(double zoom) {
        return TILE_SIZE * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at 180 W. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a Web Mercator fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
