/*
 * Gson reads the public_key value into publicKey, null when absent.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class StripeAPIKey {

    @SerializedName("public_key")
    public String publicKey;
}
