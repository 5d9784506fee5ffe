// Stand-in for Google Play services' fused location provider (com.google.android.gms:
// play-services-location). The served library only forwards to the Google Play services app,
// which a device has and this host has not; this one asks the device's own location service
// (android.location.LocationManager) instead. Only what the app calls.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Entry to the location API: API for GoogleApiClient.Builder.addApi, whose client connects at
 * once, and FusedLocationApi for the calls through that client.
 */
public final class LocationServices {

    private static final Api.ClientKey<LocationClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("LocationServices.API", new LocationClientBuilder(), CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        /** The newest fix that any enabled provider of the device holds, or null. */
        @SuppressLint("MissingPermission")
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager locationManager = client.getClient(CLIENT_KEY).locationManager;
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        /** Hands the device's GPS fixes to the listener until the request's number is reached. */
        @SuppressLint("MissingPermission")
        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            LocationClient locationClient = client.getClient(CLIENT_KEY);
            // The request's priority is ignored here: fixes always come from the device's GPS
            // provider, with no minimum time or distance between them, unlike Play services, which
            // picks its sources and update rate from the request. Only numUpdates is honoured, and
            // the listener is removed on the last fix before that fix is delivered.
            locationClient.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                    new android.location.LocationListener() {
                        private int received;

                        @Override
                        public void onLocationChanged(Location location) {
                            if (++received >= request.numUpdates) {
                                locationClient.locationManager.removeUpdates(this);
                            }
                            listener.onLocationChanged(location);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                    }, locationClient.looper);
        }
    };

    private LocationServices() {
    }

    private static final class LocationClientBuilder extends Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocationClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks callbacks,
                                          GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocationClient(context, looper, callbacks);
        }
    }

    /** The location API's client: the device's location service is always there to connect to. */
    private static final class LocationClient implements Api.Client {
        final LocationManager locationManager;
        final Looper looper;
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private boolean connected;

        LocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.looper = looper;
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        /**
         * Always false in this stub, even between connect and the posted success report, while the
         * public client reports true during that time.
         */
        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            // The last step of GoogleApiClient's connection, called on a worker thread: the
            // service is there, so the client reports itself connected on its own thread.
            handler.post(() -> callbacks.onConnected(null));
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
