package com.dd.doordash.network.events;

/**
 * Posted straight to the bus once a password change was saved.
 */
public class LoginPasswordChangedEvent {

    public final boolean success;

    public LoginPasswordChangedEvent(boolean success) {
        this.success = success;
    }
}
