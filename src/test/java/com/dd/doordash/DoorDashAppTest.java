package com.dd.doordash;

import android.app.Application;
import android.widget.TextView;

import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.user.UserActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A1: the app's start wiring, and the session refresh that follows the app into the foreground. */
@RunWith(AppTestRunner.class)
public class DoorDashAppTest {
    private Application app;
    private Backend backend;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        backend = AppHost.connect(app);
    }

    @Test
    public void returningToTheForegroundRefreshesTheSession() throws Exception {
        ActivityController<GrabLoginActivity> login = Robolectric.buildActivity(GrabLoginActivity.class);
        assertNotNull(AppHost.signIn(app, "pax-1002", login));
        assertTrue(AppHost.runUntil(() -> "Alex".equals(shownFirstName()), 20000));

        // The app goes to the background; meanwhile the user's name changes on the backend.
        login.pause().stop();
        String token = http("POST", "v2/auth/partner_login/", null,
                "{\"partner_token\":\"partner:pax-1002\",\"partner\":\"grab\"}").get("token").getAsString();
        http("PATCH", "v2/consumers/me/", token, "{\"first_name\":\"Sam\"}");

        // Back in the foreground, the app fetches the user again and the profile shows the change.
        login.restart().resume();
        assertTrue(AppHost.runUntil(() -> "Sam".equals(shownFirstName()), 20000));
    }

    /** The first name that the profile screen shows when opened now. */
    private String shownFirstName() {
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        String name = ((TextView) profile.get().findViewById(R.id.edt_key_firstname)).getText().toString();
        profile.pause().stop().destroy();
        return name;
    }

    private JsonObject http(String method, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                .method(method, RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("Authorization", "JWT " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(response.body() != null && response.isSuccessful());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
