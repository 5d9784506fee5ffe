/*
 * Opens the support screen as a signed-in user and checks that its web view was pointed at the
 * help centre and that its title is the support string.
 */
package com.dd.doordash.support;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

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
public class DashboardSupportActivityTest {

    @Test
    public void dashboardSupportShowsTheHelpCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        Activity support = Robolectric.buildActivity(DashboardSupportActivity.class).setup().get();
        WebView web = support.findViewById(R.id.web_view);
        // The last loaded URL is read from the shadow, so the check needs no network, and its path
        // carries the en-sg locale.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/hc/en-sg/"));
        assertEquals(app.getString(R.string.support), support.getTitle().toString());
    }
}
