package com.dd.doordash.login.events;

/**
 * Carries the password entered on the save password screen.
 */
public class LoginSavePasswordSubmitEvent {

    public final String password;

    public LoginSavePasswordSubmitEvent(String password) {
        this.password = password;
    }
}
