/*
 * Cancels the app's consumer push notification, which is identified by a fixed tag plus id pair.
 */
package com.dd.doordash.notifications;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationHelper {

    // Tag of remote consumer push notifications.
    private final static String CONSUMER_PUSH_NOTIFICATION_TAG = "consumer-push-notifications";
    /**
     * The system matches on both the tag and this id, so only the notification posted with exactly
     * this pair is cleared.
     */
    private static final int CONSUMER_PUSH_ID = 0;

    private Context context;

    @Inject
    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void cancelAppNotifications() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(CONSUMER_PUSH_NOTIFICATION_TAG, CONSUMER_PUSH_ID);
    }
}
