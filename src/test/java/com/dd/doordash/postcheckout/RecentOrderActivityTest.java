/*
 * Drives the single past-order screen end to end: it signs a user in, places an order through the
 * test host, opens the screen with that cart id, and waits for the received status and the store
 * name. It then checks that the close button leads to the dashboard and that an empty order id
 * makes the screen finish at once.
 */
package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RecentOrderActivityTest {

    /** A past order opens on its status and store, and its X goes home; without an order id the screen closes. */
    @Test
    public void showsTheOrderAndClosesWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        String cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");

        Activity order = Robolectric.buildActivity(RecentOrderActivity.class,
                RecentOrderActivity.createIntent(app, cart)).setup().get();
        String received = app.getString(R.string.status_order_received);
        boolean shown = AppHost.runUntil(() -> AppHost.visibleText(order).contains(received), 20000);
        assertTrue(AppHost.visibleText(order).toString(), shown && AppHost.visibleText(order).toString().contains("Noodle Bar"));
        // Its X goes to the home.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(order.findViewById(R.id.x_button).isShown());
        order.findViewById(R.id.x_button).performClick();
        AppHost.leftFor(app, order, DashboardActivity.class);

        Activity none = Robolectric.buildActivity(RecentOrderActivity.class,
                RecentOrderActivity.createIntent(app, "")).setup().get();
        // isFinishing is checked straight after setup, so the screen must decide to close during
        // its own creation.
        assertTrue(none.isFinishing());
    }
}
