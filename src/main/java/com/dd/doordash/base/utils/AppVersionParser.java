package com.dd.doordash.base.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed app's version for log lines, e.g. "3.2.1 (321)".
 */
public class AppVersionParser {

    /**
     * Returns "unknown" when the package cannot be read.
     */
    public static String getAppVersion(Application application) {
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
