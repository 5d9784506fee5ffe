/*
 * Saves the current user's push and text notification flags by queuing a background user-settings
 * job. The values come from the in-memory user object, so they must already hold the new settings
 * when save is called.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.User;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.UpdateUserSettingsJob;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.pridatro.food.pax.R;

import java.util.HashMap;

import javax.inject.Inject;

public class NotificationsPresenter extends BasePresenter {

    private Context context;

    @Inject
    public NotificationsPresenter(Context context, CustomJobManager jobManager, EventHandler eventHandler,
                                  UserManager userManager, LocationManager locationManager) {
        super(jobManager, eventHandler, userManager, locationManager);
        this.context = context;
    }

    /**
     * Does nothing when userManager has no current user. Otherwise only these two keys are sent,
     * and the job gets the localized update-error string.
     */
    public void saveNotificationSettings() {
        User user = userManager.getCurrentUser();
        if (user == null) return;

        HashMap params = new HashMap<>();
        params.put("receive_push_notifications", user.receive_push_notifications);
        params.put("receive_text_notifications", user.receive_text_notifications);

        jobManager.addJobInBackground(new UpdateUserSettingsJob(context.getString(R.string.update_user_error), params));
    }
}
