// Stand-in for Google Maps' MapView (com.google.android.gms:play-services-maps). The served view
// asks the Google Play services app for its map, which this host has not, so the map never comes.
// This one holds its map from the start and draws a plain map: a light ground with a street grid
// that moves with the camera. No tiles, nothing fetched.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The host forwards its lifecycle here. getMapAsync hands the map to its callback at once, until
 * onDestroy. A drag pans the camera unless the map's gestures are off.
 */
public class MapView extends View {

    /** Spacing of the drawn street grid on the world map, in dp. */
    private static final double GRID = 64;

    private final GoogleMap googleMap = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;
    private float lastX;
    private float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (!destroyed) {
            callback.onMapReady(googleMap);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!googleMap.getUiSettings().gesturesEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The drag is the map's, not a scrolling parent's.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float density = getResources().getDisplayMetrics().density;
            googleMap.panBy((event.getX() - lastX) / density, (event.getY() - lastY) / density);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDE9E0);
        float density = getResources().getDisplayMetrics().density;
        double[] centre = GoogleMap.project(googleMap.cameraPosition().target, googleMap.cameraPosition().zoom);
        // The world point at the view's top-left corner, in dp.
        double left = centre[0] - getWidth() / 2f / density;
        double top = centre[1] - getHeight() / 2f / density;
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(4 * density);
        for (double x = Math.ceil(left / GRID) * GRID; x < left + getWidth() / density; x += GRID) {
            float sx = (float) ((x - left) * density);
            canvas.drawLine(sx, 0, sx, getHeight(), paint);
        }
        for (double y = Math.ceil(top / GRID) * GRID; y < top + getHeight() / density; y += GRID) {
            float sy = (float) ((y - top) * density);
            canvas.drawLine(0, sy, getWidth(), sy, paint);
        }
    }
}
