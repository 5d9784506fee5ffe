package com.dd.doordash.activities.main;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TabWidget;

import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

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
        Intent home = AppHost.signIn(app, "pax-1002");
        // The user already has a cart with a dumpling plate (put there over the backend's API).
        String token = post(null, "v2/auth/partner_login/", "{\"partner_token\":\"partner:pax-1002\",\"partner\":\"grab\"}").get("token").getAsString();
        String cart = post(token, "v2/order_carts/", "{\"store\":101,\"menu\":201}").get("id").getAsString();
        post(token, "v2/order_carts/" + cart + "/order_items/", "{\"store\":101,\"item\":403,\"quantity\":2}");

        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, home).setup();
        DashboardActivity dashboard = controller.get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("All restaurants")
                && dashboard.cartInfoFooter.isShown(), 20000));
        List<String> shown = AppHost.visibleText(dashboard);
        assertEquals("Noodle Bar", shown.get(shown.indexOf("All restaurants") + 2));
        assertFalse(shown.contains("Drinks") || shown.contains("Orders"));
        assertEquals("Noodle Bar · 2 items", dashboard.cartFooterDescription.getText().toString());
        shadowOf(app).clearNextStartedActivities();

        dashboard.cartInfoFooter.performClick();
        assertEquals(OrderCartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back from the cart, the home still has its three tabs (Food, Drinks, Orders) in the hidden tab strip.
        controller.pause().stop().restart().resume();
        assertEquals(3, ((TabWidget) dashboard.findViewById(android.R.id.tabs)).getTabCount());
        assertFalse(AppHost.visibleText(dashboard).contains("Orders"));

        AppHost.openDrawer(dashboard.getToolbar(), dashboard.drawerLayout);
        NavigationView drawer = dashboard.findViewById(R.id.navigation_menu);
        assertEquals("Tanjong Pagar Centre", AppHost.visibleTextOf(drawer.getHeaderView(0).findViewById(R.id.navigation_delivery_address)));
        drawer.getHeaderView(0).performClick();
        assertEquals(AddressBookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static JsonObject post(String token, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                .getSharedPreferences("DoorDashConsumer", 0).getString(ConsumerRetrofitFactory.BASE_URL_KEY, null) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "JWT " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
