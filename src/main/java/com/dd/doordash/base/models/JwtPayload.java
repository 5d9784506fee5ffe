/*
 * Decoded JWT payload giving the user. The issued-at value is kept as a string with no getter.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class JwtPayload {
    private DoorDashUser user;

    @SerializedName("orig_iat")
    private String origIssuedAtTimestamp;


    public DoorDashUser getUser() {
        return user;
    }
}
