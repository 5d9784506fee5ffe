package com.dd.doordash.address;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AddressGrabNoUpActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newUserSearchesConfirmsAndSavesAnAddressThatBecomesTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = AppHost.signIn(app, "pax-1001");
        assertEquals(AddressGrabNoUpActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AddressGrabNoUpActivity.class, next).setup().get();

        Fragment input = activity.getFragmentManager().findFragmentByTag(AddressInputFragment.class.getName());
        AutoCompleteTextView field = input.getView().findViewById(R.id.edit_address);
        field.setText("bugis");
        assertTrue(AppHost.runUntil(() -> field.getAdapter().getCount() > 0, 10000));
        field.getAdapter().getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals("Bugis Junction", field.getText().toString());
        input.getView().findViewById(R.id.action_button).performClick();
        AppHost.settle(100);

        Fragment confirm = activity.getFragmentManager().findFragmentByTag(AddressConfirmationFragment.class.getName());
        // The confirmation page alone shows: nothing of the search page's button under it shows through.
        View save = input.getView().findViewById(R.id.action_button);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertNotEquals(drawn(save).getPixel(2, 2), drawn(activity.getWindow().getDecorView()).getPixel(at[0] + 2, at[1] + 2));
        ((EditText) confirm.getView().findViewById(R.id.edit_apartment_number)).setText("#03-15");
        ((EditText) confirm.getView().findViewById(R.id.edit_dasher_notes)).setText("Ring twice");
        confirm.getView().findViewById(R.id.action_button).performClick();
        Intent[] home = {null};
        // Skips what else the screen started (e.g. the system's location-permission request).
        assertTrue(AppHost.runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && home[0].getComponent() != null, 10000));
        assertEquals(DashboardActivity.class.getName(), home[0].getComponent().getClassName());

        String addresses = AppHost.api("GET", "v2/consumers/me/addresses/").toString();
        assertTrue(addresses, addresses.contains("200 Victoria Street") && addresses.contains("#03-15") && addresses.contains("Ring twice"));
        String id = addresses.replaceAll("(?s)^\\[\\{\"id\":(\\d+).*", "$1");
        assertTrue(AppHost.api("GET", "v2/consumers/me/").toString().contains("\"default_address\":{\"id\":" + id + ","));
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
