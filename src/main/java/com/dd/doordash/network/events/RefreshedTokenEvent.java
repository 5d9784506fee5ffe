/*
 * Reports a token refresh: the token, a status code, flags for Facebook login, guest mode and
 * registration, and a guest token.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.Token;

public class RefreshedTokenEvent extends ApiEvent {

    private Token token;
    public final boolean isFacebook;
    public final int statusCode;
    public final boolean fromRegister;
    public final String guestToken;
    public final boolean isGuest;


    /**
     * The argument order differs from the field order: isGuest comes before fromRegister and
     * guestToken, and error comes last.
     */
    public RefreshedTokenEvent(boolean success, Token token, boolean isFacebook, int statusCode,
                               boolean isGuest, boolean fromRegister, String guestToken, String error) {
        this.success = success;
        this.token = token;
        this.error = error;
        this.isFacebook = isFacebook;
        this.statusCode = statusCode;
        this.fromRegister=fromRegister;
        this.guestToken=guestToken;
        this.isGuest=isGuest;
    }

    public Token getToken() {
        return token;
    }
}
