/*
 * Result of accepting the terms of service, holding only the success flag and error.
 */
package com.dd.doordash.network.events;

public class AcceptedTermsOfServiceEvent extends ApiEvent {

    public AcceptedTermsOfServiceEvent(boolean success, String error) {
        this.success = success;
        this.error = error;
    }
}
