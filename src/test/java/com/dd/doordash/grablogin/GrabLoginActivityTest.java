/*
 * Checks sign-in through the partner app. A successful sign-in must lead to DashboardActivity. A
 * cancelled attempt must make the login button clickable again with no toast. An error answer must
 * make the button clickable again with the grab_login_error toast. The second test fakes the
 * partner's answers by feeding results back to the login screen through Robolectric's
 * ShadowActivity.
 */
package com.dd.doordash.grablogin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.host.AppTestRunner;
import com.dd.doordash.host.PartnerApp;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GrabLoginActivityTest {

    @Test
    public void partnerSignInOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = AppHost.signIn(app, "pax-1002");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledOrFailedPartnerSignInEnablesTheButtonAgain() {
        // connect is called without signIn, so the login screen is built here and the test can
        // answer its requests by hand.
        AppHost.connect(RuntimeEnvironment.getApplication());
        PartnerApp.install(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(GrabLoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_button);

        // The user backs out of the partner app: no message, the button works again.
        button.performClick();
        // The button stays unclickable while a partner request is out.
        assertFalse(button.isClickable());
        // Takes the request the tap sent to the partner app, so the result can be delivered as its
        // answer.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // receiveResult passes the result to the activity's onActivityResult with the cancelled
        // code and no data.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(button.isClickable());
        assertNull(ShadowToast.getLatestToast());

        // The partner app answers with an error: a toast, and the button works again.
        button.performClick();
        assertFalse(button.isClickable());
        request = shadowOf(login).getNextStartedActivityForResult();
        // The error comes in an extra under RESULT_OK, so the success code alone must not mean
        // that sign-in worked.
        Intent error = new Intent().putExtra("GRAB_SDK_ERROR", "[{\"code\":1,\"msg\":\"offline\",\"httpStatus\":0}]");
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, error);
        assertTrue(button.isClickable());
        assertEquals(login.getString(R.string.grab_login_error), ShadowToast.getTextOfLatestToast());
    }
}
