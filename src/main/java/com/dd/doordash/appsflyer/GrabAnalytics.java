/*
 * Routes app analytics through the AppsFlyer library singleton, and serves as both the initializer
 * and the tracker. init must run before trackEvent: it initializes the library with the
 * application context and starts tracking with a listener that logs the results. Each event is
 * forwarded with its name and value map as given.
 */
package com.dd.doordash.appsflyer;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class GrabAnalytics implements GrabAnalyticsInitializer, GrabAnalyticsTracker {

    private final Application application;
    private final AppsFlyerLib appsFlyerLib;

    public GrabAnalytics(final Application application) {
        this.appsFlyerLib = AppsFlyerLib.getInstance();
        this.application = application;
    }

    @Override
    public void init() {
        Context applicationContext = application.getApplicationContext();

        appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", null, applicationContext);
        appsFlyerLib.startTracking(application, "YOUR_APPSFLYER_DEV_KEY", new GrabAfTrackingRequestListener());
    }

    @Override
    public void trackEvent(final String eventName, final Map<String, Object> eventValues) {
        appsFlyerLib.trackEvent(application.getApplicationContext(), eventName, eventValues);
    }

}
