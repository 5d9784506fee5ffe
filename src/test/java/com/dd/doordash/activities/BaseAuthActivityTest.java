/*
 * Drives signed-in screens against the test backend: a signed-out screen redirects to the splash,
 * and user pax-1001 is shown the terms dialog. Acceptance is read back through the backend API,
 * and a disagreement ends in logout. The helpers poll with AppHost.runUntil because dialogs, API
 * calls and screen starts complete asynchronously.
 */
package com.dd.doordash.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in guard, the terms of service prompt and logout (pax-1001 has not accepted). */
@RunWith(AppTestRunner.class)
public class BaseAuthActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts from a freshly connected backend, with no session.
        AppHost.connect(app);
    }

    @Test
    public void signedOutScreenSendsToSplash() {
        // No sign-in has happened, so the guard should redirect at once.
        Robolectric.buildActivity(UserActivity.class).setup();
        Intent next = nextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The origin extra lets the splash return to the profile after sign-in.
        assertEquals(UserActivity.class.getName(), next.getStringExtra(MainActivity.ACTIVITY_ORIGIN_IDENTIFIER));
    }

    @Test
    public void acceptedTermsReachTheBackend() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1001", Robolectric.buildActivity(GrabLoginActivity.class)));
        Robolectric.buildActivity(UserActivity.class).setup();
        AlertDialog terms = shownDialog(R.string.terms_of_service_dialog_title);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the backend until the acceptance flag is true, or fails after 20 s.
        assertTrue(AppHost.runUntil(() -> acceptedTerms(), 20000));
    }

    @Test
    public void disagreeingToTermsLogsOut() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1001", Robolectric.buildActivity(GrabLoginActivity.class)));
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        shownDialog(R.string.terms_of_service_dialog_title).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining does not log out directly; a second dialog asks the user to confirm.
        AlertDialog disagree = shownDialog(R.string.terms_disagree_dialog_title);
        // Declining has not written acceptance to the backend.
        assertTrue(!acceptedTerms());
        // The neutral button on the second dialog is the one that logs out.
        disagree.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        Intent next = nextActivity();
        assertEquals(GrabLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("auth-token-expired", false));

        // Signed out: a signed-in screen now sends to the splash.
        profile.pause();
        // A new profile screen now finds no session and redirects to the splash.
        Robolectric.buildActivity(UserActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** The shown dialog with the title (another dialog may have come up after it). */
    private AlertDialog shownDialog(int titleRes) {
        String title = app.getString(titleRes);
        // A one-element array lets the lambda hand its result back.
        Dialog[] found = {null};
        assertTrue(AppHost.runUntil(() -> {
            // The whole list is scanned and the last showing match wins, so a later dialog with
            // the same title replaces an earlier one.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView titleView = dialog.findViewById(R.id.alertTitle);
                // contentEquals compares against the CharSequence in the view without converting
                // it.
                if (dialog.isShowing() && titleView != null && title.contentEquals(titleView.getText())) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 20000));
        return (AlertDialog) found[0];
    }

    private static boolean acceptedTerms() {
        try {
            return AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("has_accepted_latest_terms_of_service").getAsBoolean();
        } catch (Exception e) {
            // Wraps the checked exception because this method runs inside a runUntil lambda.
            throw new IllegalStateException(e);
        }
    }

    private Intent nextActivity() {
        Intent[] next = {null};
        // The runUntil result is ignored; the assertNotNull below reports a timeout with a clear
        // message.
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }
}
