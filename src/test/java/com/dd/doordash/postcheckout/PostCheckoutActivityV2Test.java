/*
 * Exercises the post-checkout status screen, opened through PostCheckoutActivityV2.createIntent
 * for an order placed through AppHost. One test speeds up the backend's delivery steps with the
 * backend.stepSeconds system property. It keeps reopening the screen until the delivered status
 * shows, and records each status it sees in the order first seen. The @After method clears that
 * property so later tests run at normal pace. The other tests check that the close button leaves
 * for the dashboard, and that after recreation back collapses a dragged-up sheet instead of
 * closing the screen.
 */
package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PostCheckoutActivityV2Test {

    @After
    public void normalPace() {
        // A system property lasts for the whole JVM, so it must be cleared after every test or the
        // fast pace would leak into later tests.
        System.clearProperty("backend.stepSeconds");
    }

    @Test
    public void statusFollowsTheDeliveryAsItAdvances() throws Exception {
        // Two seconds per delivery step, so the order can reach delivered within the 40-second
        // wait below.
        System.setProperty("backend.stepSeconds", "2");
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // placeOrder returns the cart id as a string, which createIntent takes to open the screen
        // for that order.
        String cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        // Each look opens the screen anew, as its own poll refetches the cart only once a minute.
        List<String> seen = new ArrayList<>();
        int[] order = {R.string.status_order_received, R.string.status_heading_to_restaurant, R.string.status_at_restaurant,
                R.string.status_on_the_way, R.string.status_approaching, R.string.status_delivered};
        // Each pass of the outer wait builds a fresh screen, waits for it to load, and appends any
        // shown status not yet seen, so seen keeps first-seen order. The wait ends once delivered
        // has appeared.
        assertTrue(AppHost.runUntil(() -> {
            PostCheckoutActivityV2 activity = Robolectric.buildActivity(PostCheckoutActivityV2.class,
                    PostCheckoutActivityV2.createIntent(app, cart)).setup().get();
            // The inner wait's result is ignored: a screen that does not load in time just adds
            // nothing on this pass.
            AppHost.runUntil(() -> AppHost.visibleText(activity).contains("View receipt"), 5000);
            for (int status : order) {
                String text = app.getString(status);
                if (AppHost.visibleText(activity).contains(text) && !seen.contains(text)) {
                    seen.add(text);
                }
            }
            return seen.contains(app.getString(R.string.status_delivered));
        }, 40000));
        // The first recorded status must be order received, so the screen did not open on a later
        // step.
        assertEquals(app.getString(R.string.status_order_received), seen.get(0));
        // At least three distinct statuses (received, at least one middle step, delivered) show
        // that the screen followed the order rather than jumping to the end; the list is the
        // message.
        assertTrue(seen.toString(), seen.size() >= 3);
    }

    @Test
    public void theXGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        String cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        // The intent checkout opens the screen with once the order is placed.
        Activity status = Robolectric.buildActivity(PostCheckoutActivityV2.class, PostCheckoutActivityV2.createIntent(app, cart)).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(status).contains("View receipt"), 20000));
        // Drops activities started while loading, so the check after the click sees only what the
        // close button starts.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(status.findViewById(R.id.x_button).isShown());
        status.findViewById(R.id.x_button).performClick();
        // DashboardActivity is the screen the close button must lead to from status.
        AppHost.leftFor(app, status, DashboardActivity.class);
    }

    @Test
    public void backFoldsTheOpenSheetAfterTheScreenIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        String cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        ActivityController<PostCheckoutActivityV2> controller = Robolectric.buildActivity(PostCheckoutActivityV2.class,
                PostCheckoutActivityV2.createIntent(app, cart)).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(controller.get()).contains("View receipt"), 20000));
        // recreate tears the activity down and builds a new one, as on a configuration change, so
        // the sheet behaviour is checked on the rebuilt screen.
        controller.recreate();
        // After recreate the controller holds a new instance, so the test takes it again rather
        // than keeping the old reference.
        Activity status = controller.get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(status).contains("View receipt"), 20000));

        // The sheet dragged up covers the map with its overlay; back folds it and the screen stays.
        View sheet = status.findViewById(R.id.bottom_sheet_recycler_view);
        // at receives the sheet's top-left corner in window coordinates. Touches start 20 px below
        // that top edge, at its horizontal middle.
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        float x = at[0] + sheet.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // A fast upward drag: the press, then ten moves each 60 px higher and 10 ms later, then
        // the release 600 px above the start at 110 ms.
        status.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, at[1] + 20, 0));
        for (int step = 1; step <= 10; step++) {
            status.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, at[1] + 20 - step * 60, 0));
        }
        status.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, at[1] + 20 - 600, 0));
        // The overlay shown at full alpha is taken as the drag having opened the sheet over the
        // map.
        assertTrue(AppHost.runUntil(() -> status.findViewById(R.id.overlay_container).isShown()
                && status.findViewById(R.id.overlay_container).getAlpha() == 1f, 5000));
        // Back must leave the screen open and hide the overlay, which means it only folded the
        // sheet.
        status.onBackPressed();
        assertFalse(status.isFinishing());
        assertTrue(AppHost.runUntil(() -> !status.findViewById(R.id.overlay_container).isShown(), 5000));
    }
}
