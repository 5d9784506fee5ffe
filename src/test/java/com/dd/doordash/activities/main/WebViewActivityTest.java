/*
 * Checks that the web screen sends the session header only when its intent asks for it. One page
 * is opened with the flag on and one with it off. Each time, the test reads the URL and the extra
 * headers the shadow WebView last loaded.
 */
package com.dd.doordash.activities.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageLoadsWithTheSessionOnlyWhenItNeedsSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // The token sign-in stored in the app's preferences, which the header must carry.
        String token = app.getSharedPreferences("DoorDashConsumer", Context.MODE_PRIVATE).getString("auth-token", null);

        Activity account = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.intent(app, "https://www.app.example/account/", true, "Account")).setup().get();
        WebView web = account.findViewById(R.id.web_view);
        assertEquals("https://www.app.example/account/", shadowOf(web).getLastLoadedUrl());
        // The header is the stored token behind the "JWT " prefix.
        assertEquals("JWT " + token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Account", account.getTitle().toString());

        Activity faq = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.intent(app, "https://www.app.example/faq/", false, "FAQ")).setup().get();
        Map<String, String> headers = shadowOf((WebView) faq.findViewById(R.id.web_view)).getLastAdditionalHttpHeaders();
        // The header map is the failure message, so a failure shows what was sent.
        assertTrue(headers.toString(), !headers.containsKey("Authorization"));
    }
}
