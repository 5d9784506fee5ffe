package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Signed user id; its state goes along with a social account link or unlink.
 */
public class UserSignature {

    @SerializedName("state")
    String state;

    public String getState() {
        return state;
    }
}
