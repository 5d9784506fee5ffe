/*
 * Checks that a past order shown in the home's "Order again" carousel can be reordered into the
 * current cart. A system property sets the backend's step time to zero, so two orders placed over
 * the API become past orders at once. The property is cleared after each test. The test clicks the
 * newest order's card, waits for the overlay dialog found by its fragment tag, and taps the
 * overlay's action button. It then reads the current cart back over the API to check the store,
 * item, quantity, option and subtotal.
 */
package com.dd.doordash.explore.food;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.pridatro.food.pax.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The window is tall enough for the carousel to be laid out and shown.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReorderOverlayDialogFragmentTest {

    @After
    public void normalPace() {
        // System properties are shared by the whole JVM, so clearing the property keeps later
        // tests at the backend's normal pace.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void reordersAPastOrderIntoANewCart() throws Exception {
        // Deliveries complete at once, so a placed order is a past order right away.
        System.setProperty("backend.stepSeconds", "0");
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.signIn(app, "pax-1002");
        AppHost.placeOrder("{\"store\":102,\"menu\":202}", "{\"store\":102,\"item\":406,\"quantity\":1}", "{}");
        // This order, from store 101 with two of item 402 and option 607, is placed last. It
        // should therefore come first in the carousel and is the one that gets reordered.
        AppHost.placeOrder("{\"store\":101,\"menu\":201}", "{\"store\":101,\"item\":402,\"quantity\":2,\"options\":[607]}", "{}");

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Order again"), 20000));
        List<String> shown = AppHost.visibleText(dashboard);
        int carousel = shown.indexOf("Order again");
        assertEquals("Noodle Bar", shown.get(carousel + 1));  // newest first
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text views. The loop then climbs to the nearest parent with a
        // click listener, which is the card.
        dashboard.getWindow().getDecorView().findViewsWithText(found, "Noodle Bar", View.FIND_VIEWS_WITH_TEXT);
        View card = found.get(0);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();

        DialogFragment[] shownOverlay = {null};
        assertTrue(AppHost.runUntil(() -> {
            // Polled because the fragment, its view and the button all appear only after the
            // overlay has loaded.
            shownOverlay[0] = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ReorderOverlayDialogFragment");
            View button = shownOverlay[0] == null || shownOverlay[0].getView() == null ? null : shownOverlay[0].getView().findViewById(R.id.action_button);
            return button != null && button.isShown();
        }, 20000));
        DialogFragment overlay = shownOverlay[0];
        List<String> cards = texts(overlay.getView());
        // The overlay's price matches the 1780 subtotal checked below: 1780 cents is S$17.80.
        assertTrue(cards.toString(), cards.contains("• 2× Dry Wonton Noodles") && cards.contains("S$17.80"));
        shadowOf(app).clearNextStartedActivities();
        overlay.getView().findViewById(R.id.action_button).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        assertEquals(OrderCartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // First finds the id of the current cart, then fetches that cart in full.
        JsonObject current = AppHost.api("GET", "v2/order_carts/" + AppHost.api("GET", "v2/consumers/me/current_order_cart/").getAsJsonObject().get("id").getAsString() + "/").getAsJsonObject();
        assertEquals(1780, current.get("subtotal").getAsInt());
        JsonObject store = current.getAsJsonArray("store_order_carts").get(0).getAsJsonObject();
        assertEquals(101, store.getAsJsonObject("store").get("id").getAsInt());
        JsonObject line = store.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("order_items").get(0).getAsJsonObject();
        assertEquals(402, line.getAsJsonObject("item").get("id").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());
        assertEquals(607, line.getAsJsonArray("options").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /**
     * Unlike AppHost.visibleText, this also collects hidden views and does not trim the text.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
