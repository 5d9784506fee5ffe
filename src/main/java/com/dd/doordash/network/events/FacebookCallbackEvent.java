/*
 * Holds the outcome of a Facebook SDK login callback; it does not extend ApiEvent, so it keeps its
 * own success flag.
 */
package com.dd.doordash.network.events;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookCallbackEvent {

    private String  defaultErrorMessage;
    public  final boolean         success;
    public  LoginResult loginResult;
    public  FacebookException facebookException;

    public FacebookCallbackEvent(String defaultErrorMessage, boolean success,
                                 LoginResult loginResult,
                                 FacebookException facebookException) {
        this.defaultErrorMessage = defaultErrorMessage;
        this.success             = success;
        this.loginResult         = loginResult;
        this.facebookException   = facebookException;
    }

    /**
     * Returns an empty string on success; otherwise it returns the SDK exception's message, or the
     * supplied default text when no exception was given.
     */
    public String getError() {

        if (success) {
            return "";
        }

        if (facebookException == null) {
            return defaultErrorMessage;
        } else {
            return facebookException.getMessage();
        }
    }
}
