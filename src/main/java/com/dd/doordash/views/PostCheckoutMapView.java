/*
 * Shows a delivery in progress on a Mapbox map, with a home pin, a store pin, a moving marker for
 * dasherLatLng, generic markers for delivery checkpoints and one route polyline. The host must
 * forward its lifecycle calls to the embedded MapView, starting with onCreate, which also requests
 * the map asynchronously. updateMap first stores every value in fields, so state that arrives
 * before the map is ready is replayed by MapCallback once onMapReady supplies the MapboxMap and
 * IconFactory. While the map is ready and a home position is set, each update adjusts the existing
 * markers in place rather than rebuilding them, slides moved home and dasher markers, and can
 * refit the camera to all points.
 */
package com.dd.doordash.views;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.DeliveryCheckpoint;
import com.dd.doordash.base.models.DynamicEta;
import com.pridatro.food.pax.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class PostCheckoutMapView extends RelativeLayout {
    /**
     * Length in milliseconds of a marker's slide to its new position in animateMarker.
     */
    public static final int MARKER_ANIMATION_DURATION = 8000;
    /**
     * Length in milliseconds of the camera animation moveMapCamera uses once the home marker
     * exists.
     */
    public static final int CAMERA_ANIMATION_DURATION = 4000;

    /**
     * Null until MapCallback.onMapReady runs; every method that touches the map either checks it
     * or is reached only through updateMap or centerMap after that check.
     */
    private MapboxMap mapboxMap;
    private MapCallback mapAsyncCallback;
    @BindView(R.id.map_view)
    MapView mapView;

    private LatLng homeLatLng;
    private LatLng dasherLatLng;
    private LatLng storeLatLng;
    private List<DeliveryCheckpoint> deliveryCheckpoints;
    private List<LatLng> polyLine;
    private String homeAddress;
    private String storeName;
    /**
     * Pairs each checkpoint with the marker drawn for it, so setBatchMarkers can remove markers
     * for checkpoints that disappear and add markers only for new ones.
     */
    private List<Pair<DeliveryCheckpoint, Marker>> batchCheckpoints = new ArrayList<>();
    private Marker storeMarker;
    private Marker dasherMarker;
    private Marker homeMarker;
    /**
     * Set in onMapReady; the marker methods read it, so they must not run before the map is ready.
     */
    private IconFactory iconFactory;
    private boolean allowGestures;
    private DynamicEta dynamicEta;

    public PostCheckoutMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PostCheckoutMapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostCheckoutMapView(final Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout into this view, binds mapView, and creates the single callback object
     * that onCreate passes to getMapAsync.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_post_chekcout_map, this);
        ButterKnife.bind(this);
        mapAsyncCallback = new MapCallback();

    }

    /**
     * The host must call this before the other lifecycle forwarders; the map itself is delivered
     * later to MapCallback.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(mapAsyncCallback);

    }

    /**
     * Fits the camera to every relevant point: all checkpoints, the store only while no
     * dasherLatLng is known, home, dasherLatLng and every route point. Example: one checkpoint, a
     * store and home, with no dasherLatLng and no route, gives three points, which are framed with
     * bounds.
     */
    public void centerMap() {
        if (mapboxMap != null) {
            if (homeLatLng != null) {
                List<LatLng> mapLatLngs = new ArrayList<>();
                for (DeliveryCheckpoint checkpoint1 : deliveryCheckpoints) {
                    mapLatLngs.add(new LatLng(checkpoint1.getLat(), checkpoint1.getLng()));
                }
                if (storeLatLng != null && dasherLatLng == null) {
                    mapLatLngs.add(storeLatLng);
                }
                mapLatLngs.add(homeLatLng);
                if (dasherLatLng != null) {
                    mapLatLngs.add(dasherLatLng);
                }
                if (polyLine != null) {
                    mapLatLngs.addAll(polyLine);
                }
                moveMapCamera(mapLatLngs);
            }
        }
    }

    /**
     * Stores all arguments first so onMapReady can replay them if the map is not ready yet; it
     * redraws only with a ready map and a non-null home. The camera is refitted only on the first
     * draw, when there is no home marker yet, or when a dasherLatLng first appears without a
     * marker, so later updates leave the camera where it is.
     */
    public void updateMap(LatLng _storeLatLng, LatLng _homeLatLng, LatLng _dasherLatLng, List<DeliveryCheckpoint> _deliveryCheckpoints, List<LatLng> polyLine, String homeAddress, String storeName, DynamicEta dynamicEta, boolean allowGestures) {
        this.storeLatLng = _storeLatLng;
        this.homeLatLng = _homeLatLng;
        this.dasherLatLng = _dasherLatLng;
        this.deliveryCheckpoints = _deliveryCheckpoints;
        this.polyLine = polyLine;
        this.homeAddress = homeAddress;
        this.storeName = storeName;
        this.allowGestures = allowGestures;
        this.dynamicEta = dynamicEta;
        if (mapboxMap != null) {
            if (homeLatLng != null) {
                if (homeMarker == null || (dasherMarker == null && dasherLatLng != null)) {
                    // This runs before setHomeMarker, so on the first draw moveMapCamera still
                    // sees homeMarker as null and jumps instead of animating.
                    centerMap();
                }
                // Gesture settings are applied on every update and override whatever the previous
                // call set.
                if (allowGestures) {
                    mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                } else {
                    mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                }
                setHomeMarker();
                setStoreMarker();
                setBatchMarkers();
                setDasherMarker();
                drawWaypoints();
            }
        }
    }

    /**
     * Matches checkpoint markers to the current list in two passes, using equals: first it removes
     * markers whose checkpoint is gone, then it adds a marker for each checkpoint not yet tracked.
     * Example: tracked {A, B} and a new list [B, C] remove A's marker, keep B's and add one for C.
     */
    private void setBatchMarkers() {
        List<Pair<DeliveryCheckpoint, Marker>> deletedCheckpoints = new ArrayList<>();
        for (Pair<DeliveryCheckpoint, Marker> checkpoint : batchCheckpoints) {
            if (!deliveryCheckpoints.contains(checkpoint.first)) {
                if (checkpoint.second != null) {
                    mapboxMap.removeMarker(checkpoint.second);
                }
                deletedCheckpoints.add(checkpoint);
            }
        }
        // Removal waits until after the loop because removing from batchCheckpoints while
        // iterating it would throw ConcurrentModificationException.
        batchCheckpoints.removeAll(deletedCheckpoints);
        for (DeliveryCheckpoint deliveryCheckpoint : deliveryCheckpoints) {
            if (getDeliveryCheckpoint(deliveryCheckpoint) == null) {
                Marker batchLocation = mapboxMap.addMarker(new MarkerViewOptions()
                        .position(new LatLng(deliveryCheckpoint.getLat(), deliveryCheckpoint.getLng()))
                        .icon(iconFactory.fromResource(R.drawable.map_location_generic))
                        .anchor(0.5f, 0.5f));
                Pair<DeliveryCheckpoint, Marker> checkpoint = new Pair<>(deliveryCheckpoint, batchLocation);
                batchCheckpoints.add(checkpoint);
            }
        }
    }

    /**
     * Linear search by equals; returns the tracked pair, or null when the checkpoint has no marker
     * yet.
     */
    private Pair<DeliveryCheckpoint, Marker> getDeliveryCheckpoint(DeliveryCheckpoint deliveryCheckpoint) {
        for (Pair<DeliveryCheckpoint, Marker> dropOffs : batchCheckpoints) {
            if (dropOffs.first.equals(deliveryCheckpoint)) {
                return dropOffs;
            }
        }
        return null;
    }

    /**
     * With two or more points, frames their bounds with default padding on the left, right and
     * bottom and extra padding on top. With one point, centers on it at zoom 14 with north up.
     */
    private void moveMapCamera(List<LatLng> LatLngs) {
        CameraUpdate zoomCamera;
        int extraPadding = getResources().getDimensionPixelSize(R.dimen.map_padding_extra);
        int defaultPadding = getResources().getDimensionPixelSize(R.dimen.default_map_padding);
        try {
            if (LatLngs.size() > 1) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.includes(LatLngs);
                LatLngBounds bounds = builder.build();
                zoomCamera = CameraUpdateFactory.newLatLngBounds(bounds, defaultPadding, extraPadding, defaultPadding, defaultPadding);
            } else {
                zoomCamera = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .bearing(0)
                        .target(LatLngs.get(0))
                        .zoom(14)
                        .build());
            }
        } catch (Exception e) {
            // If building the bounds throws, falls back to the single-point view centered on the
            // first point.
            zoomCamera = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .bearing(0)
                    .target(LatLngs.get(0))
                    .zoom(14)
                    .build());
        }

        // The first framing happens before the home marker exists and jumps straight to the
        // target; later framings animate over CAMERA_ANIMATION_DURATION.
        if (homeMarker == null) {
            mapboxMap.moveCamera(zoomCamera);
        } else {
            mapboxMap.animateCamera(zoomCamera, CAMERA_ANIMATION_DURATION);
        }
    }

    /**
     * Creates the home marker once, slides it when the home position changes, and sets its icon on
     * every call; a null home removes the marker. The options object is only used when the marker
     * is first created.
     */
    private void setHomeMarker() {

        if (homeLatLng != null) {
            MarkerViewOptions options = new MarkerViewOptions()
                    .position(homeLatLng)
                    .title(getContext().getString(R.string.delivery_address))
                    .snippet(homeAddress)
                    .icon(iconFactory.fromResource(R.drawable.pin_dropoff))
                    .anchor(0.5f, 0.91f);

            if (homeMarker != null) {
                if (!homeMarker.getPosition().equals(homeLatLng)) {
                    animateMarker(homeMarker, homeLatLng);
                }
            } else {
                homeMarker = mapboxMap.addMarker(options);
            }
            // The icon is reset on every update, so the countdown number stays current and the
            // marker goes back to the plain drop-off pin once the ETA is no longer exact.
            if (dynamicEta != null && dynamicEta.getEstimatedDeliveryTime().isExact()) {
                homeMarker.setIcon(iconFactory.fromBitmap(getPinBitmapForEta(dynamicEta.getCountDownTimeInMin())));
            } else {
                homeMarker.setIcon(iconFactory.fromResource(R.drawable.pin_dropoff));
            }
        } else if (homeMarker != null) {
            mapboxMap.removeMarker(homeMarker);
            homeMarker = null;
        }
    }

    /**
     * Renders the ETA layout off-screen. Because the view is never attached, it is measured and
     * laid out by hand before being drawn onto an ARGB_8888 bitmap of its measured width and
     * height.
     */
    private Bitmap getPinBitmapForEta(int etaInMinute) {
        View etaImageView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_eta_icon, null, false);
        TextView eta = etaImageView.findViewById(R.id.eta);
        eta.setText(String.valueOf(etaInMinute));
        etaImageView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Bitmap bitmap = Bitmap.createBitmap(etaImageView.getMeasuredWidth(),
                etaImageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        etaImageView.layout(0, 0, etaImageView.getMeasuredWidth(), etaImageView.getMeasuredHeight());
        etaImageView.draw(canvas);
        return bitmap;
    }
    /**
     * ObjectAnimator drives the marker's "position" property through its setPosition method, with
     * LatLngEvaluator supplying each intermediate point over MARKER_ANIMATION_DURATION.
     */
    private static void animateMarker(final Marker marker, LatLng finalPosition) {
       ValueAnimator latLngAnimator = ObjectAnimator.ofObject(marker, "position", new LatLngEvaluator(), marker.getPosition(),finalPosition);
        latLngAnimator.setDuration(MARKER_ANIMATION_DURATION);
        latLngAnimator.start();
    }

    /**
     * Interpolates latitude and longitude linearly and separately. Example: from (10, 20) to (12,
     * 24) at fraction 0.25 gives (10.5, 21). The same LatLng instance is filled and returned for
     * every frame.
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        private LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            latLng.setLatitude(startValue.getLatitude() + (endValue.getLatitude() - startValue.getLatitude()) * fraction);
            latLng.setLongitude(startValue.getLongitude() + (endValue.getLongitude() - startValue.getLongitude()) * fraction);
            return latLng;
        }
    }

    /**
     * When a route exists, the marker goes to the route's first point rather than to dasherLatLng,
     * so it sits at the start of the drawn polyline; a null dasherLatLng removes the marker.
     */
    private void setDasherMarker() {
        if (dasherLatLng != null) {
            LatLng dasherPosition = dasherLatLng;

            if (polyLine != null && !polyLine.isEmpty()) {
                dasherPosition = polyLine.get(0);
            }

            if (dasherMarker != null) {
                if (!dasherMarker.getPosition().equals(dasherPosition)) {
                    animateMarker(dasherMarker, dasherPosition);
                }
            } else {
                MarkerViewOptions options = new MarkerViewOptions()
                        .position(dasherPosition)
                        .icon(iconFactory.fromResource(R.drawable.map_dasher_location))
                        .anchor(0.5f, 0.5f);
                dasherMarker = mapboxMap.addMarker(options);
            }

        } else if (dasherMarker != null) {
            mapboxMap.removeMarker(dasherMarker);
            dasherMarker = null;
        }
    }

    /**
     * The store marker is created once and is not moved or retitled by later updates; only a null
     * store position removes it.
     */
    private void setStoreMarker() {
        if (storeLatLng != null) {
            MarkerViewOptions options = new MarkerViewOptions()
                    .position(storeLatLng)
                    .title(getContext().getString(R.string.restaurant))
                    .snippet(storeName)
                    .icon(iconFactory.fromResource(R.drawable.pin_pickup))
                    .anchor(0.5f, 0.91f);
            if (storeMarker == null) {
                storeMarker = mapboxMap.addMarker(options);
            }
        } else if (storeMarker != null) {
            mapboxMap.removeMarker(storeMarker);
            storeMarker = null;
        }
    }

    /**
     * Keeps a single route line. It updates the first existing polyline in place, adds one in dark
     * gray at width 3 if none exists, and removes the first one when the route is null or empty.
     */
    private void drawWaypoints() {
        if (polyLine != null && !polyLine.isEmpty()) {
            if (!mapboxMap.getPolylines().isEmpty()) {
                Polyline polyline = mapboxMap.getPolylines().get(0);
                polyline.setPoints(polyLine);
                mapboxMap.updatePolyline(polyline);
            } else {
                PolylineOptions options = new PolylineOptions()
                        .addAll(polyLine)
                        .color(ContextCompat.getColor(getContext(), R.color.dark_gray))
                        .width(3.0f);
                mapboxMap.addPolyline(options);
            }
        } else {
            if (!mapboxMap.getPolylines().isEmpty()) {
                Polyline polyline = mapboxMap.getPolylines().get(0);
                mapboxMap.removePolyline(polyline);
            }
        }
    }

    /**
     * The host must forward its matching lifecycle callbacks to these methods, because MapView
     * relies on them to start, pause and release its rendering.
     */
    public void onResume() {
        mapView.onResume();
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    /**
     * Lets MapView save its own state into the bundle that is later passed back to onCreate.
     */
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Runs once the map is ready. It applies fixed settings (max zoom 17, no tilt gestures, no
     * compass) and then replays any state that updateMap stored before the map existed.
     */
    private class MapCallback implements OnMapReadyCallback {

        @Override
        public void onMapReady(MapboxMap _mapboxMap) {
            // iconFactory must be set before the replay below because the marker methods build
            // icons from it.
            iconFactory = IconFactory.getInstance(getContext());
            mapboxMap = _mapboxMap;

            _mapboxMap.setMaxZoomPreference(17);
            _mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
            _mapboxMap.getUiSettings().setCompassEnabled(false);
            // Apply any state that arrived before the map was ready
            if (homeLatLng != null) {
                updateMap(storeLatLng, homeLatLng, dasherLatLng, deliveryCheckpoints, polyLine, homeAddress, storeName, dynamicEta, allowGestures);
            }
        }
    }

}
