/*
 * Carries a fetched user signature and the isLinking flag chosen by whoever builds it; both fields
 * are final.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.UserSignature;

public class FetchedUserSignatureEvent extends ApiEvent {

    public final UserSignature userSignature;
    public final boolean isLinking;

    public FetchedUserSignatureEvent(boolean success, UserSignature data, boolean isLinking, String error) {
        this.success = success;
        this.error = error;
        this.userSignature = data;
        this.isLinking = isLinking;
    }
}
