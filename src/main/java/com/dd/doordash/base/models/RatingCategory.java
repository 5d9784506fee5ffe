/*
 * Gson fills id and name from same-named keys; a missing id stays 0.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class RatingCategory {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
