/*
 * Sets the six @Inject fields that BaseAuthActivity itself declares, with one static method per
 * field that only assigns the argument. The fields BaseAuthActivity inherits are set through
 * BaseActivity_MembersInjector instead. No method reads state or checks for null, so call order
 * does not matter.
 */
package com.dd.doordash.activities;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class BaseAuthActivity_MembersInjector {
    /**
     * Because instance is typed as BaseAuthActivity, this assigns the sessionDataManager declared
     * in BaseAuthActivity, which hides BaseActivity's field of the same name; the inherited field
     * is left unchanged.
     */
    public static void injectSessionDataManager(BaseAuthActivity instance, SessionDataManager sessionDataManager) {
        instance.sessionDataManager = sessionDataManager;
    }

    public static void injectCustomJobManager(BaseAuthActivity instance, CustomJobManager customJobManager) {
        instance.customJobManager = customJobManager;
    }

    public static void injectLocationManager(BaseAuthActivity instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void injectPapertrailManager(BaseAuthActivity instance, PapertrailManager papertrailManager) {
        instance.papertrailManager = papertrailManager;
    }

    public static void injectTracker(BaseAuthActivity instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectModelHelper(BaseAuthActivity instance, ModelHelper modelHelper) {
        instance.modelHelper = modelHelper;
    }

    /**
     * Fourteen Providers, one for each of BaseActivity's nine dependency types and
     * BaseAuthActivity's five other types; a single SessionDataManager Provider covers the type
     * both classes declare.
     */
    private Provider<AccountManager> accountManagerProvider;
    private Provider<BaseProvider> baseProvider;
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<BugReporter> bugReporterProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<CustomJobManager> customJobManagerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<PapertrailManager> papertrailManagerProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<ModelHelper> modelHelperProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<VersionInformationHelper> versionInformationHelperProvider;
    private Provider<VersionInformationRepository> versionInformationRepositoryProvider;
}
