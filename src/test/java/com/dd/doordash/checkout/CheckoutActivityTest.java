/*
 * Tests the first checkout screen. cartOf2240 fills a cart, and the screen must load and show the
 * tip choices, the card and the total. Placing the order must show the check-order dialog, open
 * tracking for that cart and submit it with the default tip. The up arrow must return to the cart.
 */
package com.dd.doordash.checkout;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.RadioGroup;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.google.gson.JsonObject;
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
public class CheckoutActivityTest {

    @Test
    public void placeOrderWithTheDefaultTipSubmitsAndGoesToTracking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in and fills the cart with S$22.40 of items; the id is kept to check the submitted
        // cart.
        int cart = CheckoutActivityV2Test.cartOf2240(app);
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Place order")
                && ((RadioGroup) activity.findViewById(R.id.tip_radio_group)).getChildCount() == 4, 20000));
        // Total before tip 29.65 plus the default suggestion, S$3.40.
        assertTrue(AppHost.visibleText(activity).containsAll(java.util.Arrays.asList("Visa", "•••• 4242", "SGD 33.05")));
        activity.findViewById(R.id.action_button).performClick();
        // The check-your-order step shows the store's order while it is sent.
        assertTrue(AppHost.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CheckOrderFragment") != null, 5000));
        DialogFragment check = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckOrderFragment");
        assertTrue(AppHost.visibleTextOf(check.getDialog().getWindow().getDecorView()).contains("Noodle Bar"));
        Intent[] next = {null};
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(PostCheckoutActivityV2.class.getName(), next[0].getComponent().getClassName());
        // Tracking gets the cart id as a string extra.
        assertEquals(String.valueOf(cart), next[0].getStringExtra("intent-order-cart-id-key"));
        JsonObject order = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject();
        assertTrue(order.has("submitted_at") && !order.get("submitted_at").isJsonNull());
        // The default S$3.40 tip is stored in cents as 340, and 29.65 + 3.40 gives the 33.05
        // shown.
        assertEquals(340, order.getAsJsonArray("store_order_carts").get(0).getAsJsonObject().get("tip_amount").getAsInt());
    }

    @Test
    public void upArrowReturnsToTheCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CheckoutActivityV2Test.cartOf2240(app);
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Place order"), 20000));
        // Queued launches are cleared, so leftFor only sees what the up tap starts.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tapNavigation(activity.findViewById(R.id.action_bar));
        // AppHost.leftFor checks that the activity left for OrderCartActivity.
        AppHost.leftFor(app, activity, OrderCartActivity.class);
    }
}
