package com.dd.doordash.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A6: the signed-in guard, the terms of service prompt and logout (pax-1001 has not accepted). */
@RunWith(AppTestRunner.class)
public class BaseAuthActivityTest {
    private Application app;
    private Backend backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        backend = AppHost.connect(app);
    }

    @Test
    public void signedOutScreenSendsToSplash() {
        Robolectric.buildActivity(UserActivity.class).setup();
        Intent next = nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UserActivity.class.getName(), next.getStringExtra(MainActivity.ACTIVITY_ORIGIN_IDENTIFIER));
    }

    @Test
    public void acceptedTermsReachTheBackend() throws Exception {
        signIn("pax-1001");
        Robolectric.buildActivity(UserActivity.class).setup();
        AlertDialog terms = shownDialog(R.string.terms_of_service_dialog_title);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String token = partnerToken("pax-1001");
        assertTrue(AppHost.runUntil(() -> me(token).get("has_accepted_latest_terms_of_service").getAsBoolean(), 20000));
    }

    @Test
    public void disagreeingToTermsLogsOut() throws Exception {
        signIn("pax-1001");
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        shownDialog(R.string.terms_of_service_dialog_title).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shownDialog(R.string.terms_disagree_dialog_title).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        Intent next = nextActivity();
        assertEquals(GrabLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("auth-token-expired", false));
        assertTrue(!me(partnerToken("pax-1001")).get("has_accepted_latest_terms_of_service").getAsBoolean());

        // Signed out: a signed-in screen now sends to the splash.
        profile.pause();
        Robolectric.buildActivity(UserActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** The shown dialog with the title (another dialog may have come up after it). */
    private AlertDialog shownDialog(int titleRes) {
        String title = app.getString(titleRes);
        Dialog[] found = {null};
        assertTrue(AppHost.runUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView titleView = dialog.findViewById(R.id.alertTitle);
                if (dialog.isShowing() && titleView != null && title.contentEquals(titleView.getText())) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 20000));
        return (AlertDialog) found[0];
    }

    private Intent nextActivity() {
        Intent[] next = {null};
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    /** Partner sign-in through its screen, which is closed afterwards as the app leaves it. */
    private void signIn(String account) throws Exception {
        ActivityController<GrabLoginActivity> login = Robolectric.buildActivity(GrabLoginActivity.class);
        assertNotNull(AppHost.signIn(app, account, login));
        // The next screen takes over: this one leaves the foreground.
        login.pause();
    }

    private String partnerToken(String account) throws Exception {
        return http("POST", "v2/auth/partner_login/", null,
                "{\"partner_token\":\"partner:" + account + "\",\"partner\":\"grab\"}").get("token").getAsString();
    }

    private JsonObject me(String token) {
        try {
            return http("GET", "v2/consumers/me/", token, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject http(String method, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("Authorization", "JWT " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(response.body() != null && response.isSuccessful());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
