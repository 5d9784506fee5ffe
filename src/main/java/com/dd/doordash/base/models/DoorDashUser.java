package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user claim inside the JWT payload.
 */
public class DoorDashUser {

    @SerializedName("is_staff")
    boolean isStaff;

    public boolean isStaff() {
        return isStaff;
    }
}
