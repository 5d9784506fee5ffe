/*
 * Looks up the Settings.Secure ANDROID_ID value through the content resolver of the context passed
 * in on each call.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoManager {

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
