// Stand-in for com.google.firebase.messaging.FirebaseMessagingService. The served Firebase needs
// AndroidX, a Firebase project and Google's servers, none of which this host has.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the service that a push message is handed to. */
public class FirebaseMessagingService extends Service {

    /** Called with each message that arrives for this app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
