/*
 * Drives the payment screen under Robolectric to check partner-wallet linking against the backend
 * reached through AppHost. The link test taps the link button and checks the outgoing partner URI.
 * It then reopens the screen through the payment deep link the partner app would send back, and
 * expects polling to end in a success toast, a new row in the list, and the wallet becoming the
 * default method. The second test comes back without linking and expects a failure toast, with the
 * default method left as credit card. Both tests build that return through returnFromPartnerApp.
 */
package com.dd.doordash.payment;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void linkPartnerWalletThenItsStatusIsPolledAndItBecomesTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Partner wallet not linked"), 20000));
        AppHost.tap(activity, "Link partner wallet");
        // A one-element array lets the lambda passed to runUntil store the started intent, since a
        // lambda can only capture effectively final locals.
        Intent[] partner = {null};
        assertTrue(AppHost.runUntil(() -> (partner[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        // The data string is the assertion message, so a mismatch prints the whole URI. The
        // checked suffix is the payment deep link, URL-encoded as the redirect parameter.
        assertTrue(partner[0].getDataString(), partner[0].getDataString().startsWith("partnerpay://bind?")
                && partner[0].getDataString().endsWith("&partnerRedirectLink=open%3A%2F%2Ffood.grab%2Fpayment%2F"));

        // The partner app sends the user back through the payment deep link; the status is polled.
        PaymentActivity back = returnFromPartnerApp();
        assertTrue(AppHost.runUntil(() -> "Partner wallet linked.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(back).contains("Partner Pay"), 20000));
        android.support.v7.widget.RecyclerView list = back.findViewById(R.id.fragmentRecyclerView);
        // The last row is taken as the newly linked wallet. Clicking it picks that method, which
        // must finish the screen with RESULT_OK.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.payment_item_layout).performClick();
        assertTrue(AppHost.runUntil(back::isFinishing, 20000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals("grab_pay", AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("default_payment_method").getAsString());
    }

    @Test
    public void returningWithoutLinkingReportsTheLinkFailedAfterPolling() throws Exception {
        AppHost.signIn(RuntimeEnvironment.getApplication(), "pax-1002");
        returnFromPartnerApp();
        // The failure is reported only after polling ends, so this waits up to 30 seconds rather
        // than 20.
        assertTrue(AppHost.runUntil(() -> "Could not link the partner wallet.".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals("credit_card", AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("default_payment_method").getAsString());
    }

    private static PaymentActivity returnFromPartnerApp() {
        // setClass pins the deep link to PaymentActivity, so no intent resolution is needed. The
        // URI is the same one sent to the partner app as its redirect link.
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("open://food.grab/payment/"))
                .setClass(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        return Robolectric.buildActivity(PaymentActivity.class, deepLink).setup().get();
    }
}
