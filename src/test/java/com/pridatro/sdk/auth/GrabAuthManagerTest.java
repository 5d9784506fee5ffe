package com.pridatro.sdk.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dd.doordash.host.AppTestRunner;
import com.dd.doordash.host.PartnerApp;
import com.pridatro.sdk.auth.model.AuthError;
import com.pridatro.sdk.auth.model.ErrorResponse;
import com.pridatro.sdk.auth.model.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the app around it
public class GrabAuthManagerTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PartnerApp.install(app);
        GrabAuthSdk.initialize(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrabAuthManager.INSTANCE.registerAuthCallback(new GrabAuthCallback() {
            @Override public void onAuthSuccess(String token) { events.add("success " + token); }
            @Override public void onAuthFailure(AuthError error, List<ErrorResponse> errors) { events.add("failure " + error.name()); }
            @Override public void onCancel() { events.add("cancel"); }
            @Override public void onEnd() { events.add("end"); }
        });
    }

    private Intent login() {
        GrabAuthManager.INSTANCE.login(activity, Arrays.asList(Permission.Name, Permission.Email));
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void signInDecryptsThePartnerToken() throws Exception {
        Intent request = login();
        assertEquals("food-pax-partner", request.getStringExtra("GRAB_SDK_PARTNER_APP_ID"));
        GrabAuthManager.INSTANCE.onAuthComplete(GrabAuthManagerKt.getGRAB_AUTH_REQUEST_CODE(), Activity.RESULT_OK,
                PartnerApp.answer(request, "partner-token-7"));
        assertEquals(Arrays.asList("success partner-token-7", "end"), events);
    }

    @Test
    public void partnerErrorsAndCancelAreReported() {
        login();
        int code = GrabAuthManagerKt.getGRAB_AUTH_REQUEST_CODE();
        GrabAuthManager.INSTANCE.onAuthComplete(code, Activity.RESULT_OK,
                new Intent().putExtra("GRAB_SDK_ERROR", "[{\"code\":10002,\"msg\":\"bad partner\",\"httpStatus\":401}]"));
        GrabAuthManager.INSTANCE.onAuthComplete(code, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("failure PARTNER_ID_INVALID", "end", "cancel", "end"), events);
    }
}
