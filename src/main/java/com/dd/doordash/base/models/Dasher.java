/*
 * Gson reads the name parts and hearing flag from snake_case keys; absent keys leave null names
 * and false.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class Dasher {

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("is_hearing_impaired")
    boolean isHearingImpaired;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isHearingImpaired() {
        return isHearingImpaired;
    }
}
