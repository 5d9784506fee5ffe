/*
 * Builds the Intent that opens the system notification settings for this app. It passes the
 * package name and uid under several extra keys, so that differing platform settings screens can
 * each read them. If no activity resolves that Intent, it falls back to the general app details
 * screen for the same package.
 */
package com.dd.doordash.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import javax.inject.Inject;

public class AppNotificationPreferencesIntentFactory {

  private final Context appContext;

  @Inject
  public AppNotificationPreferencesIntentFactory(Context appContext) {
    this.appContext = appContext;
  }

  public Intent getIntent() {
    String packageName = appContext.getPackageName();
    Intent intent = new Intent()
            .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra("app_package", packageName)
            .putExtra("app_uid", appContext.getApplicationInfo().uid)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);

    // Verify that the device can handle this intent; otherwise fall back to the app details screen.
    if (intent.resolveActivity(appContext.getPackageManager()) == null) {
      // The fallback identifies the app through a package: URI set as the Intent data, not through
      // extras.
      intent = new Intent()
              .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
              .setData(Uri.fromParts("package", packageName, null));
    }
    return intent;
  }

}
