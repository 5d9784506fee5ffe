/*
 * Opens the option page for a salad bowl's nested choice inside the restaurant menu screen and
 * checks its content and its single-choice behaviour. The test loads store 102's menu, shows the
 * option fragment in place of the categories and clicks two radio options in turn. A helper finds
 * an option's row view from the name it displays.
 */
package com.dd.doordash.menu2.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MenuOptionFragmentTest {

    @Test
    public void optionPageShowsTheOptionsNestedExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        FoodStoreMenuActivity menu = Robolectric.buildActivity(FoodStoreMenuActivity.class,
                FoodStoreMenuActivity.createIntent(app, 102, null, false)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Salad Bowls"), 20000));
        // The salad bowl's "Build your own" dressing opens a page of its own choices.
        menu.showFragment(MenuOptionFragment.newInstance(102, 612, "Build your own"));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(menu).contains("Yoghurt"), 20000));
        List<String> shown = AppHost.visibleText(menu);
        // The page title must come first; the whole list is the failure message, so a wrong order
        // is visible.
        assertEquals(shown.toString(), "Build your own", shown.get(0));
        assertTrue(shown.containsAll(Arrays.asList("Dressing base", "Required", "Olive oil", "Yoghurt", "S$0.50")));
        assertFalse(shown.contains("Salad Bowls"));

        // One dressing base only: picking the second clears the first.
        RadioButtonExtraOptionView oliveOil = option(menu, "Olive oil");
        RadioButtonExtraOptionView yoghurt = option(menu, "Yoghurt");
        oliveOil.performClick();
        AppHost.settle(100);
        assertTrue(oliveOil.isChecked());
        yoghurt.performClick();
        AppHost.settle(100);
        assertTrue(yoghurt.isChecked());
        assertFalse(oliveOil.isChecked());
    }

    /**
     * Finds the first view whose text contains the name and climbs its parents to the enclosing
     * RadioButtonExtraOptionView, because the click and checked state belong to that row and not
     * to the label. If no view matches, get(0) throws instead of returning null.
     */
    private static RadioButtonExtraOptionView option(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view instanceof RadioButtonExtraOptionView)) {
            view = (View) view.getParent();
        }
        return (RadioButtonExtraOptionView) view;
    }
}
