package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * The JWT the auth endpoints return.
 */
public class Token {

    @SerializedName("token")
    public String token;
}
