package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * A person the consumer invited. amount is what the consumer earned once the invitee ordered, in
 * the currency's minor unit.
 */
public class Referral {

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("has_ordered")
    public boolean hasOrdered;

    @SerializedName("amount")
    public int amount;
}
