/*
 * Drives the item screen from a store menu and checks what the backend's cart ends up holding, not
 * only what the screen shows. One test adds a noodle soup with a size, add-ons, a quantity and
 * instructions, then reopens that line from the cart and edits it. The other fills the cart from
 * one store, then shows that an item from a second store replaces it only once the discard dialog
 * is confirmed. Each test signs in first, and both read the cart back through cartLine, which
 * fails unless the cart holds exactly one order with one line.
 */
package com.dd.doordash.item;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddItemActivityTest {

    @Test
    public void addsTheItemWithItsOptionsToTheBackendCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 101, null, false)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Sides & Drinks"), 20000));
        // getNextStartedActivity takes from a queue, so clearing it here makes the next read
        // return the intent the tap starts, not one left over from building the menu.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(menu, "Beef Noodle Soup");
        // Robolectric records the started intent but does not launch it, so the test builds
        // AddItemActivity from that intent itself.
        Activity add = Robolectric.buildActivity(AddItemActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(add).contains("Extra beef"), 20000));
        View addButton = add.findViewById(R.id.action_button);
        assertFalse(addButton.isEnabled());  // the size is required

        // Picking the size meets the requirement that kept the button disabled above.
        AppHost.tap(add, "Large");
        AppHost.tap(add, "Extra beef");
        AppHost.tap(add, "Soft-boiled egg");
        AppHost.tap(add, "Chili oil");  // a third add-on is one over the maximum of 2
        // The quantity starts at 1, so one tap makes it 2, the quantity read back from the cart
        // below.
        add.findViewById(R.id.item_quantity_plus_button).performClick();
        ((EditText) add.findViewById(R.id.dasher_instructions_edit_text)).setText("No spring onions");
        AppHost.settle(100);
        assertTrue(addButton.isEnabled());
        addButton.performClick();
        // The cart is read only after the screen finishes, so the add has gone through by then.
        assertTrue(AppHost.runUntil(add::isFinishing, 20000));

        // The subtitle shows the whole line's price: 2 at 1710 each is 3420 cents, shown as SGD
        // 34.20.
        assertEquals("SGD 34.20", AppHost.visibleTextOf(add.findViewById(R.id.actionButtonSubtitleTextView)));
        JsonObject line = cartLine();
        assertEquals(2, line.get("quantity").getAsInt());
        assertEquals("No spring onions", line.get("special_instructions").getAsString());
        // Only three ids come back for four taps, so the chili oil tap added nothing. The ids are
        // compared sorted, so the backend's order does not matter.
        assertEquals("[602,603,604]", optionIds(line));
        assertEquals(3420, line.get("unit_price").getAsInt() * 2);

        // Editing it from the cart: one more, and the egg dropped.
        Activity cart = Robolectric.buildActivity(OrderCartActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(cart).contains("Beef Noodle Soup"), 20000));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(cart, "Beef Noodle Soup");
        // Tapping the line in the cart opens the same AddItemActivity, filled from the existing
        // line.
        Activity edit = Robolectric.buildActivity(AddItemActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(edit).contains("Extra beef"), 20000));
        assertEquals("No spring onions", AppHost.visibleTextOf(edit.findViewById(R.id.dasher_instructions_edit_text)));
        // A second tap on a chosen add-on clears it.
        AppHost.tap(edit, "Soft-boiled egg");
        edit.findViewById(R.id.item_quantity_plus_button).performClick();
        edit.findViewById(R.id.action_button).performClick();
        assertTrue(AppHost.runUntil(edit::isFinishing, 20000));
        line = cartLine();
        assertEquals(3, line.get("quantity").getAsInt());
        // 604 is the id that leaves the list, so it belongs to the egg.
        assertEquals("[602,603]", optionIds(line));
        // Without the egg the unit price falls from 1710 to 1590, so the egg cost 120. The
        // quantity is the earlier 2 plus one.
        assertEquals(1590, line.get("unit_price").getAsInt());
    }

    @Test
    public void anItemFromAnotherStoreReplacesTheCartOnlyAfterConfirming() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity noodles = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 101, null, false)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(noodles).contains("Sides & Drinks"), 20000));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(noodles, "Fried Dumplings (6 pcs)");
        Activity dumplings = Robolectric.buildActivity(AddItemActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // An enabled button shows the item has loaded and needs no further choice before it can be
        // added.
        assertTrue(AppHost.runUntil(() -> dumplings.findViewById(R.id.action_button).isEnabled(), 20000));
        dumplings.findViewById(R.id.item_quantity_minus_button).performClick();  // never below 1
        // The starting quantity stays at 1x after the minus tap.
        assertEquals("1x", AppHost.visibleTextOf(dumplings.findViewById(R.id.item_quantity_text_view)));
        dumplings.findViewById(R.id.action_button).performClick();
        assertTrue(AppHost.runUntil(dumplings::isFinishing, 20000));

        // Store 102 is a second store. Its items show only after its "Salad Bowls" category is
        // tapped.
        Activity bowls = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 102, null, false)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(bowls).contains("Salad Bowls"), 20000));
        AppHost.tap(bowls, "Salad Bowls");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(bowls).contains("Tofu Poke Bowl"), 20000));
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(bowls, "Tofu Poke Bowl");
        Activity poke = Robolectric.buildActivity(AddItemActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> poke.findViewById(R.id.action_button).isEnabled(), 20000));
        poke.findViewById(R.id.action_button).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog names the store whose cart would be discarded, the one the dumplings came
        // from.
        assertEquals("Discard your cart from Noodle Bar?", ((TextView) discard.findViewById(android.R.id.message)).getText().toString());
        assertEquals(403, cartLine().getAsJsonObject("item").get("id").getAsInt());  // nothing changed yet
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(poke::isFinishing, 20000));
        // Since cartLine insists on a single line, this shows the poke bowl replaced the dumplings
        // rather than being added beside them.
        assertEquals(406, cartLine().getAsJsonObject("item").get("id").getAsInt());
    }

    /**
     * Makes two backend calls: the current cart gives the cart's id, then that id fetches the full
     * cart. Only the first store's orders are read.
     */
    private static JsonObject cartLine() throws Exception {
        JsonObject cart = AppHost.api("GET", "v2/order_carts/" + AppHost.api("GET", "v2/consumers/me/current_order_cart/").getAsJsonObject().get("id").getAsString() + "/").getAsJsonObject();
        JsonArray orders = cart.getAsJsonArray("store_order_carts").get(0).getAsJsonObject().getAsJsonArray("orders");
        assertEquals(1, orders.size());
        JsonArray lines = orders.get(0).getAsJsonObject().getAsJsonArray("order_items");
        assertEquals(1, lines.size());
        return lines.get(0).getAsJsonObject();
    }

    /**
     * Sorting and removing List.toString's spaces turns ids returned as 604, 602, 603 into
     * "[602,603,604]", so the comparison does not depend on order.
     */
    private static String optionIds(JsonObject line) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement option : line.getAsJsonArray("options")) {
            ids.add(option.getAsJsonObject().get("id").getAsInt());
        }
        Collections.sort(ids);
        return ids.toString().replace(" ", "");
    }

}
