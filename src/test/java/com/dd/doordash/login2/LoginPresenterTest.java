/*
 * Turns two sign-in experiments to treatment through system properties and follows the splash into
 * LoginV2Activity. From there it checks the presenter's entry rules directly, then walks the
 * sign-up steps forward and back. It ends when the backend holds the new user and the address
 * screen is started. The steps are framework fragments, each swapped into R.id.container, so the
 * helpers wait for the expected step before touching its field.
 */
package com.dd.doordash.login2;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dd.doordash.activities.MainActivity;
import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With android_login_v2 and android_signup_multi_step in treatment, the splash opens
 * LoginV2Activity and its "Sign up" walks the multi-step sign-up to a signed-in new user.
 */
@RunWith(AppTestRunner.class)
public class LoginPresenterTest {

    @After
    public void controlBuckets() {
        // System properties belong to the JVM, not the test's sandbox, so clearing them keeps the
        // treatment from reaching later tests.
        System.clearProperty("backend.experiment.android_login_v2");
        System.clearProperty("backend.experiment.android_signup_multi_step");
    }

    @Test
    public void signUpStepsCheckEachEntryAndEndSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both properties are set before the app is connected or started.
        System.setProperty("backend.experiment.android_login_v2", "treatment");
        System.setProperty("backend.experiment.android_signup_multi_step", "treatment");
        AppHost.connect(app);
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent login = nextActivity(app);
        assertEquals(LoginV2Activity.class.getName(), login.getComponent().getClassName());
        splash.pause(); // the sign-in screen takes over
        // The intro's slideshow never stops: frames come as the clock runs, not all at once.
        ShadowChoreographer.setPaused(true);
        LoginV2Activity screen = Robolectric.buildActivity(LoginV2Activity.class, login).setup().get();
        View buttons = screen.findViewById(R.id.button_container);
        // A zero translation means the buttons have reached their resting place, so the tap lands
        // on a settled screen.
        assertTrue(AppHost.runUntil(() -> buttons.isShown() && buttons.getTranslationY() == 0, 10000));
        AppHost.tap(screen, "Sign up");

        // validateEntry returns an error string's resource id for a rejected entry and 0 for an
        // accepted one. A 7-character password is rejected and an 8-character one is accepted.
        LoginContract.Presenter presenter = screen.getPresenter();
        assertEquals(R.string.error_invalid_name, presenter.validateEntry("first_name", ""));
        assertEquals(R.string.error_invalid_email, presenter.validateEntry("email", "mei@"));
        assertEquals(R.string.error_invalid_phone_number, presenter.validateEntry("phone_number", "abc"));
        assertEquals(R.string.error_invalid_password, presenter.validateEntry("password", "1234567"));
        assertEquals(0, presenter.validateEntry("password", "12345678"));

        type(screen, EnterNameFragment.class, R.id.edit_first, "Mei");
        type(screen, EnterNameFragment.class, R.id.edit_last, "Lee");
        AppHost.tap(screen, "Next");
        type(screen, EnterEmailFragment.class, R.id.email, "mei@example.com");
        // Back returns to the names, which keep what was entered, and so does the email.
        screen.onBackPressed();
        // Reading through field also waits until the name step is back in the container.
        assertEquals("Mei", field(screen, EnterNameFragment.class, R.id.edit_first).getText().toString());
        AppHost.tap(screen, "Next");
        assertEquals("mei@example.com", field(screen, EnterEmailFragment.class, R.id.email).getText().toString());
        AppHost.tap(screen, "Next");
        type(screen, EnterPhoneFragment.class, R.id.phone, "+6590002222");
        AppHost.tap(screen, "Next");
        type(screen, EnterPasswordFragment.class, R.id.password, "secret-pass");
        AppHost.tap(screen, "Next");

        // Sign-up goes to the backend, the new user is signed in, then on to entering an address.
        List<String> started = new ArrayList<>();
        // Any activities started before AddressActivity are recorded and skipped. Because
        // ArrayList.add returns true, the condition comes down to whether the started class is
        // AddressActivity.
        assertTrue("started " + started, AppHost.runUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && started.add(next.getComponent().getClassName())
                    && AddressActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
        assertEquals("mei@example.com", AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("email").getAsString());
    }

    private static Intent nextActivity(Application app) {
        Intent[] next = {null};
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        return next[0];
    }

    /**
     * Polls the container for up to 5000 until it holds a fragment of the step's class. It then
     * looks the id up in that fragment's view, so a wrong step fails with the step's name.
     */
    private static EditText field(LoginV2Activity screen, Class<? extends Fragment> step, int id) {
        Fragment[] shown = {null};
        assertTrue(step.getSimpleName(), AppHost.runUntil(() -> step.isInstance(
                shown[0] = screen.getFragmentManager().findFragmentById(R.id.container)), 5000));
        return shown[0].getView().findViewById(id);
    }

    private static void type(LoginV2Activity screen, Class<? extends Fragment> step, int id, String text) {
        field(screen, step, id).setText(text);
    }
}
