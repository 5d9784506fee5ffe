package com.dd.doordash.explore.alcohol;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AlcoholExploreFragmentTest {

    @Test
    public void drinksTabListsAlcoholStoresAndOpensTheirMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // signIn returns the intent for the screen that follows sign-in, so the home screen is
        // built from it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppHost.signIn(app, "pax-1002")).setup().get();
        // The tab strip is hidden (the drinks-tab experiment is off), so the drawer's Drinks item leads there.
        DrawerLayout drawer = dashboard.findViewById(R.id.explore_drawer_layout);
        AppHost.tapInDrawer(dashboard, drawer, "Drinks");
        // visibleText is in screen order, so its first entry is the topmost shown text.
        assertEquals("Drinks", AppHost.visibleText(dashboard).get(0));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Cellar & Co"), 20000));
        List<String> shown = AppHost.visibleText(dashboard);
        // Food stores from the same backend must not leak into the drinks list.
        assertFalse(shown.contains("Noodle Bar"));
        assertFalse(shown.contains("Green Bowl"));
        // Home puts a food home over the tabs; Drinks after it still shows the drinks stores.
        AppHost.tapInDrawer(dashboard, drawer, "Home");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Cuisines"), 20000));
        AppHost.tapInDrawer(dashboard, drawer, "Drinks");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Cellar & Co"), 20000));
        assertEquals("Drinks", AppHost.visibleText(dashboard).get(0));
        assertFalse(AppHost.visibleText(dashboard).contains("Cuisines"));
        // Clears the earlier intents, so the next one read is the intent from the row tap.
        shadowOf(app).clearNextStartedActivities();

        // rowWithText climbs from the matching text to the RecyclerView's child, and that row
        // takes the click.
        AppHost.rowWithText(dashboard, "Cellar & Co").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlcoholStoreMenuActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes the check fail when the extra is missing.
        assertEquals(104, next.getIntExtra("store_id", 0));
    }
}
