/*
 * Checks that the payment screen re-tests wallet availability and does not trust a stored true.
 * The flag is forced on, and the screen is started. The test waits until the flag reads false and
 * the partner-wallet message shows, then checks the stored preference itself.
 */
package com.dd.doordash.activities.main;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.payment.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class GooglePayActivityTest {

    @Test
    public void googlePayIsNotReadyHereSoThePartnerWalletPathShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // Marked available by an earlier run; the payment screen (a GooglePayActivity) checks again.
        GooglePayActivity.toggleGooglePayAvailability(app, true);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Both parts must hold together: the flag cleared by the screen's own check, and the
        // fallback text on screen.
        assertTrue(AppHost.runUntil(() -> !GooglePayActivity.isGooglePayAvailable(app)
                && AppHost.visibleText(activity).contains("Partner wallet not linked"), 20000));

        // The default is true, so this passes only if the key is stored and holds false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("android-pay-availability-identifier", true));
    }
}
