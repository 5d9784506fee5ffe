/*
 * Checks the subscription plan screen for a known and an unknown plan id. For plan 1 it waits for
 * the plan's text and counts the detail rows. It then taps the terms text and opens the policy
 * screen from the intent that started, checking its title and body. For plan 99 it expects a toast
 * saying the details could not be fetched.
 */
package com.dd.doordash.subscriptionenrollment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SubscriptionEnrollmentActivityTest {

    @Test
    public void planShowsItsDetailsAndItsPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity plan = Robolectric.buildActivity(SubscriptionEnrollmentActivity.class,
                SubscriptionEnrollmentActivity.createIntent(app, 1)).setup().get();
        // Waiting for one line of the plan shows the load has finished, and the rest is then
        // checked at once.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(plan).contains("S$0 delivery"), 10000));
        assertTrue(AppHost.visibleText(plan).toString(), AppHost.visibleText(plan).containsAll(java.util.Arrays.asList(
                "Free delivery with PassPlus", "S$0 delivery fee on orders over S$20", "Try it free for 30 days")));
        // Two detail rows come back for this plan.
        assertEquals(2, ((RecyclerView) plan.findViewById(R.id.detail_items_recyclerview)).getAdapter().getItemCount());

        plan.findViewById(R.id.tc_text).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionEnrollmentPolicyActivity.class.getName(), next.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(SubscriptionEnrollmentPolicyActivity.class, next).setup().get();
        // The policy title matches the trial line shown on the plan screen.
        assertEquals("Try it free for 30 days", policy.getTitle().toString());
        assertTrue(AppHost.visibleText(policy).contains("Cancel anytime."));
    }

    @Test
    public void unknownPlanShowsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Robolectric.buildActivity(SubscriptionEnrollmentActivity.class, SubscriptionEnrollmentActivity.createIntent(app, 99)).setup();
        // Any toast ends the wait, and its exact text is compared to the string resource next.
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(app.getString(R.string.unable_to_fetch_detailed_subscription), ShadowToast.getTextOfLatestToast());
    }
}
