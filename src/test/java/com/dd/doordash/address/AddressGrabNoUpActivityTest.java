/*
 * Walks a new user through the address flow: search, confirm, refine the pin and save, after which
 * the address becomes the default. Pages are fragments found by their class names as tags, so
 * references are looked up again after each change and after recreation. drag sends raw touch
 * events to the activity so the map moves. drawn renders a view to a bitmap for a pixel
 * comparison. After saving, the backend's address list and consumer record are checked for the
 * stored coordinates, details and default.
 */
package com.dd.doordash.address;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AddressGrabNoUpActivityTest {

    /**
     * NATIVE graphics mode makes draw produce real pixels, which the show-through check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newUserSearchesRefinesThePinAndSavesAnAddressThatBecomesTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = AppHost.signIn(app, "pax-1001");
        assertEquals(AddressGrabNoUpActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AddressGrabNoUpActivity> controller = Robolectric.buildActivity(AddressGrabNoUpActivity.class, next).setup();
        Activity activity = controller.get();

        Fragment input = activity.getFragmentManager().findFragmentByTag(AddressInputFragment.class.getName());
        AutoCompleteTextView field = input.getView().findViewById(R.id.edit_address);
        field.setText("bugis");
        // The suggestions arrive asynchronously, so this waits up to 10 s for at least one.
        assertTrue(AppHost.runUntil(() -> field.getAdapter().getCount() > 0, 10000));
        field.getAdapter().getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals("Bugis Junction", field.getText().toString());
        input.getView().findViewById(R.id.action_button).performClick();
        // The confirmation page is shown only after this settle, so it is looked up after it.
        AppHost.settle(100);

        Fragment confirm = activity.getFragmentManager().findFragmentByTag(AddressConfirmationFragment.class.getName());
        // The confirmation page alone shows: nothing of the search page's button under it shows through.
        View save = input.getView().findViewById(R.id.action_button);
        // Window coordinates of the search page's button, used to sample the whole window at the
        // same spot.
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // If the search page showed through, the window pixel just inside the button's corner
        // would match the button's own.
        assertNotEquals(drawn(save).getPixel(2, 2), drawn(activity.getWindow().getDecorView()).getPixel(at[0] + 2, at[1] + 2));
        ((EditText) confirm.getView().findViewById(R.id.edit_apartment_number)).setText("#03-15");
        ((EditText) confirm.getView().findViewById(R.id.edit_dasher_notes)).setText("Ring twice");
        // Confirming the pin where the map opened is accepted: the page closes to the confirmation page.
        AppHost.tap(activity, "Tap to refine the pin on the map");
        AppHost.settle(100);
        activity.getFragmentManager().findFragmentByTag(AddressRefineFragment.class.getName()).getView()
                .findViewById(R.id.action_button).performClick();
        AppHost.settle(100);
        // The refine page's tag is gone once confirming removes the page.
        assertNull(activity.getFragmentManager().findFragmentByTag(AddressRefineFragment.class.getName()));
        // Refines the pin: a drag far away is refused, one back to near the address is kept.
        AppHost.tap(activity, "Tap to refine the pin on the map");
        AppHost.settle(100);
        // Recreated, as on a rotation, the pages keep the address.
        controller.recreate();
        // Recreation gives a new activity, so the old activity and fragment references are stale
        // and must be fetched again.
        activity = controller.get();
        confirm = activity.getFragmentManager().findFragmentByTag(AddressConfirmationFragment.class.getName());
        Fragment refine = activity.getFragmentManager().findFragmentByTag(AddressRefineFragment.class.getName());
        assertEquals("Bugis Junction", ((TextView) refine.getView().findViewById(R.id.street_address_textview)).getText().toString());
        // A 300 px move east; the save below is refused with the too-far dialog.
        drag(activity, refine.getView().findViewById(R.id.map_view), 10, 310);
        refine.getView().findViewById(R.id.action_button).performClick();
        AlertDialog tooFar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.invalid_location_refinement_info), ((TextView) tooFar.findViewById(android.R.id.message)).getText().toString());
        tooFar.dismiss();
        // A 290 px move west, leaving a net 10 px east from the start, close enough to be kept.
        drag(activity, refine.getView().findViewById(R.id.map_view), 300, 10);
        refine.getView().findViewById(R.id.action_button).performClick();
        AppHost.settle(100);
        confirm.getView().findViewById(R.id.action_button).performClick();
        Intent[] home = {null};
        // Skips what else the screen started (e.g. the system's location-permission request).
        assertTrue(AppHost.runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && home[0].getComponent() != null, 10000));
        // The first launch with a component, as the loop above skipped any without one.
        assertEquals(DashboardActivity.class.getName(), home[0].getComponent().getClassName());

        String addresses = AppHost.api("GET", "v2/consumers/me/addresses/").toString();
        // Net 10 dp east at zoom 14 moves the map's centre, so the pin, west by 10 / 2^22 of the world's width.
        JsonObject saved = new JsonParser().parse(addresses).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("address");
        // The drags are horizontal, so the latitude is unchanged.
        assertEquals(1.2996, saved.get("lat").getAsDouble(), 1e-9);
        // 2^22 is 2^14 × 256, the world's width at zoom 14 with 256-wide tiles. The offset is 3600
        // / 4194304 ≈ 0.000858°, so about 103.854642.
        assertEquals(103.8555 - 10 * 360 / Math.pow(2, 22), saved.get("lng").getAsDouble(), 1e-9);
        assertTrue(addresses, addresses.contains("200 Victoria Street") && addresses.contains("#03-15") && addresses.contains("Ring twice"));
        // Takes the first element's id from the array text, for example "[{\"id\":7,..." gives
        // "7"; without a match the whole text is returned and the next check fails.
        String id = addresses.replaceAll("(?s)^\\[\\{\"id\":(\\d+).*", "$1");
        // The trailing comma keeps an id such as 7 from matching 70.
        assertTrue(AppHost.api("GET", "v2/consumers/me/").toString().contains("\"default_address\":{\"id\":" + id + ","));
    }

    /** A finger's horizontal drag across the view at its middle height, from and to x in px; the map then hears of it. */
    private static void drag(Activity activity, View view, float fromX, float toX) {
        // Events are given in window coordinates, so the view's offset is added to fromX and toX.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The y value stays fixed across the gesture, so it is a purely horizontal drag.
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        // All three events share the down time, so they form a single gesture.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, at[0] + toX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        AppHost.settle(100);
    }

    private static Bitmap drawn(View view) {
        // The view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
