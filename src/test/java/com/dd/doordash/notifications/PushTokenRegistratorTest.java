package com.dd.doordash.notifications;

import android.app.Application;

import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/** A10: after sign-in the session refresh registers this install's push token with the backend. */
@RunWith(AppTestRunner.class)
public class PushTokenRegistratorTest {

    @Test
    public void signInRegistersThePushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = AppHost.connect(app);
        AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));

        String token = FirebaseInstanceId.getInstance().getToken(app.getString(R.string.gcm_defaultSenderId), "FCM");
        assertTrue(AppHost.runUntil(() -> token.equals(pushTokenOfUser(backend, 1)), 20000));
    }

    /** The fcm_id the backend stand-in holds for a user (no endpoint of it reads this back). */
    @SuppressWarnings("unchecked")
    private static String pushTokenOfUser(Backend backend, int userId) {
        try {
            Field stateField = Backend.class.getDeclaredField("state");
            stateField.setAccessible(true);
            Object state = stateField.get(backend);
            Field users = state.getClass().getDeclaredField("users");
            users.setAccessible(true);
            JsonElement fcmId = ((Map<Integer, JsonObject>) users.get(state)).get(userId).get("fcm_id");
            return fcmId == null || fcmId.isJsonNull() ? null : fcmId.getAsString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
