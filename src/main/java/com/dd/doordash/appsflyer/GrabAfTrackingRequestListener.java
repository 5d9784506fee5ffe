/*
 * Logs the outcome of AppsFlyer tracking requests through Timber. A success is logged at debug
 * level; a failure is logged as a warning wrapping a RuntimeException that carries the failure
 * message.
 */
package com.dd.doordash.appsflyer;

import com.appsflyer.AppsFlyerTrackingRequestListener;

import timber.log.Timber;

public class GrabAfTrackingRequestListener implements AppsFlyerTrackingRequestListener {

    @Override
    public void onTrackingRequestSuccess() {
        Timber.d("AppsFlyer's tracking request success");
    }

    @Override
    public void onTrackingRequestFailure(String s) {
        Timber.w(new RuntimeException("AppsFlyer's tracking request failed: " + s));
    }
}
