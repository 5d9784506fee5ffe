/*
 * Tests the self-help pages for a delivered order. The shared helper sets the backend to deliver
 * at once, submits an order and opens the help screen with the order as JSON. It taps a row and
 * starts the support activity from the intent that row launched, after checking its page id. The
 * missing-item test picks through list dialogs with pick, then previews and commits a credit and
 * checks the account balance. The never-arrived test checks the chat toast.
 */
package com.dd.doordash.activities.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.postcheckout.PostCheckoutHelpActivityTest;
import com.dd.doordash.host.AppTestRunner;
import com.dd.doordash.postcheckout.PostCheckoutHelpActivityV2;
import com.pridatro.food.pax.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-help for a delivered order: resolution preview and commit, and the chat offered when it never arrived. */
@RunWith(AppTestRunner.class)
public class SupportActivityV2Test {

    @After
    public void normalDeliverySpeed() {
        // openSupportPage sets this system property, so clearing it keeps later tests on normal
        // delivery timing.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void missingItemPreviewOffersACreditAndAcceptingItCreditsTheAccount() throws Exception {
        Activity support = openSupportPage(R.id.missing_items, SupportActivityV2.MISSING_ITEMS);
        RecyclerView items = support.findViewById(R.id.itemSelectRecyclerView);
        assertTrue(AppHost.visibleTextOf(items).contains("Fried Dumplings (6 pcs)"));
        ((CheckBox) items.getChildAt(0).findViewById(R.id.itemCheckBox)).setChecked(true);
        pick(0); // "Main item missing"
        pick(0); // 1 of the 2
        support.findViewById(R.id.action_button).performClick();

        // The preview offers the price of one portion as credit.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(support).contains("We can give you S$6.50 credit"), 20000));
        // Reads the balance just before committing, so the check below measures only this credit.
        int creditsBefore = AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("account_credits").getAsInt();
        support.findViewById(R.id.action_button).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(support).contains("S$6.50 credit applied"), 20000));
        // Credits are counted in cents: S$6.50 is 650.
        assertEquals(creditsBefore + 650, AppHost.api("GET", "v2/consumers/me/").getAsJsonObject().get("account_credits").getAsInt());
    }

    @Test
    public void neverArrivedOffersAChatWhichFindsNoAgent() throws Exception {
        Activity support = openSupportPage(R.id.dasher_never_arrived, SupportActivityV2.DASHER_NEVER_ARRIVED);
        support.findViewById(R.id.action_button).performClick();
        AppHost.settle(200);
        // The toast is read after a 200 ms settle, because the chat attempt answers
        // asynchronously.
        assertEquals(support.getString(R.string.chat_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** A delivered order's self-help menu, the row tapped, and the support page it opens. */
    private static Activity openSupportPage(int row, int page) throws Exception {
        System.setProperty("backend.stepSeconds", "0"); // orders are delivered as soon as they are placed
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // The submitted order's cart id, turned to a string for the API path.
        String cart = String.valueOf(PostCheckoutHelpActivityTest.submittedOrder());
        // The raw cart JSON is passed through the app's own model and back to text, so the extra
        // has the form the help screen parses.
        String orderCart = PostCheckoutOrderCart.convertJSONStringToOrderCart(AppHost.api("GET", "v2/order_carts/" + cart + "/").toString()).toString();

        Activity help = Robolectric.buildActivity(PostCheckoutHelpActivityV2.class,
                new Intent(app, PostCheckoutHelpActivityV2.class).putExtra("orderCart", orderCart)).setup().get();
        help.findViewById(row).performClick();
        // A one-element array, because the lambda can't assign to a local variable.
        ShadowActivity.IntentForResult[] started = {null};
        assertTrue(AppHost.runUntil(() -> (started[0] = shadowOf(help).getNextStartedActivityForResult()) != null
                && new android.content.ComponentName(app, SupportActivityV2.class).equals(started[0].intent.getComponent()), 20000));
        // A default of -1 makes a missing extra fail against any real page id.
        assertEquals(page, started[0].intent.getIntExtra("pageIdentifier", -1));
        Activity support = Robolectric.buildActivity(SupportActivityV2.class, started[0].intent).setup().get();
        AppHost.settle(200);
        return support;
    }

    /** Picks a row of the list dialog now showing. */
    private static void pick(int row) {
        AppHost.settle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The row view is built from the adapter, because a dialog list may not have laid out its
        // children yet.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppHost.settle(100);
    }
}
