package com.dd.doordash.base.models;

import com.google.gson.Gson;

/**
 * Base of the Gson models. toString gives the model as JSON, and fromJsonString reads that text
 * back, so a model can travel as a String in a Bundle or an Intent extra.
 */
public abstract class DDBaseModel {

    private static final Gson GSON = new Gson();

    /**
     * A null or empty string gives null.
     */
    public static <T> T fromJsonString(String json, Class<T> modelClass) {
        return GSON.fromJson(json, modelClass);
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
