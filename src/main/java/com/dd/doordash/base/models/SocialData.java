package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Profile data from a social login, and whether it already belongs to an account here.
 */
public class SocialData {

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("has_door_dash_account")
    public boolean hasDoorDashAccount;
}
