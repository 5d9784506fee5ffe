package com.dd.doordash.login2;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.host.AppHost;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A8: the multi-step sign-up of LoginV2Activity. Nothing in the app starts its sign-up flow, so
 * the screen is brought back as the system restores it, with that flow on its saved back stack.
 */
@RunWith(AppTestRunner.class)
public class LoginPresenterTest {

    @Test
    public void signUpStepsCheckEachEntryAndCreateTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = AppHost.connect(app);
        Bundle saved = new Bundle();
        saved.putString("back_stack", "flowSignup,0");
        LoginV2Activity screen = Robolectric.buildActivity(LoginV2Activity.class).setup(saved).get();
        LoginContract.Presenter presenter = screen.getPresenter();
        assertShown(screen, EnterNameFragment.class);

        assertEquals(R.string.error_invalid_name, presenter.validateEntry("first_name", ""));
        assertEquals(R.string.error_invalid_email, presenter.validateEntry("email", "mei@"));
        assertEquals(R.string.error_invalid_phone_number, presenter.validateEntry("phone_number", "abc"));
        assertEquals(R.string.error_invalid_password, presenter.validateEntry("password", "1234567"));
        assertEquals(0, presenter.validateEntry("password", "12345678"));
        assertEquals(0, presenter.validateEntry("email", "mei@example.com"));

        presenter.onClickNext(fields("first_name", "Mei", "last_name", "Lee"));
        assertShown(screen, EnterEmailFragment.class);
        // Back returns to the names, which keep what was entered.
        presenter.onClickBack(fields("email", "mei@example.com"));
        assertEquals("Mei", assertShown(screen, EnterNameFragment.class).getArguments().getString("first_name"));
        presenter.onClickNext(null);
        assertEquals("mei@example.com", assertShown(screen, EnterEmailFragment.class).getArguments().getString("email"));
        presenter.onClickNext(null);
        assertShown(screen, EnterPhoneFragment.class);
        presenter.onClickNext(fields("phone_number", "+6590002222"));
        assertShown(screen, EnterPasswordFragment.class);
        presenter.onClickNext(fields("password", "secret-pass"));

        // Sign-up goes to the backend, then on to entering an address.
        Intent[] next = {null};
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(AddressActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(signsIn(backend, "mei@example.com", "secret-pass"));
    }

    private static Fragment assertShown(LoginV2Activity screen, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getFragmentManager().findFragmentById(R.id.container);
        assertTrue("shown: " + shown, type.isInstance(shown));
        return shown;
    }

    private static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static boolean signsIn(Backend backend, String email, String password) throws Exception {
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(backend.baseUrl() + "v2/auth/token/")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() && new JsonParser().parse(response.body().string()).getAsJsonObject().has("token");
        }
    }
}
