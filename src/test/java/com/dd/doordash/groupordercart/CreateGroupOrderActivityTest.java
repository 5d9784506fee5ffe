/*
 * Creates a group order with a per-person spending limit and checks that the store menu opens for
 * it. The limit is typed into the dialog that opens from the limit row, and the row then shows it
 * formatted. The action button creates the group cart. The FoodStoreMenuActivity intent carries
 * the cart hash, and that hash is used to read the cart back over the API.
 */
package com.dd.doordash.groupordercart;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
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
public class CreateGroupOrderActivityTest {

    @Test
    public void groupOrderWithAPerPersonLimitIsCreatedAndItsMenuOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // Arguments 101 and 201 are the store and menu used elsewhere in these tests. signIn has
        // just started a fresh backend.
        CreateGroupOrderActivity activity = Robolectric.buildActivity(CreateGroupOrderActivity.class,
                CreateGroupOrderActivity.createIntent(app, 101, 201, "Food")).setup().get();
        // The button is enabled only once the screen has loaded, so the test polls for it.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.action_button).isEnabled(), 20000));

        activity.findViewById(R.id.max_per_person_container).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("12.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the update that the dialog's OK posts before the label is read.
        AppHost.settle(100);
        assertEquals("SGD 12.50", ((TextView) activity.findViewById(R.id.max_per_person_text_view)).getText().toString());

        activity.findViewById(R.id.action_button).performClick();
        Intent[] next = {null};
        assertTrue(AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertEquals(FoodStoreMenuActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject group = AppHost.api("GET", "v2/order_carts/" + next[0].getStringExtra("group_order_cart_hash") + "/").getAsJsonObject();
        assertTrue(group.get("is_group").getAsBoolean());
        // The limit of 12.5 entered above is stored as 1250, in cents.
        assertEquals(1250, group.get("max_individual_cost").getAsInt());
        // Exactly one group cart exists, because signIn connected a freshly seeded backend for
        // this test.
        assertEquals(1, AppHost.api("GET", "v2/consumers/me/group_order_carts/").getAsJsonArray().size());
    }
}
