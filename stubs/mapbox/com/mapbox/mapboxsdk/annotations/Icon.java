// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

/** A marker image. */
public class Icon {

    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
