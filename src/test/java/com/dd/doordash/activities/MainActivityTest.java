/*
 * Launches the splash activity with launcher or view intents and checks which screen it starts
 * next. The Backend from AppHost.connect supplies the base URL and port. The base URL stored in
 * shared preferences is switched to a closed port to make session refresh fail, and the shadow
 * connectivity manager decides whether the app counts as offline. launch clears the queue of
 * started activities first, so nextActivity sees only what that launch started.
 */
package com.dd.doordash.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.activities.main.WebViewActivity;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.user.UserActivity;
import com.google.gson.JsonObject;
import com.pridatro.food.pax.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing and its error panel, deep links, forced update. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    private Application app;
    private Backend backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The backend's URL and port are reused to build the unreachable address.
        backend = AppHost.connect(app);
    }

    @Test
    public void validSessionOpensHome() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class)));
        // A stored session should take the splash straight to the dashboard.
        launch(launcherIntent());
        assertEquals(DashboardActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void withoutSessionOpensSignIn() {
        launch(launcherIntent());
        // With no stored session the splash goes to sign-in.
        assertEquals(GrabLoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshOffersRetryOfflineAndLoginOnline() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class)));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline part.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A closed port makes the refresh fail even while the network looks available.
        setBaseUrl(unreachableBaseUrl());

        // Offline: Retry, and once the network is back Retry goes home.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity splash = launch(launcherIntent()).get();
        // The error panel appears only after the refresh attempt fails, so it is polled.
        assertTrue(AppHost.runUntil(() -> splash.findViewById(R.id.error_state_layout).isShown(), 20000));
        assertTrue(splash.findViewById(R.id.retry_button).isShown());
        // Offline, the panel offers only Retry.
        assertTrue(!splash.findViewById(R.id.login_button).isShown());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Both the network and the real base URL must be back before Retry can reach the backend.
        setBaseUrl(backend.baseUrl());
        splash.findViewById(R.id.retry_button).performClick();
        assertEquals(DashboardActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Online but the session can't be refreshed: Log in, which opens sign-in.
        setBaseUrl(unreachableBaseUrl());
        MainActivity second = launch(launcherIntent()).get();
        assertTrue(AppHost.runUntil(() -> second.findViewById(R.id.error_state_layout).isShown(), 20000));
        // Online, Retry is hidden; the panel offers Log in instead.
        assertTrue(!second.findViewById(R.id.retry_button).isShown());
        second.findViewById(R.id.login_button).performClick();
        assertEquals(GrabLoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenStoreGroupCartAndPickupPageOrHome() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class)));
        // The trailing number of the store slug, 102 here, becomes the store id extra.
        Intent store = nextActivityOf(launch(link("https://app.example/store/green-bowl-102")));
        assertEquals(FoodStoreMenuActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(102, store.getIntExtra(FoodStoreMenuActivity.STORE_ID_KEY, -1));

        // A group cart that the user started at Noodle Bar (101): its link opens that store.
        JsonObject cart = AppHost.api("POST", "v2/order_carts/", "{\"is_group\":true,\"store\":101,\"menu\":201}").getAsJsonObject();
        String shortUrl = cart.get("shortened_url").getAsString();
        // The hash is the text after the last '/', for example "abc" from ".../cart/abc".
        String hash = shortUrl.substring(shortUrl.lastIndexOf('/') + 1);
        Intent group = nextActivityOf(launch(link("https://app.example/cart/" + hash)));
        assertEquals(FoodStoreMenuActivity.class.getName(), group.getComponent().getClassName());
        // The cart link resolves to the store the cart was created for, 101, not to the store in
        // the earlier link.
        assertEquals(101, group.getIntExtra(FoodStoreMenuActivity.STORE_ID_KEY, -1));

        String pickupUrl = "https://app.example/store/green-bowl-102?pickup=true";
        Intent pickup = nextActivityOf(launch(link(pickupUrl)));
        assertEquals(WebViewActivity.class.getName(), pickup.getComponent().getClassName());
        // A pickup link is passed to the web view with its full URL, including the query.
        assertEquals(pickupUrl, pickup.getStringExtra(WebViewActivity.SOURCE_URL));

        // A store link without an id goes home.
        Intent noId = nextActivityOf(launch(link("https://app.example/store/joes-pizza")));
        // A slug with no trailing number falls back to the dashboard.
        assertEquals(DashboardActivity.class.getName(), noId.getComponent().getClassName());
    }

    @Test
    public void splashReturnsToTheAppsOwnOriginButNotToOneAnotherAppNames() throws Exception {
        // A signed-out profile screen sends the user to the splash, naming itself as the origin.
        Robolectric.buildActivity(UserActivity.class).setup();
        // This intent carries the profile screen as its origin.
        Intent fromProfile = nextActivity();
        assertNotNull(AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class)));
        // Relaunching the splash with that same intent after sign-in returns to the profile.
        assertEquals(UserActivity.class.getName(), nextActivityOf(launch(fromProfile)).getComponent().getClassName());

        Intent fromAnotherApp = launcherIntent().putExtra(MainActivity.ACTIVITY_ORIGIN_IDENTIFIER, UserActivity.class.getName());
        // The same origin extra added to a launcher intent by hand is not followed; the splash
        // opens the dashboard.
        assertEquals(DashboardActivity.class.getName(), nextActivityOf(launch(fromAnotherApp)).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOpensLoginWithUpdateDialog() throws Exception {
        assertNotNull(AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class)));
        // The installed app is older than the backend's minimum version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // A version code of 0 is below the backend minimum, so the splash sends the user to login
        // instead of home.
        Intent login = nextActivityOf(launch(launcherIntent()));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The update dialog is shown by the login screen built from that intent, not by the
        // splash.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.version_out_of_sync_update), message.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private Intent launcherIntent() {
        // The same intent the home-screen launcher would start.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Intent link(String url) {
        // setClass sends the view intent straight to the splash, bypassing intent filter
        // resolution.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity.class);
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // Without clearing, an activity started by an earlier launch could be taken as this
        // launch's result.
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The screen the splash goes to; the splash then leaves the foreground. */
    private Intent nextActivityOf(ActivityController<MainActivity> splash) {
        Intent next = nextActivity();
        // Pausing moves the splash out of the foreground before the next launch.
        splash.pause();
        return next;
    }

    private Intent nextActivity() {
        Intent[] next = {null};
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    private void setBaseUrl(String url) {
        // commit writes synchronously, so the next request reads the new URL.
        app.getSharedPreferences("DoorDashConsumer", Context.MODE_PRIVATE).edit()
                .putString(ConsumerRetrofitFactory.BASE_URL_KEY, url).commit();
    }

    /** The backend's address with a port that nothing listens on. */
    private String unreachableBaseUrl() throws Exception {
        int port;
        // Port 0 asks the system for a free port; closing the socket at the end of the try leaves
        // that port with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Only the ":port/" part is swapped, for example ":8080/" to ":54321/", so the host and
        // path stay the same.
        return backend.baseUrl().replace(":" + backend.port() + "/", ":" + port + "/");
    }
}
