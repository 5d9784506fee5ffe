// Stand-in for the Mapbox Android SDK (com.mapbox.mapboxsdk), which needs a device's native library and
// can't run under Robolectric. Only what the app calls.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** Makes marker icons from drawable resources and bitmaps. */
public final class IconFactory {

    private static IconFactory sInstance;

    private final Context mContext;
    private int mNextId;

    private IconFactory(Context context) {
        mContext = context;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconFactory(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Draws the drawable at its own size; a missing resource throws Resources.NotFoundException. */
    public Icon fromResource(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resourceId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return fromBitmap(bitmap);
    }

    public synchronized Icon fromBitmap(Bitmap bitmap) {
        return new Icon("com.mapbox.icons.icon_" + (++mNextId), bitmap);
    }
}
