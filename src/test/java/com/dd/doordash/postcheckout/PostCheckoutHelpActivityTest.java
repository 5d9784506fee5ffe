/*
 * Tests the order-help screen, opened with a cart id extra, for a delivered order and for one
 * still on its way; submittedOrder places each order directly through backend endpoints. For the
 * delivered case, backend.stepSeconds is set to zero. The first help row starts SupportActivity
 * for a result, the test fills that form, and hands the form's result back with receiveResult. It
 * then reads the stored request by reflection through supportRequests. For the order on its way,
 * dialogs change its instructions and then its address, and the results are checked through the
 * cart and address endpoints. listIn and textIn walk view trees to find a list and to gather a
 * dialog's text.
 */
package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioGroup;

import com.dd.doordash.activities.main.SupportActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.food.pax.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order help: changes to an order on its way; for a delivered one, an issue form whose request reaches the backend. */
@RunWith(AppTestRunner.class)
public class PostCheckoutHelpActivityTest {

    @After
    public void normalDeliverySpeed() {
        // The property is JVM-wide, so clearing it after each test keeps the zero pace set below
        // from reaching later tests.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void deliveredOrderOffersSupportPagesAndAMissingItemReportReachesTheBackend() throws Exception {
        System.setProperty("backend.stepSeconds", "0"); // orders are delivered as soon as they are placed
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // submittedOrder adds two of item 403 to the cart and submits it with no tip.
        int cart = submittedOrder();
        // The id of the first order line, at store_order_carts[0].orders[0].order_items[0].id, is
        // later compared with the item the report names.
        int line = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject()
                .getAsJsonArray("order_items").get(0).getAsJsonObject().get("id").getAsInt();

        // The help screen reads the cart id from this extra as a string.
        Activity help = Robolectric.buildActivity(PostCheckoutHelpActivity.class,
                new Intent(app, PostCheckoutHelpActivity.class).putExtra("intent-order-cart-id-key", String.valueOf(cart))).setup().get();
        // These options show only once the order has loaded as delivered.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(help).contains("Missing or incorrect items"), 20000));
        assertTrue(AppHost.visibleText(help).containsAll(List.of("What went wrong with your order?", "Poor food quality", "Delivery never arrived")));

        // The first row opens the missing-or-incorrect form for this order.
        RecyclerView options = help.findViewById(R.id.orderHelpRecyclerView);
        options.getChildAt(0).performClick();
        // The row starts the form for a result, so its intent comes from the for-result queue.
        // That intent is reused both to build the form and to return its answer.
        ShadowActivity.IntentForResult started = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(SupportActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the form is built from the
        // captured intent.
        Activity form = Robolectric.buildActivity(SupportActivity.class, started.intent).setup().get();
        AppHost.settle(200);
        RecyclerView items = form.findViewById(R.id.itemSelectRecyclerView);
        assertTrue(AppHost.visibleTextOf(items).contains("Fried Dumplings (6 pcs)"));
        items.getChildAt(0).performClick();
        AppHost.settle(100);
        // Tapping an item opens a popup window. listIn searches its content for the problem list,
        // which may sit inside wrapper views.
        ListView problems = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        problems.performItemClick(null, 1, 1); // "Item missing"
        // The first press moves past item selection. The radio group and text field are then
        // filled before a second press submits the form.
        form.findViewById(R.id.action_button).performClick();
        AppHost.settle(200);
        ((RadioGroup) form.findViewById(R.id.radioGroup)).check(0); // credits
        ((EditText) form.findViewById(R.id.textInputField)).setText("The dumplings were not in the bag");
        // Submitting must finish the form, leaving a result code and intent to hand back.
        form.findViewById(R.id.action_button).performClick();
        assertTrue(form.isFinishing());

        // The form's answer goes back to the help screen, which sends the request.
        shadowOf(help).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // latestDialogText gives an empty string until a dialog is showing, so the wait continues
        // until the confirmation appears.
        assertTrue(AppHost.runUntil(() -> latestDialogText().contains("We received your request"), 20000));
        // The last stored entry is the request this test just sent.
        JsonObject request = supportRequests().get(supportRequests().size() - 1);
        assertEquals("compensation_request", request.get("kind").getAsString());
        assertEquals("missing_or_incorrect", request.get("problem_type").getAsString());
        assertEquals("credits", request.get("voucher_type").getAsString());
        assertEquals("The dumplings were not in the bag", request.get("details").getAsString());
        // Exactly one reported line: the order item read earlier, with the problem picked in the
        // popup.
        JsonArray reported = request.getAsJsonArray("items");
        assertEquals(1, reported.size());
        assertEquals(line, reported.get(0).getAsJsonObject().get("order_item").getAsInt());
        assertEquals("missing", reported.get(0).getAsJsonObject().get("problem").getAsString());
    }

    @Test
    public void orderOnItsWayTakesNewInstructionsAndMovesToAnotherSavedAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        int cart = submittedOrder();
        // Adds a second saved address and keeps its id, to check later that the order moved to it.
        int office = AppHost.api("POST", "v2/consumers/me/addresses/", "{\"uuid\":\"pl-raffles\"}").getAsJsonObject().get("id").getAsInt();

        Activity help = Robolectric.buildActivity(PostCheckoutHelpActivity.class,
                new Intent(app, PostCheckoutHelpActivity.class).putExtra("intent-order-cart-id-key", String.valueOf(cart))).setup().get();
        // This heading is for an order not yet delivered; the test leaves backend.stepSeconds
        // unset and relies on the order still being on its way.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(help).contains("How can we help with your order?"), 20000));
        RecyclerView options = help.findViewById(R.id.orderHelpRecyclerView);

        // Change instructions: saved on the order's address, and the order takes them.
        options.getChildAt(1).performClick();
        AppHost.settle(200);
        // Row 1 opened a text prompt. The typed instructions are confirmed with its positive
        // button.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.textInputField)).setText("Call on arrival");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> latestDialogText().contains("Delivery instructions updated."), 20000));
        // Reads the order's delivery back from the cart endpoint to check that the instructions
        // landed on its delivery address.
        JsonObject delivery = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0).getAsJsonObject()
                .getAsJsonObject("delivery");
        assertEquals("Call on arrival", delivery.getAsJsonObject("delivery_address").get("dasher_instructions").getAsString());

