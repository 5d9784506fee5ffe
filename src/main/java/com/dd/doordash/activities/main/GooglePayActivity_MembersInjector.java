/*
 * Sets up member injection for GooglePayActivity. injectPriceManager writes a PriceManager
 * straight into the activity's protected priceManager field, which works because both classes are
 * in the same package. The class also declares fifteen Provider fields, one for each dependency
 * type it names, ranging from session and account managers to the tracker, the location manager
 * and the price manager.
 */
package com.dd.doordash.activities.main;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class GooglePayActivity_MembersInjector {

    /**
     * A plain field assignment with no checks, so whatever is passed, null included, is stored as
     * it is and replaces any earlier value.
     */
    public static void injectPriceManager(GooglePayActivity instance, PriceManager priceManager) {
        instance.priceManager = priceManager;
    }

    /**
     * Each Provider yields one dependency of its type on request, and each field name matches the
     * type it provides.
     */
    private Provider<VersionInformationRepository> versionInformationRepositoryProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<VersionInformationHelper> versionInformationHelperProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<BugReporter> bugReporterProvider;
    private Provider<PapertrailManager> papertrailManagerProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<CustomJobManager> customJobManagerProvider;
    private Provider<ModelHelper> modelHelperProvider;
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<BaseProvider> baseProvider;
    private Provider<PriceManager> priceManagerProvider;
}
