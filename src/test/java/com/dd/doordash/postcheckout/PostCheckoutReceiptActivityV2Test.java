/*
 * Checks the receipts for a delivered order. The test places an order with options and a tip at a
 * one-second backend step, and waits until the cart reports an actual delivery time. It then opens
 * the status screen, taps View receipt, and builds the v2 receipt from the started intent and the
 * older receipt from the same intent retargeted. Both receipts must show the item, its price, the
 * tip and the total, and the v2 bar must show the store and start GrabHelpActivity from Help.
 */
package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.support.GrabHelpActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PostCheckoutReceiptActivityV2Test {

    @After
    public void normalPace() {
        // Clears the one-second pace so it does not carry into later tests.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void receiptsShowTheOrderedLinesAndWhatWasCharged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("backend.stepSeconds", "1");
        AppHost.signIn(app, "pax-1002");
        String cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":401,\"options\":[602,603]}", "{\"tip_amount\":340}");
        // A receipt is for a delivered order (it shows when it arrived).
        assertTrue(AppHost.runUntil(() -> {
            // An API error inside the wait is rethrown as an AssertionError, so the test fails at
            // that point.
            try {
                JsonObject delivery = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0)
                        .getAsJsonObject().getAsJsonObject("delivery");
                // The order counts as delivered once actual_delivery_time is present and not JSON
                // null.
                return delivery.has("actual_delivery_time") && !delivery.get("actual_delivery_time").isJsonNull();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000));
        // A delivered order's status screen opens the v2 receipt (the tall window shows its button).
        Activity status = Robolectric.buildActivity(PostCheckoutActivityV2.class, PostCheckoutActivityV2.createIntent(app, cart)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(status).contains("View receipt"), 10000));
        AppHost.tap(status, "View receipt");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCheckoutReceiptActivityV2.class.getName(), opened.getComponent().getClassName());
        Activity v2 = Robolectric.buildActivity(PostCheckoutReceiptActivityV2.class, opened).setup().get();
        // setClass changes the same intent object, so opened now targets the older receipt; v2 was
        // built from it before the change.
        Activity v1 = Robolectric.buildActivity(PostCheckoutReceiptActivity.class, opened.setClass(app, PostCheckoutReceiptActivity.class)).setup().get();
        // 15.90 + 2.99 delivery + 1.59 service + 1.43 tax + 3.40 tip = 25.31.
        for (Activity activity : Arrays.asList(v2, v1)) {
            // The class name is the failure message, so a failure shows which receipt lacked the
            // text. 25.31 is the total summed in the comment above.
            assertTrue(activity.getClass().getSimpleName(), AppHost.runUntil(() -> {
                String shown = AppHost.visibleText(activity).toString();
                return shown.contains("Beef Noodle Soup") && shown.contains("15.90") && shown.contains("3.40") && shown.contains("25.31");
            }, 20000));
        }
        // The v2 receipt's bar: the store's name and Help.
        assertTrue(AppHost.visibleText(v2).contains("Noodle Bar"));
        AppHost.tap(v2, "Help");
        // Help must be the next activity started after the tap.
        assertEquals(GrabHelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
