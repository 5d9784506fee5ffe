package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RecentOrderActivityTest {

    /** A past order opens on its status and store; without an order id the screen closes. */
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

        Activity none = Robolectric.buildActivity(RecentOrderActivity.class,
                RecentOrderActivity.createIntent(app, "")).setup().get();
        assertTrue(none.isFinishing());
    }
}
