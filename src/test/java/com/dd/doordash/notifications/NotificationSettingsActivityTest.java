/*
 * Checks that notification preference changes on the settings screen reach the server only once
 * the screen is left. The test switches SMS on and opens the system notification settings from the
 * push row. It then returns with notifications disabled at the system level, pauses and stops the
 * activity, and polls the user record for both flags.
 */
package com.dd.doordash.notifications;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotificationSettingsActivityTest {

    @Test
    public void togglesAreSavedWhenTheScreenIsLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        Activity activity = controller.get();
        // The signed-in user's phone number must appear; the full text list is the failure
        // message.
        assertTrue(AppHost.visibleText(activity).toString(), AppHost.visibleText(activity).toString().contains("+6581234567"));

        activity.findViewById(R.id.row_sms).findViewById(R.id.toggle).performClick();
        activity.findViewById(R.id.row_push).performClick();
        // The push row does not toggle in place; it starts a system settings screen for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(settings.getAction(), settings.getAction().startsWith("android.settings."));
        // The user turns the app's notifications off in the system settings and comes back.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // After this result the saved push flag is expected to follow the system switch and end up
        // false, although nothing on screen was turned off.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // Saving happens on leaving, so pause and stop must run before the user record is polled.
        controller.pause().stop();
        assertTrue(AppHost.runUntil(() -> me().contains("\"receive_text_notifications\":true"), 10000));
        assertTrue(me().contains("\"receive_push_notifications\":false"));
    }

    /** The signed-in user as the backend stand-in holds it, as JSON text. */
    private static String me() {
        // Wraps the checked exception in an AssertionError so me() can be called inside the
        // runUntil lambda.
        try {
            return AppHost.api("GET", "v2/consumers/me/").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
