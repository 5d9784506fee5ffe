package com.dd.doordash.host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's task for an up: on a device the system finishes the screen that goes up (and those
 * between it and its parent, which then comes forward). Robolectric keeps no task and leaves the
 * screen as it is, so this finishes it and answers, as the system does, that the parent was there
 * (the app opens each screen that goes up from its parent).
 */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

    @RealObject
    private Activity realActivity;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.finish();
        return true;
    }
}
