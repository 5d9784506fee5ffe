package com.dd.doordash.user;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserActivityTest {

    @Test
    public void profileShowsTheUserAndSaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity account = Robolectric.buildActivity(AccountOverviewActivity.class).setup().get();
        account.findViewById(R.id.row_profile).performClick();
        Activity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppHost.settle(100);
        assertTrue(AppHost.visibleText(profile).toString(), AppHost.visibleText(profile).contains("Profile"));
        TextView first = profile.findViewById(R.id.edt_key_firstname);
        assertEquals("Alex", first.getText().toString());
        assertEquals("Lim", ((TextView) profile.findViewById(R.id.edt_key_lastname)).getText().toString());
        assertEquals("+6581234567", ((TextView) profile.findViewById(R.id.edt_key_phone)).getText().toString());
        assertEquals("alex@example.com", ((TextView) profile.findViewById(R.id.edt_key_email)).getText().toString());
        // The profile comes from the partner account: the screen shows it read-only.
        assertFalse(first.isEnabled());

        AppHost.tap(profile, "Save");
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your profile was updated.", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(profile::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }
}
