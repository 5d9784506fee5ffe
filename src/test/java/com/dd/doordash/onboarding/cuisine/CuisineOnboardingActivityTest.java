/*
 * Follows a new customer from the home screen into the cuisine picker and back. Home is built from
 * the sign-in intent and must start the onboarding screen. The picker needs three cuisines before
 * submit finishes it, and a fresh home screen must then list the picked cuisines first in its
 * carousel. Taps go through a helper that finds the clickable part of a cuisine tile.
 */
package com.dd.doordash.onboarding.cuisine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;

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
public class CuisineOnboardingActivityTest {

    @Test
    public void aNewCustomerPicksThreeCuisinesAndHomeListsThemFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.signIn(app, "pax-1002");
        Robolectric.buildActivity(DashboardActivity.class, home).setup();
        Intent[] quiz = {null};
        // Each poll takes one started intent and keeps it only if it targets the onboarding
        // screen; any other started activity is consumed and dropped.
        assertTrue(AppHost.runUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            quiz[0] = next != null && next.getComponent().getClassName().equals(CuisineOnboardingActivity.class.getName()) ? next : quiz[0];
            return quiz[0] != null;
        }, 20000));
        Activity onboarding = Robolectric.buildActivity(CuisineOnboardingActivity.class, quiz[0]).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(onboarding).contains("0 of 3 selected"), 20000));
        TextView submit = onboarding.findViewById(com.pridatro.food.pax.R.id.onboarding_submit_button);
        tap(onboarding, "Healthy");
        tap(onboarding, "Pizza");
        // The button counts the picks out of 3.
        assertEquals("2 of 3 selected", submit.getText().toString());
        submit.performClick();
        AppHost.settle(300);
        // With only two picks, submit must not finish the screen.
        assertFalse(onboarding.isFinishing());
        tap(onboarding, "Salads");
        // At three picks the label switches to Submit.
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        assertTrue(AppHost.runUntil(onboarding::isFinishing, 20000));

        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(again).contains("All restaurants"), 20000));
        List<String> shown = AppHost.visibleText(again);
        // The four names after the Cuisines heading are the carousel's first tiles: the three
        // picks come before Chinese, though not in the order they were tapped.
        int carousel = shown.indexOf("Cuisines");
        assertEquals("[Healthy, Salads, Pizza, Chinese]", shown.subList(carousel + 1, carousel + 5).toString());
    }

    /** Taps the picture of the cuisine tile that carries the name. */
    private static void tap(Activity activity, String name) {
        clickable(AppHost.rowWithText(activity, name)).performClick();
    }

    /**
     * Searches depth-first from the row itself, checking a view before its children, for the first
     * view with a click listener. It returns null if none is found, so tap would then throw a
     * NullPointerException.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
