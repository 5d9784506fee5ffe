/*
 * Tests the post-delivery rating screen against a backend sped up through the backend.stepSeconds
 * system property, so that a placed order is delivered within seconds. deliveredOrder signs in,
 * places an order, stores its cart id in a static field and polls the cart until its delivery has
 * an actual delivery time. open then launches the rating screen for that delivery. One test saves
 * five stars for courier and store and follows the app-rating prompt to the store page. The other
 * skips, then checks through a raw HTTP request that no rating exists.
 */
package com.dd.doordash.ratings;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.google.gson.JsonObject;
import com.pridatro.food.pax.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RatingsActivityTest {
    /**
     * Set by deliveredOrder and read when the tracking screen is opened, so deliveredOrder must
     * run first in a test.
     */
    private static String cart;

    @After
    public void normalPace() {
        // Clearing the pace after each test keeps the one-second steps from reaching tests that
        // never asked for them.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void starsForCourierAndStoreAreSavedAndFiveStarsLeadToTheAppRatingPrompt() throws Exception {
        int delivery = deliveredOrder();
        RatingsActivity activity = open(delivery);
        ((RatingBar) activity.findViewById(R.id.dasher_rating_bar)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.merchant_rating_bar)).setRating(5);
        activity.findViewById(R.id.submit_button).performClick();
        assertTrue(AppHost.runUntil(activity::isFinishing, 20000));
        JsonObject rating = AppHost.api("GET", "v2/deliveries/" + delivery + "/consumer_rating/").getAsJsonObject();
        assertEquals(5, rating.get("dasher_rating").getAsInt());
        assertEquals(5, rating.get("merchant_rating").getAsInt());

        // Back on tracking, the app asks for a store review: yes, then yes again opens the store page.
        Application app = RuntimeEnvironment.getApplication();
        // Opening tracking for the same cart after five-star ratings is what brings up the
        // app-rating prompt checked below.
        Robolectric.buildActivity(PostCheckoutActivityV2.class, PostCheckoutActivityV2.createIntent(app, cart)).setup();
        // A one-slot array, so the polling lambda can store the dialog it finds.
        Dialog[] prompt = {null};
        assertTrue(AppHost.runUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing dialog that has a question view, and skips dismissed
                // dialogs or those without one.
                prompt[0] = d.isShowing() && d.findViewById(R.id.question) != null ? d : prompt[0];
            }
            return prompt[0] != null;
        }, 20000));
        assertEquals("Enjoying the app? No Yes", AppHost.visibleTextOf(prompt[0].getWindow().getDecorView()));
        prompt[0].findViewById(R.id.option_yes).performClick();
        assertEquals("Would you rate us in the app store?", ((TextView) prompt[0].findViewById(R.id.question)).getText().toString());
        prompt[0].findViewById(R.id.option_yes).performClick();
        AppHost.settle(200);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void withoutStarsTheTopButtonSkipsAndNothingIsSaved() throws Exception {
        int delivery = deliveredOrder();
        RatingsActivity activity = open(delivery);
        activity.findViewById(R.id.top_button).performClick();
        assertTrue(AppHost.runUntil(activity::isFinishing, 20000));
        // A 404 for the rating resource shows that skipping saved nothing.
        assertEquals(404, status("v2/deliveries/" + delivery + "/consumer_rating/"));
    }

    private static RatingsActivity open(int delivery) {
        Application app = RuntimeEnvironment.getApplication();
        RatingsActivity activity = Robolectric.buildActivity(RatingsActivity.class,
                RatingsActivity.createIntent(app, null, "Noodle Bar", new Date(), delivery)).setup().get();
        // The long settle gives the screen time to load before ratings are set or buttons pressed.
        AppHost.settle(3000);
        return activity;
    }

    /** Signs in and places an order that the backend delivers within a few seconds. */
    private static int deliveredOrder() throws Exception {
        // Set before the order is placed; normalPace clears it after the test.
        System.setProperty("backend.stepSeconds", "1");
        AppHost.signIn(RuntimeEnvironment.getApplication(), "pax-1002");
        cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        JsonObject[] delivery = {null};
        assertTrue(AppHost.runUntil(() -> {
            try {
                delivery[0] = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0)
                        .getAsJsonObject().getAsJsonObject("delivery");
            } catch (Exception e) {
                // Checked exceptions from the API call are rethrown as AssertionError, so the
                // lambda can fail the wait.
                throw new AssertionError(e);
            }
            // Delivered means actual_delivery_time is present and not JSON null; a missing or null
            // value keeps the polling going.
            return delivery[0].has("actual_delivery_time") && !delivery[0].get("actual_delivery_time").isJsonNull();
        }, 20000));
        return delivery[0].get("id").getAsInt();
    }

    /** The status of a GET as the signed-in user (an error status too, which AppHost.api fails on). */
    private static int status(String path) throws Exception {
        // Mode 0 is MODE_PRIVATE; base-url and auth-token are read here from the app's own
        // preferences file.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DoorDashConsumer", 0);
        HttpURLConnection c = (HttpURLConnection) new URL(prefs.getString("base-url", null) + path).openConnection();
        c.setRequestProperty("Authorization", "JWT " + prefs.getString("auth-token", null));
        // getResponseCode sends the GET and returns error codes such as 404 as plain numbers.
        return c.getResponseCode();
    }
}
