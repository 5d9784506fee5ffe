/*
 * Result of fetching user details: the user given to the constructor, plus ApiEvent's success flag
 * and error.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.User;

public class FetchedUserInformationEvent extends ApiEvent {

    User user;

    public FetchedUserInformationEvent(boolean success, User user, String error) {
        this.success = success;
        this.user = user;
        this.error = error;
    }

    public User getUser() {
        return user;
    }
}
