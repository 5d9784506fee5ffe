/*
 * Carries the result of account creation: success and error go to the inherited ApiEvent fields,
 * plus the new user and whether Facebook was used.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.User;

public class CreatedNewUserEvent extends ApiEvent {

    User user;
    public final boolean usedFacebook;

    public CreatedNewUserEvent(boolean success, User user, boolean usedFacebook, String error) {

        this.success = success;
        this.user = user;
        this.error = error;
        this.usedFacebook = usedFacebook;
    }

    public User getUser() {
        return user;
    }
}
