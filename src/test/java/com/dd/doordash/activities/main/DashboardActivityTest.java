/*
 * Drives the home screen end to end for a signed-in user whose cart is filled through the backend
 * before the activity starts. The test waits for the store list and the cart footer, then follows
 * the footer into the cart. It brings the activity back through its lifecycle to check the tab
 * host, then opens the drawer and follows its header into the address book. Each launch is read
 * from the application's shadow queue, so the queue is cleared first to leave only the launches
 * the test causes.
 */
package com.dd.doordash.activities.main;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TabWidget;

import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DashboardActivityTest {

    @Test
    public void homeListsStoresAndLeadsToCartAndAddressBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned intent is the screen sign-in leads to, and here it is the one the dashboard
        // is built with.
        Intent home = AppHost.signIn(app, "pax-1002");
        // The user already has a cart with a dumpling plate (put there over the backend's API).
        String cart = AppHost.api("POST", "v2/order_carts/", "{\"store\":101,\"menu\":201}").getAsJsonObject().get("id").getAsString();
        // Two of item 403 go into that cart, which is why the footer later reads "2 items".
        AppHost.api("POST", "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403,\"quantity\":2}");

        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, home).setup();
        DashboardActivity dashboard = controller.get();
        // Waits up to 20 s, because the list and the footer only appear once the backend answers.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("All restaurants")
                && dashboard.cartInfoFooter.isShown(), 20000));
        List<String> shown = AppHost.visibleText(dashboard);
        // The entry two places after the header must be the first store; the wait above guarantees
        // the header is present, so indexOf never gives -1 here.
        assertEquals("Noodle Bar", shown.get(shown.indexOf("All restaurants") + 2));
        // The Drinks and Orders tabs exist but their strip is hidden, so their labels must not be
        // visible text.
        assertFalse(shown.contains("Drinks") || shown.contains("Orders"));
        assertEquals("Noodle Bar · 2 items", dashboard.cartFooterDescription.getText().toString());
        // Drops launches queued during setup, so the next read returns the activity opened by the
        // footer tap.
        shadowOf(app).clearNextStartedActivities();

        dashboard.cartInfoFooter.performClick();
        assertEquals(OrderCartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back from the cart, the home still has its three tabs (Food, Drinks, Orders) in the hidden tab strip.
        controller.pause().stop().restart().resume();
        // The hidden strip still holds all three tabs after pause, stop, restart and resume.
        assertEquals(3, ((TabWidget) dashboard.findViewById(android.R.id.tabs)).getTabCount());
        assertFalse(AppHost.visibleText(dashboard).contains("Orders"));

        AppHost.openDrawer(dashboard.getToolbar(), dashboard.drawerLayout);
        NavigationView drawer = dashboard.findViewById(R.id.navigation_menu);
        assertEquals("Tanjong Pagar Centre", AppHost.visibleTextOf(drawer.getHeaderView(0).findViewById(R.id.navigation_delivery_address)));
        drawer.getHeaderView(0).performClick();
        // The cart launch was already consumed above, so this read returns the header tap's
        // launch.
        assertEquals(AddressBookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
