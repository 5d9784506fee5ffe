/*
 * Drives the drinks store menu screen under Robolectric with a signed-in customer, judging each
 * step by the text the screen shows. The first test opens store 104 directly and closes the
 * busy-time fee dialog. It then opens a category, narrows it with a sub-category filter and checks
 * that tapping an item starts the add-item screen with the store id and vertical extras. The
 * second test reaches the same store from the home screen's Drinks entry and replays that launch
 * intent twice, once to leave by back and once by the toolbar's up button.
 */
package com.dd.doordash.menu.alcohol;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.item.AddItemActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AlcoholStoreMenuActivityTest {

    @Test
    public void menuShowsCategoriesAndACategoryItsItemsWithSubCategoryFilters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity menu = Robolectric.buildActivity(AlcoholStoreMenuActivity.class,
                AlcoholStoreMenuActivity.createIntent(app, 104, null, false)).setup().get();
        // Waiting up to 20 seconds for a category name ensures the menu has loaded before any
        // dialog or list is inspected.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Beer"), 20000));
        // Its busy-time fee is told once, in a dialog that OK closes.
        AlertDialog surge = null;
        // Scans every dialog shown so far and keeps the last AlertDialog still showing; if none
        // qualifies, surge stays null and the next assert fails.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            surge = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : surge;
        }
        assertTrue(surge != null);
        assertEquals(app.getString(R.string.surge_title), ((TextView) surge.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("The delivery fee went from SGD 3.99 to SGD 4.99 because of high demand.", ((TextView) surge.findViewById(android.R.id.message)).getText().toString());
        surge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        assertFalse(surge.isShowing());
        // Read after the dialog has closed, so index 0 is the store name at the top of the screen.
        List<String> shown = AppHost.visibleText(menu);
        assertEquals("Cellar & Co", shown.get(0));
        assertTrue(shown.contains("Wine") && shown.contains("Craft Lager 6-pack"));

        // The menu has fewer product codes than the tiered layout needs, so its categories open as item lists.
        AppHost.tap(menu, "Wine");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Shiraz (750ml)"), 20000));
        assertTrue(AppHost.visibleText(menu).contains("Sauvignon Blanc (750ml)"));
        // Beer's pack drops out once Wine is open, which shows the list holds only that category's
        // items.
        assertFalse(AppHost.visibleText(menu).contains("Craft Lager 6-pack"));
        Toolbar toolbar = menu.findViewById(R.id.menu_items_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Red Wine"), 20000));
        AppHost.tap(menu, "Red Wine");
        // The button label counts matches: with Red Wine picked only the Shiraz remains, hence 1.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Show 1 items"), 20000));
        AppHost.tap(menu, "Show 1 items");
        AppHost.settle(200);
        assertFalse(AppHost.visibleText(menu).contains("Sauvignon Blanc (750ml)"));

        // Clearing queued starts makes getNextStartedActivity return the intent from this tap and
        // not an earlier one.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(menu, "Shiraz (750ml)");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("store-id", 0));
        // Read with 0 as default, so a missing extra fails the assert instead of matching by
        // chance.
        assertEquals(1, next.getIntExtra(AddItemActivity.BUSINESS_VERTICAL_KEY, 0));
    }

    @Test
    public void backAndUpOnAStoreOpenedFromDrinksReturnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, AppHost.signIn(app, "pax-1002")).setup().get();
        AppHost.tapInDrawer(home, home.findViewById(R.id.explore_drawer_layout), "Drinks");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(home).contains("Cellar & Co"), 20000));
        shadowOf(app).clearNextStartedActivities();
        AppHost.rowWithText(home, "Cellar & Co").performClick();
        // Kept and reused below, so back and up are both checked on an identical launch.
        Intent store = shadowOf(app).getNextStartedActivity();

        Activity menu = Robolectric.buildActivity(AlcoholStoreMenuActivity.class, store).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Beer"), 20000));
        menu.onBackPressed();
        AppHost.leftFor(app, menu, DashboardActivity.class);

        Activity again = Robolectric.buildActivity(AlcoholStoreMenuActivity.class, store).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(again).contains("Beer"), 20000));
        // A fresh instance is needed because the first has been left; this one is left through the
        // toolbar's navigation button instead of back.
        AppHost.tapNavigation(again.findViewById(R.id.toolbar));
        AppHost.leftFor(app, again, DashboardActivity.class);
    }

}
