/*
 * Shows a map centered on an address and lets the user pan it to choose a more exact position. The
 * host must forward lifecycle calls to it. onCreate builds and connects a location-services
 * client, and the map is only requested once that client connects; onDestroy relies on the client
 * existing. When the map is ready, MapCallback stores it and centers the camera on the refined
 * coordinates, or on the geocoded ones if there are none. From then on it records every camera
 * target as the refined coordinates. setData may come before or after the map is ready; if before,
 * its values simply wait for the callback.
 */
package com.dd.doordash.addressbook;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;

import java.lang.ref.WeakReference;

public class RefineAddressView extends RelativeLayout {
    /**
     * Starts as whatever setData passed and is overwritten with the map center each time the
     * camera moves, so getRefinedCoordinates returns the spot the user panned to.
     */
    private LatLng refinedCoordinates;
    private LatLng geocodedAddressCoordinates;

    private boolean isEditable;

    @BindView(R.id.map_view)
    MapView mapView;

    private GoogleMap googleMap;

    private GoogleApiClient googleApiClient;

    /**
     * Created once in init and reused for every map request; keeping it lets onDestroy cut its
     * link to this view.
     */
    private MapCallback mapAsyncCallback;

    public RefineAddressView(Context context) {
        super(context);
        init(context);
    }

    public RefineAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefineAddressView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refine_address_layout, this);
        ButterKnife.bind(this);

        mapAsyncCallback = new MapCallback(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(null);

        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        mapView.getMapAsync(mapAsyncCallback);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                }).addApi(LocationServices.API).build();

        googleApiClient.connect();
    }

    /**
     * A null input leaves the camera where it is, which covers setData with both coordinates null.
     * Callers must ensure googleMap is already set.
     */
    private void moveGoogleMapToLocation(LatLng coordinates) {
        if (coordinates == null) {
            return;
        }

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(coordinates)
                .zoom(14).build();

        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Treats the single point as geocoded with no refined value, so the camera targets it.
     */
    public void setData(LatLng coordinates, boolean isEditable) {
        setData(coordinates, null, isEditable);
    }

    /**
     * When the map becomes ready, refined coordinates win and geocoded ones are the fallback. If
     * the map is already ready, the camera moves at once with the same preference.
     */
    public void setData(
            LatLng geocodedAddressCoordinates,
            LatLng refinedCoordinates,
            boolean isEditable
    ) {
        this.geocodedAddressCoordinates = geocodedAddressCoordinates;
        this.refinedCoordinates = refinedCoordinates;
        // isEditable is read only in onMapReady, so changing it after the map is ready does not
        // turn gestures on or off.
        this.isEditable = isEditable;
        if (googleMap != null) {
            moveGoogleMapToLocation(
                    refinedCoordinates != null ? refinedCoordinates : geocodedAddressCoordinates);
        }
    }

    public LatLng getRefinedCoordinates() {
        return refinedCoordinates;
    }

    void setRefinedCoordinates(LatLng coordinates) {
        this.refinedCoordinates = coordinates;
    }

    LatLng getGeocodedAddressCoordinates() {
        return geocodedAddressCoordinates;
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    /**
     * Disposing the callback makes any onMapReady that arrives after destruction return without
     * touching this view.
     */
    public void onDestroy() {
        mapView.onDestroy();
        googleApiClient.disconnect();
        mapAsyncCallback.dispose();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    boolean getIsEditable() {
        return isEditable;
    }

    /**
     * Holds the view weakly so a pending map request does not keep a destroyed view in memory.
     */
    private static class MapCallback implements OnMapReadyCallback {
        private WeakReference<RefineAddressView> viewWeakReference;

        MapCallback(RefineAddressView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // A null reference means dispose already ran; a cleared referent means the view was
            // garbage-collected.
            if (viewWeakReference == null || viewWeakReference.get() == null) {
                return;
            }

            RefineAddressView view = viewWeakReference.get();
            view.setGoogleMap(googleMap);

            if (view.getRefinedCoordinates() != null) {
                view.moveGoogleMapToLocation(view.getRefinedCoordinates());
            } else {
                view.moveGoogleMapToLocation(view.getGeocodedAddressCoordinates());
            }

            // Set after the first camera move. Any later movement, from a user pan or a later
            // setData, stores its end target as the refined coordinates. Example: setData(geo,
            // null, true) centers on geo, the user drags the map, and getRefinedCoordinates then
            // returns the new center instead of null.
            googleMap.setOnCameraChangeListener(cameraPosition -> {
                view.setRefinedCoordinates(cameraPosition.target);
            });

            // A read-only view disables every gesture, so the camera stays where setData put it.
            if (!view.getIsEditable()) {
                googleMap.getUiSettings().setAllGesturesEnabled(false);
            }
        }

        void dispose() {
            viewWeakReference = null;
        }
    }
}
