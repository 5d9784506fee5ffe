/*
 * Checks the order history list and the open group carts list. The test places a normal order and
 * creates a group cart for a second store over the API. It then waits for both to show in the
 * history and taps rows to check the intents that open a past order and a group cart's menu.
 * rowWith finds the first RecyclerView in the window by depth-first search and returns the
 * matching row.
 */
package com.dd.doordash.recentorders;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsActivity;
import com.dd.doordash.postcheckout.RecentOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RecentOrdersActivityTest {

    @Test
    public void pastOrdersAndOpenGroupCartsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        String noodles = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        // shortened_url is kept so the hash the menu receives can be matched against its tail.
        String hash = AppHost.api("POST", "v2/order_carts/", "{\"store\":102,\"is_group\":true}").getAsJsonObject().get("shortened_url").getAsString();

        RecentOrdersActivity history = Robolectric.buildActivity(RecentOrdersActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(history).containsAll(
                java.util.Arrays.asList("Your group cart", "Green Bowl", "Previous orders", "Noodle Bar", "1 item")), 20000));
        rowWith(history, "Noodle Bar").performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RecentOrderActivity.class.getName(), opened.getComponent().getClassName());
        // The row hands its own cart id to the order screen, matching the id that placeOrder
        // returned.
        assertEquals(noodles, opened.getStringExtra(RecentOrderActivity.INTENT_ORDER_CART_ID_KEY));

        OpenGroupOrderCartsActivity open = Robolectric.buildActivity(OpenGroupOrderCartsActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(open).contains("Green Bowl"), 20000));
        rowWith(open, "Green Bowl").performClick();
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(FoodStoreMenuActivity.class.getName(), menu.getComponent().getClassName());
        // The group cart link ends in /g/ followed by the hash, so the extra must equal that final
        // segment.
        assertTrue(hash.endsWith("/g/" + menu.getStringExtra("group_order_cart_hash")));
        assertEquals(102, menu.getIntExtra("store_id", 0));
    }

    private static View rowWith(android.app.Activity activity, String text) {
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Searches from the last child back, so when several rows match, the one with the highest
        // child index wins.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (AppHost.visibleTextOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Only the child views currently laid out are searched, so a row scrolled off screen is
        // not found.
        throw new AssertionError("no row with " + text);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the tree holds no RecyclerView.
        return null;
    }

}
