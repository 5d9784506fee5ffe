/*
 * Signals a settings update with only success and error; the user argument is not kept.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.User;

public class UpdatedUserSettingsEvent extends ApiEvent {

    public UpdatedUserSettingsEvent(boolean success, User user, String error) {

        this.success = success;
        this.error = error;
    }

}
