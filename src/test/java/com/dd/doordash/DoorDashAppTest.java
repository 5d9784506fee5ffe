package com.dd.doordash;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.user.UserActivity;
import com.pridatro.food.pax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start wiring, and the session refresh that follows the app into the foreground. */
@RunWith(AppTestRunner.class)
public class DoorDashAppTest {
    private Application app;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        AppHost.connect(app);
    }

    @Test
    public void returningToTheForegroundRefreshesTheSession() throws Exception {
        ActivityController<GrabLoginActivity> login = Robolectric.buildActivity(GrabLoginActivity.class);
        Intent next = AppHost.signIn(app, "pax-1002", login);
        assertNotNull(next);
        ActivityController<DashboardActivity> home = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        login.pause().stop();
        assertTrue(AppHost.runUntil(() -> "Alex".equals(shownFirstName()), 20000));

        // The app goes to the background; meanwhile the user's name changes on the backend.
        home.pause().stop();
        AppHost.api("PATCH", "v2/consumers/me/", "{\"first_name\":\"Sam\"}");
        shadowOf(app).clearNextStartedActivities();

        // Back in the foreground, the home stays, and the app fetches the user again: the profile
        // shows the change.
        home.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AppHost.runUntil(() -> "Sam".equals(shownFirstName()), 20000));
    }

    /** The first name that the profile screen shows when opened now. */
    private String shownFirstName() {
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        String name = ((TextView) profile.get().findViewById(R.id.edt_key_firstname)).getText().toString();
        profile.pause().stop().destroy();
        return name;
    }
}
