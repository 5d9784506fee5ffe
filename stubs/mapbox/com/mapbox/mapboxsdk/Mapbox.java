// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls; nothing is fetched.
package com.mapbox.mapboxsdk;

import android.content.Context;

/** Holds the application context and the access token the app starts the SDK with. */
public final class Mapbox {

    private static Mapbox sInstance;

    private final Context mContext;
    private final String mAccessToken;

    private Mapbox(Context context, String accessToken) {
        mContext = context;
        mAccessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (sInstance == null) {
            sInstance = new Mapbox(context.getApplicationContext(), accessToken);
        }
        return sInstance;
    }
}
