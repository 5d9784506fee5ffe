/*
 * Reports a user update with the resulting user and an updateType code.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.User;

public class UpdatedUserEvent extends ApiEvent {

    /**
     * Update kinds are -1 for unknown, 0 for a password change and 1 for a guest token update;
     * updateType holds one of these.
     */
    public static final int UPDATE_TYPE_UNKNOWN = -1;
    public static final int UPDATE_TYPE_PASSWORD = 0;
    public static final int UPDATE_TYPE_GUEST_TOKEN = 1;
    public final User user;
    public final int updateType;

    public UpdatedUserEvent(boolean success, User user, int updateType, String error) {
        this.user = user;
        this.success = success;
        this.error = error;
        this.updateType = updateType;
    }
}
