// Stand-in for Crashlytics (com.crashlytics.android), which no registry here serves. Only what the
// app calls; reports go to android.util.Log instead of a crash reporting server.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * The Crashlytics kit. Until Fabric.with has started a kit whose core is enabled, reports are
 * dropped, as they are in an app that never started Crashlytics.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static volatile boolean sEnabled;

    private final CrashlyticsCore mCore;

    private Crashlytics(CrashlyticsCore core) {
        mCore = core;
    }

    /** Called by Fabric.with for each kit it starts. */
    public static void start(Crashlytics kit) {
        sEnabled = kit.mCore == null || !kit.mCore.isDisabled();
    }

    public static void log(String message) {
        if (sEnabled) Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        if (sEnabled) Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        if (sEnabled) Log.w(TAG, "Non-fatal exception", throwable);
    }

    public static void setString(String key, String value) {
        if (sEnabled) Log.d(TAG, key + " = " + value);
    }

    public static void setInt(String key, int value) {
        if (sEnabled) Log.d(TAG, key + " = " + value);
    }

    public static void setUserIdentifier(String identifier) {
        if (sEnabled) Log.d(TAG, "user = " + identifier);
    }

    public static class Builder {
        private CrashlyticsCore mCore;

        public Builder core(CrashlyticsCore core) {
            mCore = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(mCore);
        }
    }
}
