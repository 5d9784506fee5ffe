/*
 * Contract for sending a named analytics event along with a map of values.
 */
package com.dd.doordash.appsflyer;

import java.util.Map;

public interface GrabAnalyticsTracker {

    void trackEvent(String eventName, Map<String, Object> eventValues);
}
