/*
 * Sets up the app once per process: crash reporting, logging, Joda-Time, image loading, the auth
 * SDK, chat, maps and attribution, then builds the dependency graph and injects its own managers.
 * The injected fields stay null until component.inject(this) runs near the end of onCreate, so the
 * analytics and account calls must come after it. The class also listens to every activity's
 * lifecycle and keeps a static count of started activities. When the count goes from zero to one,
 * session and account refresh start and a foreground event is logged; when it drops back to zero,
 * refresh stops.
 */
package com.dd.doordash;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dd.doordash.appsflyer.GrabAnalyticsInitializer;
import com.dd.doordash.network.NetworkModule;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pridatro.sdk.auth.GrabAuthSdk;
import com.mapbox.mapboxsdk.Mapbox;
import com.squareup.leakcanary.LeakCanary;
import com.zopim.android.sdk.api.ZopimChat;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class DoorDashApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    static {
        // Runs once when the class loads, before onCreate or any activity, so AppCompat can
        // inflate vector drawables referenced from other resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 90 * 60 * 1000 = 5,400,000 ms; the int product fits below Integer.MAX_VALUE before it widens
     * to long.
     */
    private static final long ZOPIM_TIMEOUT_IN_MILLISECONDS = 90 * 60 * 1000; // 90 minutes

    /**
     * Set in onCreate only after the analyzer-process check and crash setup, so getInstance
     * returns null before then and always returns null in the LeakCanary analyzer process.
     */
    private static DoorDashApp singleton;

    // INITIALIZATION -----------------------------------------------------
    public static DoorDashApp getInstance() {
        return singleton;
    }

    /**
     * Built once near the end of onCreate; component() returns null before that and in the
     * analyzer process.
     */
    private DoorDashComponent component;

    @Inject ExperimentManager experimentManager;
    @Inject AccountManager accountManager;
    @Inject SessionDataManager sessionDataManager;
    @Inject GrabAnalyticsInitializer grabAnalyticsInitializer;

    @Override
    public void onCreate() {
        super.onCreate();

        // The LeakCanary analyzer process needs no app init
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // Returning here skips everything below, so singleton, component and the lifecycle
            // callbacks are never set in that process.
            return;
        }
        LeakCanary.install(this);

        // disabled(false) leaves crash reporting on; the core is wrapped in a Crashlytics kit and
        // registered with Fabric on the next line.
        final CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        initTimber();

        singleton = this;

        // Init time.
        JodaTimeAndroid.init(this);

        // Init fresco
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build();
        // Downsampling lets Fresco decode large images at a reduced size instead of resizing them
        // after a full decode, which saves memory.
        Fresco.initialize(this, config);

        // Grab auth sdk
        GrabAuthSdk.initialize(this);

        // ZenDesk
        ZopimChat.init(getResources().getString(com.pridatro.food.pax.R.string.zendesk_chat_key))
                .sessionTimeout(ZOPIM_TIMEOUT_IN_MILLISECONDS)
                .build();

        // MapBox
        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");

        // Adjust
        AdjustConfig adConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        adConfig.setLogLevel(LogLevel.INFO);
        // Adjust is configured here before the lifecycle callbacks are registered, so the onResume
        // and onPause forwards never reach an unconfigured SDK.
        Adjust.onCreate(adConfig);

        // BI logging is set up only when INTERNET is granted, but onActivityStarted still calls
        // BILog.logEventWithName either way.
        if (checkInternetPermission()) {
            BILog.init(this);
        }

        // Activities start only after Application.onCreate returns, so the injected managers are
        // set by the time these callbacks use them.
        registerActivityLifecycleCallbacks(this);

        this.component = DaggerDoorDashComponent.builder()
                .doorDashModule(new DoorDashModule(this))
                .networkModule(new NetworkModule())
                .build();
        // Fills the four @Inject fields; the two calls below would hit null fields without it.
        component.inject(this);

        grabAnalyticsInitializer.init();
        accountManager.init(sessionDataManager);
    }

    /**
     * Plants ReleaseTree whatever the build type; Timber.plant adds to the planted trees, so a
     * second call would log every message twice.
     */
    private static void initTimber() {
        Timber.plant(new ReleaseTree());
        Timber.i("Launched in release mode!");
    }

    /**
     * Called by onActivityStarted on the 0 to 1 transition; being public, other code can also
     * trigger it directly.
     */
    public void startDataRefresh() {
        sessionDataManager.resume(true);
        accountManager.start(true);
    }

    public void stopDataRefresh() {
        sessionDataManager.pause();
        accountManager.stop();
    }

    /**
     * Counts activities between onStart and onStop. On a switch from A to B, B starts before A
     * stops, so the count goes 1, 2, 1 and refresh keeps running.
     */
    private static int numActiveActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        // The check comes before the increment, so only the first started activity starts refresh
        // and logs the foreground event.
        if (numActiveActivities == 0) {
            startDataRefresh();
            BILog.logEventWithName("m_app_foreground");
        }
        numActiveActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the check, so refresh stops only when the last started
        // activity stops.
        numActiveActivities--;
        if (numActiveActivities == 0) {
            stopDataRefresh();
        }
    }

    /**
     * INTERNET is a normal permission, granted at install when it is declared in the manifest, so
     * this reflects the manifest.
     */
    private boolean checkInternetPermission() {
        String permission = "android.permission.INTERNET";
        return (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    // Inject
    public DoorDashComponent component() { return this.component; }

    /**
     * Required by the callback interface; these events need no handling here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
