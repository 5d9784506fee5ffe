package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * One experiment and the bucket this consumer is in. The raw value is the JSON value as Gson read
 * it (a String for the usual bucket names); stringValue is filled on the client for logging.
 */
public class Experiment {

    @SerializedName("name")
    String name;

    @SerializedName("app_name")
    String appName;

    @SerializedName("is_whitelisted")
    boolean isWhitelisted;

    @SerializedName("raw_value")
    Object rawValue;

    transient String stringValue;

    public String getName() {
        return name;
    }

    public String getAppName() {
        return appName;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    public Object getRawValue() {
        return rawValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
