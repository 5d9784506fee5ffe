/*
 * Opens the registration form from the onboarding screen, submits it once with bad entries and
 * once with good ones, and checks both the field errors and the account the backend then holds.
 * The helpers at the end reach the form's views through the registration fragment found in the
 * support fragment manager.
 */
package com.dd.doordash.login;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.dd.doordash.activities.LoginActivity;
import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration from the onboarding screen's "get started", with its field checks, ending signed in. */
@RunWith(AppTestRunner.class)
public class RegistrationFragmentTest {

    @Test
    public void registrationChecksFieldsThenCreatesTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.connect(app);
        ActivityController<LoginActivity> onboarding = Robolectric.buildActivity(LoginActivity.class).setup();
        onboarding.get().findViewById(R.id.get_started_button).performClick();
        Intent[] next = {null};
        // The lambda keeps each poll's result, so next ends up holding the first intent the click
        // started. Its presence is asserted on the next line.
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull(next[0]);
        onboarding.pause(); // the account screen takes over
        // Robolectric does not launch started intents, so the test builds the account screen from
        // the captured one.
        AppCompatActivity screen = Robolectric.buildActivity(AccountActivity.class, next[0]).setup().get();
        View form = fragment(screen, RegistrationFragment.class).getView();
        View register = form.findViewById(R.id.register_button);

        // Bad entries: each field shows its error and no account is created.
        set(form, R.id.input_first_name, "Ana");
        set(form, R.id.input_last_name, "");
        set(form, R.id.input_email, "ana.example.com");
        set(form, R.id.input_phone_number, "call me");
        set(form, R.id.input_password, "short");
        // The first name is valid and gets no error. Each of the four bad fields gets its own
        // message.
        register.performClick();
        assertNull(error(form, R.id.input_layout_first_name));
        assertEquals(app.getString(R.string.error_invalid_name), error(form, R.id.input_layout_last_name));
        assertEquals(app.getString(R.string.error_invalid_email), error(form, R.id.input_layout_email));
        assertEquals(app.getString(R.string.error_invalid_phone_number), error(form, R.id.input_layout_phone_number));
        assertEquals(app.getString(R.string.error_invalid_password), error(form, R.id.input_layout_password));

        set(form, R.id.input_last_name, "Ng");
        set(form, R.id.input_email, "ana@example.com");
        set(form, R.id.input_phone_number, "+6590001111");
        set(form, R.id.input_password, "longenough1");
        register.performClick();
        // The new account is signed in and, having no address yet, is asked for one, as after the
        // email sign-in.
        next[0] = null;
        // next is cleared first, so the intent read here is the one the second submit caused.
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(AddressActivity.class.getName(), next[0].getComponent().getClassName());
        // The backend's current consumer having this email shows the account was created and is
        // the one signed in.
        assertEquals("ana@example.com", AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("email").getAsString());
    }

    private static void set(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /**
     * Converting the error to a String, or null when there is none, lets assertNull and
     * assertEquals compare it directly.
     */
    private static String error(View form, int layout) {
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no fragment of that type is attached to the activity.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
