/*
 * Follows a won delivery gift from checkout to order tracking. The test signs in, places two
 * orders over the API, signs in again, and checks out a third order from CheckoutActivityV2, which
 * must start ClaimDeliveryGiftActivity. Each started intent is handed to Robolectric to build the
 * next screen, so control passes from claim to confirm to PostCheckoutActivityV2. The cart id read
 * before checkout must come back unchanged as the extra for the tracking screen.
 */
package com.dd.doordash.deliverygift;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.dd.doordash.checkout.CheckoutActivityV2;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ClaimDeliveryGiftActivityTest {

    @Test
    public void wonGiftIsShownThenTrackingOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // The result is discarded. The call only waits until the backend holds the cart that the
        // app makes at sign-in, so the orders below are not placed before sign-in has finished.
        AppHost.currentCartId();
        for (int n = 0; n < 2; n++) {
            // Each pass creates a cart for store 101, adds one line of item 403 and submits it
            // with an empty body.
            AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        }
        // Signed in again, the app knows the two orders; the third, placed from checkout, wins the backend's raffle.
        AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));
        // This is the cart after the second sign-in. It is kept as a String because the tracking
        // intent's extra is read with getStringExtra and compared with it.
        String cart = String.valueOf(AppHost.currentCartId());
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403}");
        CheckoutActivityV2 checkout = Robolectric.buildActivity(CheckoutActivityV2.class).setup().get();
        assertTrue(AppHost.runUntil(() -> checkout.findViewById(R.id.action_button).isEnabled()
                && ((RadioGroup) checkout.findViewById(R.id.tip_radio_group)).getChildCount() == 4, 20000));
        // Clears the intents started during sign-in, so the next intent read is the one the
        // checkout tap starts.
        shadowOf(app).clearNextStartedActivities();
        checkout.findViewById(R.id.action_button).performClick();
        // A one-element array, because the lambda can assign only to an effectively final
        // variable.
        Intent[] won = {null};
        assertTrue(AppHost.runUntil(() -> (won[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(ClaimDeliveryGiftActivity.class.getName(), won[0].getComponent().getClassName());

        ClaimDeliveryGiftActivity claim = Robolectric.buildActivity(ClaimDeliveryGiftActivity.class, won[0]).setup().get();
        claim.findViewById(R.id.view_your_gift_button).performClick();
        // Read without polling: the tap is expected to start the confirm screen at once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmDeliveryGiftActivity.class.getName(), next.getComponent().getClassName());

        ConfirmDeliveryGiftActivity confirm = Robolectric.buildActivity(ConfirmDeliveryGiftActivity.class, next).setup().get();
        assertTrue(AppHost.visibleText(confirm).toString(), AppHost.visibleText(confirm).contains("You have won $5 in credits!"));
        confirm.findViewById(R.id.continue_button).performClick();
        Intent tracking = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCheckoutActivityV2.class.getName(), tracking.getComponent().getClassName());
        assertEquals(cart, tracking.getStringExtra("intent-order-cart-id-key"));
        assertTrue(confirm.isFinishing());
    }
}
