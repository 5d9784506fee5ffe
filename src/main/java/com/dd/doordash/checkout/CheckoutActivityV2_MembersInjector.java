/*
 * Sets the presenter of CheckoutActivityV2 by writing its package-private field directly, which
 * works because both classes sit in the same package.
 */
package com.dd.doordash.checkout;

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

public final class CheckoutActivityV2_MembersInjector {

    /**
     * Provider fields are declared for each dependency type listed here; this class's only method
     * takes its value as an argument instead.
     */
    private Provider<AccountManager> accountManagerProvider;
    private Provider<BaseProvider> baseProvider;
    private Provider<BugReporter> bugReporterProvider;
    private Provider<CheckoutPresenterV2> checkoutPresenterV2Provider;
    private Provider<CustomJobManager> customJobManagerProvider;
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<ModelHelper> modelHelperProvider;
    private Provider<PapertrailManager> papertrailManagerProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<VersionInformationHelper> versionInformationHelperProvider;
    private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

    /**
     * A plain assignment: a second call replaces the presenter, and the argument is stored as
     * given. getPresenter and onActivityResult both read this field, so it has to be set before
     * the fragment asks for the presenter or a result arrives.
     */
    public static void injectCheckoutPresenterV2(CheckoutActivityV2 instance, CheckoutPresenterV2 checkoutPresenterV2) {
        instance.checkoutPresenterV2 = checkoutPresenterV2;
    }
}
