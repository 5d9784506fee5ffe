/*
 * Tests the second checkout screen. Cases are a suggested and then a custom tip through to
 * tracking, an address outside the store's area, and a cart with nothing in it, along with the up
 * arrow. cartOf2240, also used by the first checkout test, signs in and fills the current cart.
 * shownDialogSaying finds a visible dialog by its message, so the tests wait for a specific dialog
 * among any others shown.
 */
package com.dd.doordash.checkout;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CheckoutActivityV2Test {

    @Test
    public void placeOrderWithSuggestedThenCustomTipPaysAndGoesToTracking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int cart = cartOf2240(app);
        CheckoutActivityV2 activity = Robolectric.buildActivity(CheckoutActivityV2.class).setup().get();
        // The screen is ready only when the button is enabled and all four tip choices (three
        // amounts and Other) exist.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.action_button).isEnabled()
                && ((RadioGroup) activity.findViewById(R.id.tip_radio_group)).getChildCount() == 4, 20000));
        assertTrue(AppHost.visibleText(activity).containsAll(java.util.Arrays.asList("Visa", "•••• 4242", "25-35 min")));

        // The suggestions show their cents; the third, S$4.50, raises the total before tip, 29.65, by it.
        assertEquals("$2.20 $3.40 $4.50 Other", AppHost.visibleTextOf(activity.findViewById(R.id.tip_radio_group)));
        ((RadioGroup) activity.findViewById(R.id.tip_radio_group)).getChildAt(2).performClick();
        assertEquals("SGD 4.50", ((TextView) activity.findViewById(R.id.driver_tip)).getText().toString());
        // The third suggestion, S$4.50, gives 29.65 + 4.50 = 34.15.
        assertEquals("SGD 34.15", ((TextView) activity.findViewById(R.id.actionButtonSubtitleTextView)).getText().toString());

        // Then "Other", with 2.30 typed: the tip is exactly S$2.30.
        ((RadioGroup) activity.findViewById(R.id.tip_radio_group)).getChildAt(3).performClick();
        AlertDialog tipDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) tipDialog.findViewById(R.id.editText)).setText("2.30");
        tipDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView tip = activity.findViewById(R.id.driver_tip);
        // Waits until the tip text changes from the earlier 4.50, since the custom amount is
        // applied asynchronously.
        assertTrue(AppHost.runUntil(() -> !"SGD 4.50".equals(tip.getText().toString()), 5000));
        assertEquals("SGD 2.30", tip.getText().toString());
        // The typed S$2.30 gives 29.65 + 2.30 = 31.95.
        assertEquals("SGD 31.95", ((TextView) activity.findViewById(R.id.actionButtonSubtitleTextView)).getText().toString());

        activity.findViewById(R.id.action_button).performClick();
        Intent[] next = {null};
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(PostCheckoutActivityV2.class.getName(), next[0].getComponent().getClassName());
        assertEquals(String.valueOf(cart), next[0].getStringExtra("intent-order-cart-id-key"));
        JsonObject order = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject();
        assertTrue(order.has("submitted_at") && !order.get("submitted_at").isJsonNull());
        // Stored in cents: the S$2.30 typed is 230.
        assertEquals(230, order.getAsJsonArray("store_order_carts").get(0).getAsJsonObject().get("tip_amount").getAsInt());
    }

    @Test
    public void addressOutsideTheStoresAreaStopsCheckout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int cart = cartOf2240(app);
        // Adds an address outside the store's area before the screen loads.
        AppHost.api("POST", "v2/consumers/me/addresses/", "{\"uuid\":\"pl-jurong\"}");
        CheckoutActivityV2 activity = Robolectric.buildActivity(CheckoutActivityV2.class).setup().get();
        String outOfRange = activity.getString(R.string.store_out_of_delivery_range_dialog_content);
        assertTrue(AppHost.runUntil(() -> shownDialogSaying(outOfRange) != null, 20000));
        JsonObject order = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject();
        // Passes whether the field is absent or null: the out-of-range dialog stops the order
        // before submission.
        assertTrue(!order.has("submitted_at") || order.get("submitted_at").isJsonNull());
    }

    @Test
    public void okOnAGoneCartAndTheUpArrowReturnToTheCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // The cart holds nothing from any store (emptied on another device, say): checkout can't go on.
        CheckoutActivityV2 gone = Robolectric.buildActivity(CheckoutActivityV2.class).setup().get();
        String killed = gone.getString(R.string.cart_killed_message);
        assertTrue(AppHost.runUntil(() -> shownDialogSaying(killed) != null, 20000));
        // Queued launches are cleared, so the OK tap's launch is the one checked.
        shadowOf(app).clearNextStartedActivities();
        ((AlertDialog) shownDialogSaying(killed)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.leftFor(app, gone, OrderCartActivity.class);

        // One item in the same cart makes it fillable again, so a new screen gets an enabled
        // button.
        AppHost.api("POST", "v2/order_carts/" + AppHost.currentCartId() + "/order_items/", "{\"store\":101,\"item\":403}");
        CheckoutActivityV2 filled = Robolectric.buildActivity(CheckoutActivityV2.class).setup().get();
        assertTrue(AppHost.runUntil(() -> filled.findViewById(R.id.action_button).isEnabled(), 20000));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tapNavigation(filled.findViewById(R.id.action_bar));
        AppHost.leftFor(app, filled, OrderCartActivity.class);
    }

    private static Dialog shownDialogSaying(String text) {
        // Scans every dialog shown so far, including dismissed ones, which is why isShowing is
        // tested too.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs without a standard message view are skipped.
            if (dialog.isShowing() && message != null && text.equals(message.getText().toString())) {
                return dialog;
            }
        }
        // Null lets the callers' runUntil keep polling until the dialog appears.
        return null;
    }

    /** Signs in and fills the app's current cart (made at sign-in) with S$22.40 of Noodle Bar items. */
    public static int cartOf2240(Application app) throws Exception {
        AppHost.signIn(app, "pax-1002");
        // The cart made at sign-in, read back from the app.
        int cart = AppHost.currentCartId();
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":401,\"options\":[602,603]}");
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403}");
        // Item 401 with options 602 and 603 plus one item 403 makes S$22.40, the base under the
        // 29.65 total before tip that both checkout tests rely on.
        return cart;
    }
}
