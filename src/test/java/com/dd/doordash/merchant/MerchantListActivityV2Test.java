/*
 * Checks the merchant list screen for two kinds of list, a named category and a cuisine, with a
 * signed-in customer. The category list must show its title, order the open stores by how soon
 * they deliver and leave out the closed one. The cuisine list must show only matching stores, and
 * tapping a row must start the restaurant menu with that store's id.
 */
package com.dd.doordash.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantListActivityV2Test {

    @Test
    public void listsTheStoresOfACategoryOrACuisineAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");

        Activity fastest = Robolectric.buildActivity(MerchantListActivityV2.class, MerchantListActivityV2.makeIntentForCategory(
                app, "fastest", "Fastest near you", "Stores that deliver soonest")).setup().get();
        // Cellar & Co is expected last in this list, so waiting for it lets the whole list render
        // first.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(fastest).contains("Cellar & Co"), 20000));
        List<String> shown = AppHost.visibleText(fastest);
        assertTrue(shown.contains("Fastest near you"));
        // Open stores only, soonest first.
        assertTrue(shown.indexOf("Green Bowl") < shown.indexOf("Noodle Bar") && shown.indexOf("Noodle Bar") < shown.indexOf("Cellar & Co"));
        assertFalse(shown.contains("Pizza Corner"));

        Activity healthy = Robolectric.buildActivity(MerchantListActivityV2.class,
                MerchantListActivityV2.makeIntentForCuisine(app, "Healthy", "")).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(healthy).contains("Green Bowl"), 20000));
        assertFalse(AppHost.visibleText(healthy).contains("Noodle Bar"));
        // Clears earlier starts so the next started intent is the one from this row.
        shadowOf(app).clearNextStartedActivities();
        AppHost.rowWithText(healthy, "Green Bowl").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FoodStoreMenuActivity.class.getName(), next.getComponent().getClassName());
        // Read under the menu's own key constant, with 0 as default if the extra is absent.
        assertEquals(102, next.getIntExtra(FoodStoreMenuActivity.STORE_ID_KEY, 0));
    }

}
