/*
 * Checks and requests the fine location permission from an activity. When the platform says a
 * rationale should be shown, an information dialog comes first, and the actual request runs only
 * from that dialog's button callback. Otherwise the request runs at once. The result arrives in
 * the activity's permission-result callback under PERMISSIONS_REQUEST_LOCATION.
 */
package com.dd.doordash.merchant.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationPermissionRequester {
    /**
     * The request code the activity matches in its permission-result callback to recognize this
     * request.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 1;


    @Inject
    LocationPermissionRequester() {
    }


    public boolean hasLocationPermission(Activity activity) {
        // Checks only the fine location permission; a coarse-only grant reports false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    public void requestLocationPermission(Activity activity) {
        // This is true when the user has denied the permission before but has not blocked further
        // prompts.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (showRationale) {
            // The request is deferred until the user acknowledges the explanation, so the system
            // prompt does not appear behind the dialog.
            DDAlertDialogCreator.createSimpleInformDialog(activity, null,
                    activity.getString(R.string.allow_location_rationale), activity.getString(R.string.okay),
                    (dialog, which) -> doRequest(activity)).show();

        } else {
            doRequest(activity);
        }
    }


    private void doRequest(Activity activity) {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

        ActivityCompat.requestPermissions(activity, perms, PERMISSIONS_REQUEST_LOCATION);
    }
}
