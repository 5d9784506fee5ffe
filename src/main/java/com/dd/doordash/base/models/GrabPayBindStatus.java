/*
 * Carries the status string Gson reads from the JSON key status.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class GrabPayBindStatus {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
