/*
 * Holds the restaurant detail from a fetch, together with the inherited success flag and error
 * text.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.Restaurant;

public class FetchedRestaurantDetailEvent extends ApiEvent {

    private Restaurant restaurant;

    public FetchedRestaurantDetailEvent(boolean success, Restaurant data, String error) {
        this.success = success;
        this.restaurant = data;
        this.error = error;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

}
