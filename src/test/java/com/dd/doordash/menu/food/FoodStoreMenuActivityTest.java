/*
 * Exercises the restaurant menu screen under Robolectric with a signed-in customer, judging each
 * step by the text the screen shows. The first test opens store 101 and reads today's hours from
 * the store info sheet. It then opens a category and goes back, and in another category checks
 * that search and a tag filter each narrow the item list and that tapping an item starts the
 * add-item screen for that store. The second test opens the same store from the home list and
 * checks that back, up, and back after a recreation each lead home. The third opens a closed store
 * and expects a dialog saying so.
 */
package com.dd.doordash.menu.food;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FoodStoreMenuActivityTest {

    @Test
    public void menuShowsCategoriesAndACategoryListsItsItemsWithSearchAndFilters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 101, null, false)).setup().get();
        // Sides & Drinks is a category name; seeing it means the category list has loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Sides & Drinks"), 20000));
        List<String> shown = AppHost.visibleText(menu);
        // The store name must be the first visible text, above the categories.
        assertEquals("Noodle Bar", shown.get(0));
        assertTrue(shown.contains("Beef Noodle Soup") && shown.contains("Most popular") && shown.contains("Noodles"));
        // The store info sheet gives today's hours in the app's form.
        ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.restaurant_details, 0);
        AppHost.settle(200);
        // The sheet is a dialog, so its text is read from the latest dialog's window rather than
        // from the activity.
        assertTrue(AppHost.visibleTextOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("10:00 AM - 10:00 PM"));
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.tap(menu, "Most popular");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Dry Wonton Noodles"), 20000));
        // While a category is open the category list is hidden; the back press below must bring it
        // back.
        assertFalse(AppHost.visibleText(menu).contains("Sides & Drinks"));
        menu.onBackPressed();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Sides & Drinks"), 20000));

        AppHost.tap(menu, "Noodles");
        // A one-element array is used because a lambda can only change state through an
        // effectively final reference. Each poll ORs in whether Filter was visible without its
        // items, so one early sighting makes the later assertFalse fail.
        boolean[] filterBeforeItems = {false};  // the filter shows with the items it filters, not before
        assertTrue(AppHost.runUntil(() -> {
            List<String> now = AppHost.visibleText(menu);
            filterBeforeItems[0] |= now.contains("Filter") && !now.contains("Dry Wonton Noodles");
            return now.contains("Dry Wonton Noodles") && now.contains("Filter");
        }, 20000));
        assertFalse(filterBeforeItems[0]);
        assertTrue(AppHost.visibleText(menu).contains("Beef Noodle Soup"));
        assertFalse(AppHost.visibleText(menu).contains("Iced Lemon Tea"));

        Toolbar toolbar = menu.findViewById(R.id.menu_items_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        MaterialSearchView search = menu.findViewById(R.id.search_view);
        search.setQuery("wonton", true);
        AppHost.settle(200);
        assertTrue(AppHost.visibleText(menu).contains("Dry Wonton Noodles"));
        assertFalse(AppHost.visibleText(menu).contains("Beef Noodle Soup"));
        // Closing the search restores the full list; the 5 second wait gives it time to be
        // rebuilt.
        search.closeSearch();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Beef Noodle Soup"), 5000));

        // Filter on the Spicy tag: only the beef noodle soup is left.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Spicy"), 20000));
        AppHost.tap(menu, "Spicy");
        // Of the category's items only the beef noodle soup carries the Spicy tag, so the button
        // reads Show 1 items.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Show 1 items"), 20000));
        AppHost.tap(menu, "Show 1 items");
        AppHost.settle(200);
        assertTrue(AppHost.visibleText(menu).contains("Beef Noodle Soup"));
        assertFalse(AppHost.visibleText(menu).contains("Dry Wonton Noodles"));

        // Clears queued starts so the next started activity is the one this tap launches.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(menu, "Beef Noodle Soup");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("store-id", 0));
    }

    @Test
    public void backAndUpOnAStoreOpenedFromTheHomeReturnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, AppHost.signIn(app, "pax-1002")).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(home).contains("Noodle Bar"), 20000));
        shadowOf(app).clearNextStartedActivities();
        // Noodle Bar's row in the list of all restaurants: only that row shows its rating.
        AppHost.rowWithText(home, "✩4.6").performClick();
        // Kept and reused to build three fresh menu activities, one for each way of leaving.
        Intent store = shadowOf(app).getNextStartedActivity();

        Activity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class, store).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Sides & Drinks"), 20000));
        menu.onBackPressed();
        AppHost.leftFor(app, menu, DashboardActivity.class);

        Activity again = Robolectric.buildActivity(FoodStoreMenuActivity.class, store).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(again).contains("Sides & Drinks"), 20000));
        // This instance is left through the toolbar's navigation button instead of back.
        AppHost.tapNavigation(again.findViewById(R.id.toolbar));
        AppHost.leftFor(app, again, DashboardActivity.class);

        // Recreated, as on a rotation, the screen still goes home on back.
        ActivityController<FoodStoreMenuActivity> rotated = Robolectric.buildActivity(FoodStoreMenuActivity.class, store).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // controller then hands out the new instance. That is why rotated.get() is called each
        // time rather than kept in a variable.
        rotated.recreate();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(rotated.get()).contains("Sides & Drinks"), 20000));
        shadowOf(app).clearNextStartedActivities();
        rotated.get().onBackPressed();
        // The start of the home activity is asserted directly here, in addition to the leftFor
        // check below.
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppHost.leftFor(app, rotated.get(), DashboardActivity.class);
    }

    @Test
    public void closedStoreSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 103, null, false)).setup().get();
        // The wait ends only once the latest dialog is an AlertDialog that is showing.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        // The store name still shows on the screen behind the dialog.
        assertTrue(AppHost.visibleText(menu).contains("Pizza Corner"));
        List<String> dialogText = new ArrayList<>();
        // Collects the message and the title, each only if that view exists, so the check passes
        // whichever of the two holds which string.
        for (int id : new int[] {android.R.id.message, R.id.alertTitle}) {
            TextView text = ShadowDialog.getLatestDialog().findViewById(id);
            if (text != null) {
                dialogText.add(text.getText().toString());
            }
        }
        // The collected texts serve as the failure message, so a failure shows what the dialog
        // held.
        assertTrue(dialogText.toString(), dialogText.contains("Store closed") && dialogText.contains("Currently closed"));
    }
}
