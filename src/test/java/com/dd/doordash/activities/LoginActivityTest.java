/*
 * Walks email sign-in from the onboarding screen to the account screen's login fragment, then
 * submits empty fields, a wrong password and the right one. Field errors are read from their
 * TextInputLayouts. The backend's error is read from the latest dialog, and success is seen as the
 * next started activity. Results that depend on the backend are polled with AppHost.runUntil.
 */
package com.dd.doordash.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.login.AccountActivity;
import com.dd.doordash.login.LoginFragment;
import com.pridatro.food.pax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Email and password sign-in from the onboarding screen. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.connect(app);
    }

    @Test
    public void emailSignInChecksFieldsAndCredentialsThenOpensHome() {
        // The onboarding login button only starts the account screen; its intent is captured next.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login_button).performClick();
        Intent account = nextActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // Built from the captured intent so the account screen opens with the login fragment.
        AppCompatActivity screen = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        Fragment login = fragment(screen, LoginFragment.class);
        EditText email = login.getView().findViewById(R.id.input_email);
        EditText password = login.getView().findViewById(R.id.input_password);
        View signIn = login.getView().findViewById(R.id.fragment_login_button);

        // Empty fields: both show their error, nothing is sent.
        signIn.performClick();
        // String.valueOf turns a missing error into "null", so the comparison fails instead of
        // throwing.
        assertEquals(app.getString(R.string.error_invalid_email),
                String.valueOf(((TextInputLayout) login.getView().findViewById(R.id.input_layout_email)).getError()));
        assertEquals(app.getString(R.string.error_invalid_password),
                String.valueOf(((TextInputLayout) login.getView().findViewById(R.id.input_layout_password)).getError()));

        // A wrong password: the backend's message in a dialog.
        email.setText("alex@example.com");
        password.setText("password999");
        signIn.performClick();
        // The backend rejects the credentials asynchronously, so the dialog text is polled.
        assertTrue(AppHost.runUntil(() -> dialogMessage().contains("Unable to sign in"), 20000));
        // Dismissed so the dialog does not cover the next attempt.
        ShadowDialog.getLatestDialog().dismiss();

        password.setText("password123");
        signIn.performClick();
        // With the right password, success is seen only as the dashboard being started.
        assertEquals(DashboardActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields "" when no dialog is showing, so a polling condition reads false instead of
        // throwing.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        // Returns the first fragment of the type among those the support manager holds.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private Intent nextActivity() {
        Intent[] next = {null};
        // Each call consumes one entry from the application's queue of started activities.
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }
}
