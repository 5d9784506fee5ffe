/*
 * Static setters that assign one dependency each straight onto the application's package-private
 * @Inject fields, with no null check, so passing null clears the field.
 */
package com.dd.doordash;

import com.dd.doordash.appsflyer.GrabAnalyticsInitializer;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;

import javax.inject.Provider;

public final class DoorDashApp_MembersInjector {
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<GrabAnalyticsInitializer> grabAnalyticsInitializerProvider;

    /**
     * Works only from the same package, because the fields it writes have default access.
     */
    public static void injectExperimentManager(DoorDashApp instance, ExperimentManager experimentManager) {
        instance.experimentManager = experimentManager;
    }

    public static void injectAccountManager(DoorDashApp instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectSessionDataManager(DoorDashApp instance, SessionDataManager sessionDataManager) {
        instance.sessionDataManager = sessionDataManager;
    }

    public static void injectGrabAnalyticsInitializer(DoorDashApp instance, GrabAnalyticsInitializer grabAnalyticsInitializer) {
        instance.grabAnalyticsInitializer = grabAnalyticsInitializer;
    }
}
