/*
 * Checks that signing in through the login activity ends with the backend holding this install's
 * Firebase push token. The backend handle is taken before sign-in so the test can read what the
 * app registered. The token is polled for up to 20 seconds because it may reach the backend some
 * time after sign-in.
 */
package com.dd.doordash.notifications;

import android.app.Application;

import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/** After sign-in the session refresh registers this install's push token with the backend. */
@RunWith(AppTestRunner.class)
public class PushTokenRegistratorTest {

    @Test
    public void signInRegistersThePushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = AppHost.connect(app);
        AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));

        // Asks Firebase for the token with the app's sender id and the FCM scope, so it can be
        // compared with the value the backend stored.
        String token = FirebaseInstanceId.getInstance().getToken(app.getString(R.string.gcm_defaultSenderId), "FCM");
        assertTrue(AppHost.runUntil(() -> token.equals(backend.pushToken(1)), 20000));
    }
}
