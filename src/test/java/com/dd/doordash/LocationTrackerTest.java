/*
 * Signs in, opens the food store menu with location permission granted, and feeds the device one
 * GPS fix far from the saved address. It then checks that a dialog asks the user to confirm the
 * delivery address.
 */
package com.dd.doordash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LocationTrackerTest {

    /** The store menu asks for one fix; one far from the default address asks to check it. */
    @Test
    public void deviceFixFarFromTheDefaultAddressAsksToCheckIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // Without the fine-location grant the menu would not listen for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Store 101 is the Noodle Bar, whose name the next line waits for.
        Activity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 101, null, false)).setup().get();
        // The result is not asserted; the wait only makes sure the menu has loaded before the fix
        // arrives.
        AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Noodle Bar"), 20000);

        // The device gets its first fix at Bugis Junction, about 1.7 miles from the Tanjong Pagar address.
        Location bugis = new Location(LocationManager.GPS_PROVIDER);
        bugis.setLatitude(1.2996);
        bugis.setLongitude(103.8555);
        bugis.setTime(System.currentTimeMillis());
        // The shadow location manager hands this fix to the listeners the menu registered.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(bugis);

        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the prefix is checked, because the rest of the message names the address.
        assertTrue(message.getText().toString().startsWith("Your order will be delivered to"));
    }
}
