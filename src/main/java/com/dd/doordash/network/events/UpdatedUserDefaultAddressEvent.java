package com.dd.doordash.network.events;

import com.dd.doordash.base.models.User;

/**
 * On success, user is the consumer as the server returned it, with the new default address.
 */
public class UpdatedUserDefaultAddressEvent extends ApiEvent {

    User user;

    public UpdatedUserDefaultAddressEvent(boolean success, User user, String error) {
        this.success = success;
        this.user = user;
        this.error = error;
    }

    public User getUser() {
        return user;
    }
}
