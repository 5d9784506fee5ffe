/*
 * Lets the dependency graph set the analytics tracker on an AddressConfirmationFragment. The
 * fragment's onCreateView starts this through the app component's inject call.
 */
package com.dd.doordash.address;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class AddressConfirmationFragment_MembersInjector {
    private Provider<AccountManager> accountManagerProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<EventHandler> eventHandlerProvider;

    private Provider<ExperimentManager> experimentManagerProvider;

    private Provider<ModelHelper> modelHelperProvider;

    private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

    /**
     * It writes straight to the fragment's package-private field, which works because both classes
     * share a package.
     */
    public static void injectGrabAnalyticsTracker(AddressConfirmationFragment instance,
        GrabAnalyticsTracker grabAnalyticsTracker) {
        instance.grabAnalyticsTracker = grabAnalyticsTracker;
    }

}
