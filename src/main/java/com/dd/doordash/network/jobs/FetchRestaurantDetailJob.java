/*
 * Queued job that loads one restaurant's details and hands the outcome to
 * MenuManager.fetchedStoreDetails. onRun builds exactly one FetchedRestaurantDetailEvent on either
 * branch and then makes a single call to the manager, so success and failure reach the same
 * method.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.RestaurantClient;
import com.dd.doordash.network.events.FetchedRestaurantDetailEvent;
import com.dd.doordash.network.managers.MenuManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class FetchRestaurantDetailJob extends Job {
    private static final String TAG = "FetchRestaurantDetailJob";

    @Inject
    public RestaurantClient restaurantClient;

    @Inject
    MenuManager menuManager;

    private String defaultErrorMessage;

    private int restaurantId;

    public FetchRestaurantDetailJob(String defaultErrorMessage, int restaurantId) {
        // The group name is TAG, so every detail fetch shares one group and they run one at a
        // time.
        super(new Params(1000).requireNetwork().groupBy(TAG));
        this.defaultErrorMessage = defaultErrorMessage;
        this.restaurantId = restaurantId;

        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The int id is sent as its decimal string, e.g. 42 becomes "42".
        Response<Restaurant> response = restaurantClient.getRestaurantDetails(Integer.toString(restaurantId));
        FetchedRestaurantDetailEvent restaurantDetailEvent;

        if (response != null && response.isSuccessful()) {
            restaurantDetailEvent = new FetchedRestaurantDetailEvent(true, response.body(), null);
        } else {
            // The error text comes from RetrofitUtils using the response, which may be null, and
            // the stored default message.
            restaurantDetailEvent = new FetchedRestaurantDetailEvent(false, null, RetrofitUtils.getResponseError(response, defaultErrorMessage));
        }

        // Placed after both branches so any returned response produces exactly one event. A throw
        // from the client skips this call.
        menuManager.fetchedStoreDetails(restaurantDetailEvent);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
