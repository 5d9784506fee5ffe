/*
 * Checks the account overview screen. After sign-in it shows the user's name, address count and
 * section header, and its rows start the Facebook login, the profile screen and, on log out, the
 * sign-in screen.
 */
package com.dd.doordash.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.facebook.FacebookActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountOverviewActivityTest {

    @Test
    public void rowsShowTheAccountAndLogOutLeadsToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity activity = Robolectric.buildActivity(AccountOverviewActivity.class).setup().get();
        // A short settle lets the account rows fill before their text is read.
        AppHost.settle(300);
        List<String> texts = AppHost.visibleText(activity);
        assertTrue(texts.toString(), texts.contains("Alex Lim"));
        assertTrue(texts.toString(), texts.contains("1 address"));
        assertTrue(texts.toString(), texts.contains("Account"));

        AppHost.tap(activity, "Link Facebook");
        // The Facebook link is started from the activity, so it is read from the activity's shadow
        // rather than the application's.
        assertEquals(FacebookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.row_profile).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.row_log_out).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GrabLoginActivity.class.getName(), next.getComponent().getClassName());
        // Log out reaches sign-in with auth-token-expired set to true.
        assertTrue(next.getBooleanExtra("auth-token-expired", false));
    }
}
