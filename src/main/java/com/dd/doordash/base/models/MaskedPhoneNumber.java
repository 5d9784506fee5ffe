package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * A number that forwards to the dasher without showing the dasher's own number.
 */
public class MaskedPhoneNumber {

    @SerializedName("phone_number")
    String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
