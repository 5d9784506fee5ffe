package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Version codes of the app on the store: below minVersion an update is forced, below
 * currentVersion one is offered.
 */
public class VersionInformation {

    @SerializedName("min_version")
    public int minVersion;

    @SerializedName("current_version")
    public int currentVersion;
}