        // Change address: the saved addresses the order can go to, pick one.
        options.getChildAt(0).performClick();
        // Row 0 lists the saved addresses in a dialog. Waiting for the new address's name confirms
        // that the list has loaded.
        assertTrue(AppHost.runUntil(() -> latestDialogText().contains("Raffles Place MRT"), 20000));
        ListView addresses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first listed address is expected to be the new one, since the confirmation below
        // names it.
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        assertTrue(AppHost.runUntil(() -> latestDialogText().contains("Your delivery address was changed to Raffles Place MRT."), 20000));
        delivery = AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().getAsJsonArray("store_order_carts").get(0).getAsJsonObject()
                .getAsJsonObject("delivery");
        // Matching by id shows that the order now goes to the address added above.
        assertEquals(office, delivery.getAsJsonObject("delivery_address").get("id").getAsInt());

        // Instructions typed now go to the address the order goes to, not the one it left.
        options.getChildAt(1).performClick();
        AppHost.settle(200);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.textInputField)).setText("Lobby B");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> latestDialogText().contains("Delivery instructions updated."), 20000));
        // All saved addresses as one JSON string, printed on failure. Both texts present means the
        // first address kept its instructions and the second received the new ones.
        String saved = AppHost.api("GET", "v2/consumers/me/addresses/").toString();
        assertTrue(saved, saved.contains("\"dasher_instructions\":\"Call on arrival\"") && saved.contains("\"dasher_instructions\":\"Lobby B\""));
    }

    /** Two dumplings in the signed-in user's cart, submitted over the backend's own endpoints. */
    public static int submittedOrder() throws Exception {
        // Works on the signed-in user's current cart, adding items and submitting over the API
        // without the UI.
        int cart = AppHost.currentCartId();
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403,\"quantity\":2}");
        // The submit call does not change the cart id, which stays the order's id for later calls.
        AppHost.api("POST", "v2/order_carts/" + cart + "/submit/", "{\"tip_amount\":0}");
        return cart;
    }

    /**
     * A depth-first search returning the first ListView in the tree, counting the view itself, or
     * null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String latestDialogText() {
        // Returns an empty string when no dialog exists or the latest one is not showing, so
        // callers' contains checks simply fail and their waits continue.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : textIn(dialog.getWindow().getDecorView());
    }

    private static String textIn(View view) {
        // Adds each TextView's text plus a space, then its children's text in tree order, so the
        // texts of neighbouring views do not run together.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textIn(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** What the backend stand-in recorded from the help screens (no endpoint reads it back). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> supportRequests() throws ReflectiveOperationException {
        Object backend = field(AppHost.class, null, "backend");
        // state's declared type is used as the class for finding carts, because getDeclaredField
        // sees only fields declared on the exact class given.
        Object carts = field(backend.getClass().getDeclaredField("state").getType(), field(backend.getClass(), backend, "state"), "carts");
        return (List<JsonObject>) field(carts.getClass(), carts, "feedback");
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField does not search superclasses, so type must be the declaring class.
        // setAccessible allows reading private fields, and a null owner reads a static one.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
