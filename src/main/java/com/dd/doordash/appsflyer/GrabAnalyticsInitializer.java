/*
 * Single-method contract for starting an analytics backend, implemented by GrabAnalytics.
 */
package com.dd.doordash.appsflyer;

public interface GrabAnalyticsInitializer {

    void init();
}
