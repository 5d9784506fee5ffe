/*
 * Checks the help screen's two kinds of link. The hotline row starts a dial intent with the number
 * from resources, and a help-centre row opens the in-app web view, which is then built to confirm
 * the page it loads.
 */
package com.dd.doordash.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dd.doordash.activities.main.WebViewActivity;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GrabHelpActivityTest {

    @Test
    public void helpOffersTheHotlineAndTheHelpCentres() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity help = Robolectric.buildActivity(GrabHelpActivity.class, GrabHelpActivity.intent(app)).setup().get();

        help.findViewById(R.id.singapore_help_phone_number).performClick();
        // ACTION_DIAL only fills in the dialler, so the test needs no call permission.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.singapore_help_phone_number), dial.getDataString());

        help.findViewById(R.id.malaysia_help_center_text).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web screen is built from the captured intent, so the URL it actually loads can be
        // checked rather than the extras.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().contains("/hc/en-my"));
    }
}
