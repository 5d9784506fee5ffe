/*
 * Checks that a device shake opens the bug report dialog only for staff users. It registers an
 * accelerometer with the shadow sensor manager and grants storage permission. It then shakes once
 * under a customer session and once under a staff session, looking the dialog up by its fragment
 * tag each time. For staff, it fills in a description and confirms that sending starts a
 * multi-attachment email share carrying the typed text.
 */
package com.dd.doordash.rageshake;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import com.dd.doordash.address.AddressGrabNoUpActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.user.AccountOverviewActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BugReporterDialogTest {

    @Test
    public void shakingOpensTheBugReportForStaffOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without a registered accelerometer, getDefaultSensor in shake would return null and no
        // listener could receive the events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppHost.signIn(app, "pax-1002");
        Activity customer = Robolectric.buildActivity(AccountOverviewActivity.class).setup().get();
        shake(sensors);
        // A null lookup means the shake was ignored for the customer account.
        assertNull(customer.getFragmentManager().findFragmentByTag("BugReporterDialog"));

        // pax-1003 is a staff user (is_staff in its token).
        Intent next = AppHost.signIn(app, "pax-1003");
        Activity staff = Robolectric.buildActivity(AddressGrabNoUpActivity.class, next).setup().get();
        shake(sensors);
        DialogFragment report = (DialogFragment) staff.getFragmentManager().findFragmentByTag("BugReporterDialog");
        assertNotNull(report);
        Dialog dialog = report.getDialog();
        // The action button is pressed twice, before and after the description is filled in, and
        // the email must be the first activity started after both presses.
        dialog.findViewById(R.id.action_button).performClick();
        ((EditText) dialog.findViewById(R.id.issue_description)).setText("The map is blank");
        dialog.findViewById(R.id.action_button).performClick();

        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertArrayEquals(new String[] {"bugs@reports.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("The map is blank", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void shake(SensorManager sensors) {
        ShadowSensorManager shadow = shadowOf(sensors);
        // Sends three identical readings of 30 along x, in a row, to every registered listener.
        for (int i = 0; i < 3; i++) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30f, 0f, 0f}).build());
        }
        // The short settle lets the listener's response, such as committing the dialog fragment,
        // finish before the caller looks it up.
        AppHost.settle(100);
    }
}
