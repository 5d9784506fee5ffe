/*
 * Fetches the device's location through Google Play services and announces it as a
 * ReceivedUserLocationEvent on the EventHandler. The singleton builds and connects a
 * GoogleApiClient in its constructor, with nested callbacks that only log to Papertrail.
 * requestLocationUpdate needs that client to be connected. It posts the last known fix, or else
 * asks for a single high accuracy update.
 */
package com.dd.doordash;

import android.location.Location;
import android.os.Bundle;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
import com.dd.doordash.network.managers.PapertrailManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationTracker {

    private static final String TAG = "LocationTracker";

    private final PapertrailManager papertrailManager;
    private final EventHandler eventHandler;

    private GoogleApiClient googleApiClient;
    private GoogleApiClientCallbacks googleApiClientCallbacks;

    @Inject
    public LocationTracker(PapertrailManager papertrailManager, EventHandler eventHandler) {
        this.papertrailManager = papertrailManager;
        this.eventHandler = eventHandler;
        // Runs after both fields are set, because the callbacks are built from papertrailManager.
        // DoorDashApp's instance must already exist, since the client uses its application
        // context.
        initGoogleApiClient();
    }

    // region init Methods

    private static class GoogleApiClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

        private final PapertrailManager papertrailManager;

        GoogleApiClientCallbacks(PapertrailManager papertrailManager) {
            this.papertrailManager = papertrailManager;
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            // do nothing
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // Suspension causes other than these two are not logged.
            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                papertrailManager.logWarning(TAG, "onConnectionSuspended: NETWORK LOST");
            } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                papertrailManager.logWarning(TAG, "onConnectionSuspended: CAUSE_SERVICE_DISCONNECTED");
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            papertrailManager.logWarning(TAG, "onConnectionFailed:" + result.getErrorMessage());
        }
    }

    private void initGoogleApiClient() {
        googleApiClientCallbacks = new GoogleApiClientCallbacks(papertrailManager);
        // The client is built only while the field is null, so repeated initialisation reuses the
        // existing client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(DoorDashApp.getInstance().getApplicationContext())
                    .addConnectionCallbacks(googleApiClientCallbacks)
                    .addOnConnectionFailedListener(googleApiClientCallbacks)
                    .addApi(LocationServices.API)
                    .build();
        }

        // connect() returns before the connection is made, so a requestLocationUpdate call made
        // right after construction can find the client still disconnected.
        googleApiClient.connect();
    }

    // endregion

    // region update location

    public void requestLocationUpdate() {
        // With setNumUpdates(1) the fused provider stops after delivering one fix, so the listener
        // below fires at most once.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1);
        try {
            // If the client is not yet connected the call returns silently: no event is posted and
            // nothing retries.
            if (!googleApiClient.isConnected()) {
                return;
            }

            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        notifyLocationReceived(location);
                    }
                });
            } else {
                notifyLocationReceived(location);
            }
        } catch (SecurityException e) {
            // The fused API throws SecurityException when location permission is missing. The
            // exception is logged and no event is posted.
            papertrailManager.logError(TAG, e.getMessage());
        }
    }

    private void notifyLocationReceived(Location location) {
        // The cached path and the fresh path both end here, so subscribers cannot tell which one
        // produced the location.
        eventHandler.postEvent(new ReceivedUserLocationEvent(location));
    }

    //endregion
}
