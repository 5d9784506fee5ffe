package com.dd.doordash.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's driver: the app under Robolectric as a phone runs it. Robolectric creates
 * the real DoorDashApp from the manifest; the driver starts the launcher activity with the
 * MAIN/LAUNCHER intent, then each activity that the app starts in turn, and prints each screen's
 * name and text and writes a PNG of it under target/screens/, until a screen comes again. The
 * window is a tall phone's, so that a screen's whole list shows without scrolling. It plays only
 * the host's, the user's and the partner app's parts: it taps the sign-in button and answers the
 * partner app's sign-in request. Run it with the README's start command.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Backend stand-in at " + AppHost.connect(app).baseUrl());
        PartnerApp.install(app);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Set<String> shown = new HashSet<>();
        for (int screen = 1; intent != null && shown.add(intent.getComponent().getClassName()); screen++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup().get();
            AppHost.settle(1500);
            show(screen, activity);
            intent = nextScreen(activity);
        }
    }

    private static Class<? extends Activity> activityClass(ComponentName component) throws ClassNotFoundException {
        return Class.forName(component.getClassName()).asSubclass(Activity.class);
    }

    /** Waits for the app to start another of its activities, tapping sign-in on the way. */
    private static Intent nextScreen(Activity activity) throws Exception {
        Application app = activity.getApplication();
        boolean[] tapped = {false};
        Intent[] next = {null};
        AppHost.runUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && PartnerApp.PACKAGE.equals(started.getComponent().getPackageName())) {
                try {
                    PartnerApp.answerLatest(activity, "partner:pax-1002");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                started = null;
            }
            if (started != null && started.getComponent() != null) {
                next[0] = started;
                return true;
            }
            View login = activity.findViewById(com.pridatro.food.pax.R.id.login_button);
            if (!tapped[0] && login != null && login.isShown()) {
                System.out.println("  (taps \"" + AppHost.visibleTextOf(login) + "\")");
                login.performClick();
                tapped[0] = true;
            }
            return false;
        }, 20000);
        return next[0];
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + screen + ": " + name);
        for (String text : AppHost.visibleText(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screens/" + screen + "-" + name + ".png");
        AppHost.screenshot(activity, png);
        System.out.println("  -> " + png.getPath());
    }
}
