// Stand-in for Google Play services' fused location provider (see LocationServices).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** The location calls made through a connected GoogleApiClient. */
public interface FusedLocationProviderApi {

    Location getLastLocation(GoogleApiClient client);

    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
