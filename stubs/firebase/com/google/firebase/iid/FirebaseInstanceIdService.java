// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService. The served Firebase needs
// AndroidX, a Firebase project and Google's servers, none of which this host has.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of a service told when the instance id token is refreshed: each start of the service is
 * such an event and runs onTokenRefresh().
 */
public class FirebaseInstanceIdService extends Service {

    /** Called when the token has changed; subclasses send the new token on. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
