package com.dd.doordash.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost is a device's: Robolectric's own TabHost shadow keeps tabs in a list and adds
 * each tab's indicator to the TabHost itself, not to its TabWidget. These shadows replace it and
 * its TabSpec's with ones that implement nothing, so the framework's own code runs.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
