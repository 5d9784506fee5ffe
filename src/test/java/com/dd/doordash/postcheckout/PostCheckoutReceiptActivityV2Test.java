package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;

import com.dd.doordash.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PostCheckoutReceiptActivityV2Test {

    @After
    public void normalPace() {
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
            try {
                JsonObject delivery = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0)
                        .getAsJsonObject().getAsJsonObject("delivery");
                return delivery.has("actual_delivery_time") && !delivery.get("actual_delivery_time").isJsonNull();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000));
        // 15.90 + 2.99 delivery + 1.59 service + 1.43 tax + 3.40 tip = 25.31.
        for (Class<? extends Activity> receipt : java.util.Arrays.asList(PostCheckoutReceiptActivityV2.class, PostCheckoutReceiptActivity.class)) {
            Activity activity = Robolectric.buildActivity(receipt, PostCheckoutActivityV2.createIntent(app, cart).setClass(app, receipt)).setup().get();
            assertTrue(receipt.getSimpleName(), AppHost.runUntil(() -> {
                String shown = AppHost.visibleText(activity).toString();
                return shown.contains("Beef Noodle Soup") && shown.contains("15.90") && shown.contains("3.40") && shown.contains("25.31");
            }, 20000));
        }
    }
}
