// Stand-in for Fabric (io.fabric.sdk.android), which no registry here serves. Only what the app
// calls: starting the Crashlytics kit, which then logs through android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private Fabric() {
    }

    /** Starts the given kits for this app. */
    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            Crashlytics.start(kit);
        }
        Log.i("Fabric", "Started " + kits.length + " kit(s) for " + context.getPackageName());
    }
}
