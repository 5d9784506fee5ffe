/*
 * Fetches one restaurant's details synchronously through a RestaurantApi created once from
 * createRetrofit(true), and always sends show_nested=true with the request.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.ConsumerRetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Restaurant client used for get the actual restaurant data
 */

public class RestaurantClient extends BaseApiClient{

    private ConsumerApi.RestaurantApi client;

    @Inject
    public RestaurantClient(ConsumerRetrofitFactory retrofitFactory) {
        super(retrofitFactory);
        this.client = retrofitFactory.createRetrofit(true).create(ConsumerApi.RestaurantApi.class);
    }

    /**
     * Blocks the calling thread. An HTTP error still returns a Response, with a null body. This
     * method returns null only when execute throws, for example on an IOException.
     */
    public Response<Restaurant> getRestaurantDetails(String restaurantId) {
        Call<Restaurant> call = client.obtainRestaurantDetails(restaurantId, getRestaurantDetailsApiParams());
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the query params for the restaurant details request, asking for nested data.
     */
    private Map<String, Boolean> getRestaurantDetailsApiParams() {
        // A new map is built on each call, so concurrent requests never share their options.
        Map<String, Boolean> params = new HashMap<>();
        params.put("show_nested", true);
        return params;
    }
}
