/*
 * Handles Firebase instance-id token refreshes by asking the injected PushTokenRegistrator to
 * update the push token; the registrator is injected from the application component in the
 * constructor, before onTokenRefresh can run.
 */
package com.dd.doordash;

import com.dd.doordash.notifications.PushTokenRegistrator;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Inject
    PushTokenRegistrator pushTokenRegistrator;

    public MyInstanceIDListenerService(){
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        pushTokenRegistrator.updatePushToken();
    }
}
