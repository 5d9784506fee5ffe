/*
 * Tests the cart screen against a cart filled through the host's API rather than through the
 * menus. The first test adds two items to the signed-in user's current cart and checks lines,
 * prices, promo and fees. It then opens one line for editing, deletes the other from a long-press
 * sheet and reaches checkout through the minimum-subtotal dialog. The second test uses a drinks
 * item to check that checkout asks for the user's age, and that after a recreation the old dialog
 * is gone and a new one leads on to checkout. The third makes a group cart and expects no
 * group-order offer.
 */
package com.dd.doordash.ordercart;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.doordash.checkout.CheckoutActivityV2;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.item.AddItemActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderCartActivityTest {

    @Test
    public void cartListsItemsAndCostsRemovesAnItemAndChecksTheMinimumSubtotal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // The app makes the user's current cart at sign-in; items go into it, as the menu adds them.
        int cart = AppHost.currentCartId();
        // Beef Noodle Soup 10.90 + Large 2.00 + Extra beef 3.00, and Fried Dumplings 6.50.
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":401,\"quantity\":1,\"options\":[602,603]}");
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403,\"quantity\":1}");

        OrderCartActivity activity = Robolectric.buildActivity(OrderCartActivity.class).setup().get();
        // Waits for the second line, so both lines have loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Fried Dumplings (6 pcs)"), 20000));
        // Lines with their options and prices; checkout shows the total before tip: 22.40 + 2.99
        // delivery + 2.24 service + 2.02 tax.
        assertTrue(AppHost.visibleText(activity).containsAll(Arrays.asList(
                "Beef Noodle Soup", "Size: Large", "Add-ons: Extra beef", "SGD 15.90", "SGD 6.50", "SGD 29.65")));
        // The payment-promo banner offers the featured code the cart qualifies for.
        assertTrue(AppHost.visibleText(activity).contains("S$5 off orders of S$15 or more"));
        // The user's own cart can become a group order from the bar.
        assertTrue(AppHost.visibleText(activity).contains("Group order"));
        RecyclerView list = activity.findViewById(R.id.fragmentRecyclerView);
        // Scrolling to the last adapter position brings the fee rows onto the screen, since a
        // RecyclerView only attaches views for what is visible.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(200);
        // S$22.40 is 15.90 plus 6.50, and SGD 4.26 is the 2.24 service plus the 2.02 tax quoted
        // above.
        assertTrue(AppHost.visibleText(activity).containsAll(Arrays.asList("S$22.40", "SGD 4.26", "S$2.99")));
        // Scrolls back to the top because row() looks only among the attached children.
        list.scrollToPosition(0);
        AppHost.settle(200);

        // Tapping a line opens it for editing.
        row(activity, "Beef Noodle Soup").performClick();
        AppHost.settle(200);
        // The edit intent carries the order item as a string extra, checked here for the item's
        // name.
        android.content.Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("order-item").contains("Beef Noodle Soup"));

        // Long press, then Delete in the sheet removes the line.
        row(activity, "Fried Dumplings (6 pcs)").performLongClick();
        AppHost.settle(200);
        EditItemBottomSheetFragment sheet = null;
        // Keeps the last EditItemBottomSheetFragment among the manager's fragments; if none was
        // added, sheet stays null and the next line throws.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof EditItemBottomSheetFragment ? (EditItemBottomSheetFragment) f : sheet;
        }
        sheet.getDialog().findViewById(R.id.delete_item_button).performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.visibleText(activity).contains("Fried Dumplings (6 pcs)"), 20000));
        // The subtotal is in cents: 1590 is the 15.90 left after the 6.50 dumplings are removed.
        assertEquals(1590, AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().get("subtotal").getAsInt());

        // 15.90 is short of the store's 25.00 free-delivery minimum: the dialog says so first.
        activity.findViewById(R.id.action_button).performClick();
        AppHost.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 25.00 minus 15.90 gives the 9.10 the dialog asks for.
        assertTrue(AppHost.visibleTextOf(dialog.getWindow().getDecorView()).contains("Add SGD 9.10 more"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        // The positive button goes on to checkout despite the shortfall.
        assertEquals(CheckoutActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDrinksCartAsksTheAgeBeforeCheckoutAndAsksAnewAfterARecreation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        int cart = AppHost.currentCartId();
        // A single item from the drinks store is enough for checkout to ask the user's age.
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":104,\"item\":411,\"quantity\":1}");
        ActivityController<OrderCartActivity> controller = Robolectric.buildActivity(OrderCartActivity.class).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(controller.get()).contains("Shiraz (750ml)"), 20000));
        controller.get().findViewById(R.id.action_button).performClick();
        AppHost.settle(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Recreated, as on a rotation, the screen shows the cart again, without a stale age dialog.
        controller.recreate();
        OrderCartActivity activity = controller.get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Shiraz (750ml)"), 20000));
        // No dialog has been opened since the recreation, so the latest dialog is the one from
        // before it, and it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.action_button).performClick();
        AppHost.settle(200);
        AlertDialog age = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alcohol_agreement_title), ((android.widget.TextView) age.findViewById(R.id.alertTitle)).getText().toString());
        // Cleared so the next started activity is the one the accept button launches.
        shadowOf(app).clearNextStartedActivities();
        age.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        assertEquals(CheckoutActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupCartOffersNoGroupOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // Called only for its effect, so the user's own cart exists first and the group cart is a
        // second one.
        AppHost.currentCartId();
        // The group cart's id is read from the create response, and the item goes into that cart.
        int group = AppHost.api("POST", "v2/order_carts/", "{\"store\":101,\"is_group\":true}").getAsJsonObject().get("id").getAsInt();
        AppHost.api("POST", "v2/order_carts/" + group + "/order_items/", "{\"store\":101,\"item\":403,\"quantity\":1}");

        OrderCartActivity activity = Robolectric.buildActivity(OrderCartActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Fried Dumplings (6 pcs)"), 20000));
        // The bar offers editing the cart, but no group order for a cart that is already a group's.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(activity).contains("Edit"), 5000));
        assertFalse(AppHost.visibleText(activity).contains("Group order"));
    }

    /**
     * Searches only the RecyclerView's attached children, so the row must be on screen. It returns
     * the row's cartItemLayout, the view that takes clicks, and throws an AssertionError when no
     * row matches.
     */
    private static View row(OrderCartActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.fragmentRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppHost.visibleTextOf(child).contains(name)) {
                return child.findViewById(R.id.cartItemLayout);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
