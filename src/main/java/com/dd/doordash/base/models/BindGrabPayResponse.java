/*
 * Gson-mapped response holding a single URL from its "redirect_url" key.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class BindGrabPayResponse {

    @SerializedName("redirect_url")
    String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
