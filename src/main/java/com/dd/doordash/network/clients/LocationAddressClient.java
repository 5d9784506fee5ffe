/*
 * Runs the user's address calls through a LocationAddressApi that the constructor creates from
 * createRetrofit(true). Updating the default address and deleting an address run synchronously on
 * the calling thread and return null when the call throws. Creating and searching return Singles
 * that do nothing until subscribed. Every method builds a fresh HashMap of wire keys per call, so
 * no request state is shared between calls.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class owns the network calls for location/address product
 */

public class LocationAddressClient extends BaseApiClient{

    public UserClient userClient;

    private ConsumerApi.LocationAddressApi client;

    @Inject
    public LocationAddressClient(
            ConsumerRetrofitFactory retrofitFactory,
            UserClient userClient) {
        super(retrofitFactory);
        this.client = retrofitFactory.createRetrofit(true).create(ConsumerApi.LocationAddressApi.class);
        this.userClient = userClient;
    }


    /**
     * Blocks the calling thread until the server answers. A non-2xx answer still comes back as a
     * Response; only a thrown exception, such as a network failure, yields null.
     */
    public Response<User> updateDefaultAddress(int addressId) {
        Map<String, Object> payload = new HashMap<String, Object>();
        // The id is sent as a string, so 42 becomes "42".
        payload.put("default_address", String.valueOf(addressId));

        // asks the server to include the default address in the returned user
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("extra", "default_address");
        Call<User> call = client.updateDefaultLocationForUser(payload, queryParams);
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Follows the same blocking pattern. The id travels as a string, and null is returned only
     * when execute throws.
     */
    public Response<Object> deleteAddress(int addressId) {
        Call<Object> call = client.deleteLocationForUser(String.valueOf(addressId));
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each optional argument is added only when present, so no key is sent for a missing value.
     */
    public Single<LocationAddress> createAddress(String uuid, LatLng latLng, String subpremise, String deliveryInstructions) {
        Map<String, Object> payload = new HashMap<String, Object>();
        if (uuid != null) {
            payload.put("uuid", uuid);
        }

        // Coordinates are sent as strings, so latitude 37.5 is sent as "37.5". A null latLng sends
        // neither coordinate.
        if (latLng != null) {
            payload.put("manual_lat", String.valueOf(latLng.latitude));
            payload.put("manual_lng", String.valueOf(latLng.longitude));
        }

        // isNotEmpty rejects both null and "", so an empty instruction string is left out rather
        // than sent blank.
        if (StringUtils.isNotEmpty(deliveryInstructions)) {
            payload.put("dasher_instructions", deliveryInstructions);
        }

        if (StringUtils.isNotEmpty(subpremise)) {
            payload.put("subpremise", subpremise);
        }

        return client.createAddressForUser(payload);
    }

    public Single<List<AddressSearchResult>> getLocationSearchResults(String searchTerm) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", searchTerm);
        return client.searchLocation(params);
    }

    /**
     * Adds lat and lng as boxed doubles next to the keyword, whereas createAddress sends
     * coordinates as strings.
     */
    public Single<List<AddressSearchResult>> getLocationSearchResultsWithLatLngBias(String searchTerm, double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", searchTerm);
        params.put("lat", lat);
        params.put("lng", lng);
        return client.searchLocation(params);
    }
}
