/*
 * Exercises the food home feed in three situations: a network failure followed by a retry, an
 * address that no store delivers to, and search. All three run through DashboardActivity. The
 * network failure is made by pointing the app's stored base URL at a port where nothing listens.
 * The URL is restored before the retry is tapped. Search is driven through the toolbar's
 * SearchView: typing alone brings suggestions, and the editor's search action submits the query.
 * Every wait polls AppHost.visibleText, which reads only shown TextViews.
 */
package com.dd.doordash.explore.food;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The very tall window lets the feed lay out its rows down to the store list. visibleText collects
 * only views that are shown.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class FoodExploreFragmentTest {

    @Test
    public void feedFailsWithRetryPanelThenListsStoresOnRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.signIn(app, "pax-1002");
        // The backend is unreachable when the home screen opens.
        SharedPreferences prefs = app.getSharedPreferences("DoorDashConsumer", 0);
        // The working URL is kept so it can be put back before the retry.
        String baseUrl = prefs.getString(ConsumerRetrofitFactory.BASE_URL_KEY, null);
        int closedPort;
        // Binding to port 0 gets a free loopback port. The try-with-resources closes the socket,
        // so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        URI url = URI.create(baseUrl);
        // Keeps the scheme, host and path and swaps only the port. commit writes synchronously, so
        // the app sees the new URL when the screen opens.
        prefs.edit().putString(ConsumerRetrofitFactory.BASE_URL_KEY, new URI(url.getScheme(), null, url.getHost(), closedPort,
                url.getPath(), null, null).toString()).commit();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        View errorPanel = dashboard.findViewById(R.id.errorMessageContainer);
        assertTrue(AppHost.runUntil(errorPanel::isShown, 20000));
        assertFalse(AppHost.visibleText(dashboard).contains("All restaurants"));

        // The URL must be restored before the tap, or the retry would fail in the same way.
        prefs.edit().putString(ConsumerRetrofitFactory.BASE_URL_KEY, baseUrl).commit();
        errorPanel.findViewById(R.id.retry).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("All restaurants"), 20000));
        assertFalse(errorPanel.isShown());
        List<String> shown = AppHost.visibleText(dashboard);
        // The feed holds the server's templates, the subscription ad and the store list.
        assertTrue(shown.contains("Fastest near you"));
        assertTrue(shown.contains("Free delivery with PassPlus"));
        // Only the entries from the "All restaurants" header down count as the list. A store named
        // in a template above the header does not count.
        List<String> stores = shown.subList(shown.indexOf("All restaurants"), shown.size());
        for (String store : new String[] {"Noodle Bar", "Cellar & Co", "Green Bowl", "Pizza Corner", "Closed"}) {
            assertTrue(store, stores.contains(store));
        }
    }

    @Test
    public void addressNoStoreDeliversToShowsTheEmptyStateUnderTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user saved an address far from every store (on another device) and signs in again.
        AppHost.signIn(app, "pax-1002");
        // Saves the address over the API, outside the app, on the backend that this signIn
        // connected.
        AppHost.api("POST", "v2/consumers/me/addresses/", "{\"uuid\":\"pl-jurong\"}");
        // This overload does not call connect, so the backend keeps the address just saved and the
        // app reads it at sign-in.
        Intent home = AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("No restaurants deliver here yet."), 20000));
        assertTrue(AppHost.visibleText(dashboard).contains("Jurong Point"));
    }

    @Test
    public void searchSuggestsAsYouTypeFindsStoresOnSubmitAndRequestsAStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppHost.signIn(app, "pax-1002")).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("All restaurants"), 20000));
        // Opens the search action the way a tap on the toolbar item would.
        dashboard.getToolbar().getMenu().performIdentifierAction(R.id.action_search, 0);
        EditText box = findEditText(dashboard.getSearchView());

        // No submit happens here. The suggestions below come from typing alone.
        box.setText("noodle");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Noodle Bar"), 20000));
        List<String> suggestions = AppHost.visibleText(dashboard);
        // The "All restaurants" header must be gone, so the feed has been replaced by the
        // suggestions.
        assertTrue(suggestions.toString(), suggestions.contains("Noodles") && !suggestions.contains("All restaurants"));
        assertFalse(suggestions.contains("Green Bowl"));

        // Submits the query as the keyboard's search key does. Rating text appears only once
        // result rows are shown.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("✩4.6"), 20000));
        assertFalse(AppHost.visibleText(dashboard).contains("Green Bowl"));

        // No store of the app matches; the outside one can be requested, and stays requested.
        box.setText("hawker");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Hawker Heaven"), 20000));
        assertTrue(AppHost.visibleText(dashboard).contains("REQUEST"));
        dashboard.findViewById(R.id.request_button).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("REQUESTED"), 20000));
        // Searching something else and then coming back proves that the requested state is kept
        // after the result list is replaced.
        box.setText("sushi");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Sushi Express"), 20000));
        assertTrue(AppHost.visibleText(dashboard).contains("REQUEST"));
        box.setText("hawker");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(dashboard).contains("Hawker Heaven")
                && AppHost.visibleText(dashboard).contains("REQUESTED"), 20000));
    }

    /**
     * A depth-first search through the view tree. It returns the first EditText found, or null
     * when the group holds none.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            EditText found = child instanceof EditText ? (EditText) child
                    : child instanceof ViewGroup ? findEditText((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
