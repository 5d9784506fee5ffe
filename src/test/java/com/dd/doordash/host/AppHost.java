package com.dd.doordash.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.pridatro.food.pax.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start driver share: the backend stand-in on a free localhost port, the
 * app's base-URL setting pointed at it, a main looper that runs while answers arrive from the
 * network threads, and a look at what a screen shows.
 */
public final class AppHost {
    private static Backend backend;

    private AppHost() {
    }

    /**
     * Starts a fresh backend stand-in (state as seeded) and points the app's base-URL setting at
     * it. The one of the test before is stopped.
     */
    public static Backend connect(Context context) {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(0);
        context.getSharedPreferences("DoorDashConsumer", Context.MODE_PRIVATE).edit()
                .putString(ConsumerRetrofitFactory.BASE_URL_KEY, backend.baseUrl()).commit();
        return backend;
    }

    /**
     * Signs in with a seeded partner account the way a user does: the sign-in screen, its button,
     * the partner app's answer. Returns the intent of the screen the app goes to next.
     */
    public static Intent signIn(Application app, String partnerAccount) throws Exception {
        connect(app);
        return signIn(app, partnerAccount, Robolectric.buildActivity(GrabLoginActivity.class));
    }

    /**
     * Signs in the same way through the given sign-in screen, not yet created, on the backend
     * stand-in the app is connected to now; the caller keeps the screen, e.g. to take it out of
     * the foreground afterwards. Returns the intent of the screen the app goes to next, or null
     * when none came in time.
     */
    public static Intent signIn(Application app, String partnerAccount, ActivityController<GrabLoginActivity> login) throws Exception {
        PartnerApp.install(app);
        login.setup().get().findViewById(R.id.login_button).performClick();
        // The user takes a moment in the partner app; an instant answer would race the requests
        // that the tap itself starts (slow to come back in a fresh process).
        settle(3000);
        PartnerApp.answerLatest(login.get(), "partner:" + partnerAccount);
        Intent[] next = {null};
        boolean came = runUntil(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && !PartnerApp.PACKAGE.equals(next[0].getComponent().getPackageName());
        }, 20000);
        return came ? next[0] : null;
    }

    /**
     * Calls the backend stand-in as the signed-in user does (the app's stored token), for what a
     * test sets up or reads back; fails on an error status. Returns the answer's JSON (JsonNull
     * when it has none).
     */
    public static JsonElement api(String method, String path, String... json) throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DoorDashConsumer", 0);
        Request request = new Request.Builder().url(prefs.getString(ConsumerRetrofitFactory.BASE_URL_KEY, null) + path)
                .header("Authorization", "JWT " + prefs.getString("auth-token", null))
                .method(method, json.length > 0 ? RequestBody.create(MediaType.parse("application/json"), json[0]) : null)
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(method + " " + path + ": " + response.code(), response.code() < 300);
            String body = response.body().string();
            return body.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(body);
        }
    }

    /** The id of the current cart that the app makes for the user at sign-in, once the backend holds it. */
    public static int currentCartId() {
        int[] cart = {0};
        assertTrue(runUntil(() -> {
            try {
                cart[0] = api("GET", "v2/consumers/me/current_order_cart/").getAsJsonObject().get("id").getAsInt();
                return true;
            } catch (Exception | AssertionError notYet) {
                return false;
            }
        }, 20000));
        return cart[0];
    }

    /** Places an order of one line over the backend's API, as the checkout does; returns its cart id. */
    public static String placeOrder(String cart, String line, String submit) throws Exception {
        String id = api("POST", "v2/order_carts/", cart).getAsJsonObject().get("id").getAsString();
        api("POST", "v2/order_carts/" + id + "/order_items/", line);
        api("POST", "v2/order_carts/" + id + "/submit/", submit);
        return id;
    }

    /** Runs the main looper, with its clock following real time, until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets the app work for the given time. */
    public static void settle(long millis) {
        runUntil(() -> false, millis);
    }

    /** Taps the toolbar's navigation button (the drawer's) and waits for the drawer to slide open. */
    public static void openDrawer(Toolbar toolbar, DrawerLayout drawer) {
        tapNavigation(toolbar);
        assertTrue(drawerSettles(drawer, true));
    }

    /** Opens the home's drawer, taps the item and waits for the drawer to slide shut. */
    public static void tapInDrawer(DashboardActivity dashboard, DrawerLayout drawer, String item) {
        openDrawer(dashboard.getToolbar(), drawer);
        tap(dashboard, item);
        assertTrue(drawerSettles(drawer, false));
    }

    /** Taps the toolbar's navigation button: the drawer's, or the up arrow. */
    public static void tapNavigation(Toolbar toolbar) {
        ArrayList<View> button = new ArrayList<>();
        toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(button.get(0).isShown());
        button.get(0).performClick();
    }

    /**
     * After back, up, an X or a dialog's OK: the screen went to the given one (its parent), or
     * closed onto it, and no other screen came up (a system request, such as for a permission, is
     * not a screen of the app).
     */
    public static void leftFor(Application app, Activity screen, Class<? extends Activity> parent) {
        settle(200);
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
            }
        }
        assertTrue(screen + " neither closed nor went up", !started.isEmpty() || screen.isFinishing());
        assertTrue(started.toString(), started.isEmpty() || started.equals(Collections.singletonList(parent.getName())));
    }

    /**
     * Waits for the drawer to finish sliding open or shut. A device's frames step the slide (each
     * draw scrolls it on); the host draws none, so this steps it.
     */
    public static boolean drawerSettles(DrawerLayout drawer, boolean open) {
        return runUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerVisible(GravityCompat.START) == open && drawer.isDrawerOpen(GravityCompat.START) == open;
        }, 20000);
    }

    /** The text of every shown TextView (buttons and fields included), in screen order. */
    public static List<String> visibleText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown text the way a finger does: the nearest view around it that takes clicks. */
    public static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + visibleText(activity));
    }

    /** The list row (a RecyclerView's child) around the first view that shows the text. */
    public static View rowWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The text a view shows, or its id's name when it shows none. */
    public static String visibleTextOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts.isEmpty() && view.getId() != View.NO_ID
                ? view.getResources().getResourceEntryName(view.getId()) : String.join(" ", texts);
    }

    /** Draws the activity's window into a PNG file (needs the native graphics mode). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
