package com.dd.doordash.network.events;

import com.google.gson.Gson;

/**
 * Result of a network call, posted on the bus. An event crosses the EventHandler as its toString
 * JSON and is rebuilt with convertJSONStringToEvent, so its fields must survive a Gson round
 * trip.
 */
public class ApiEvent {

    private static final Gson GSON = new Gson();

    protected boolean success;
    protected String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public static ApiEvent convertJSONStringToEvent(String json, Class eventClass) {
        return (ApiEvent) GSON.fromJson(json, eventClass);
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
