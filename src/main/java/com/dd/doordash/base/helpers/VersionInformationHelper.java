/*
 * Compares the installed app's version code with server-supplied thresholds: needsForcedUpdate
 * checks minVersion and newUpdateAvailable checks currentVersion, both through the same strict
 * less-than test against the code read from the PackageManager.
 */
package com.dd.doordash.base.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dd.doordash.base.models.VersionInformation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VersionInformationHelper {

    /**
     * Used only to reach the PackageManager and this app's package name.
     */
    private Context context;

    @Inject
    public VersionInformationHelper(Context context) {
        this.context = context;
    }

    public boolean needsForcedUpdate(VersionInformation versionInformation) {
        return needsForcedUpdateComparedToVersionCode(versionInformation.minVersion);
    }

    public boolean newUpdateAvailable(VersionInformation versionInformation) {
        return needsForcedUpdateComparedToVersionCode(versionInformation.currentVersion);
    }

    // generic helper to compare this app's version code to the input
    public boolean needsForcedUpdateComparedToVersionCode(int desiredVersionCode) {
        return compareVersionCodeToAppVersionCode(desiredVersionCode, getCurrentVersionCode());
    }

    public int getCurrentVersionCode() {
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With this fallback of 0, any positive desired code counts as newer.
            return 0;
        }
    }

    public boolean compareVersionCodeToAppVersionCode(int desired, int appVersionCode) {
        // Strict: app 120 against desired 125 gives true, but 125 against 125 gives false.
        if (appVersionCode < desired) {
            return true;
        }
        return false;
    }
}
