/*
 * Sets the two dependencies that CheckoutActivity declares with @Inject, each through its own
 * static method that writes the activity's package-private field directly; the two calls touch
 * different fields, so their order does not matter.
 */
package com.dd.doordash.checkout;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.ConsumerApi;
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

public final class CheckoutActivity_MembersInjector {
    /**
     * Provider fields are declared for each dependency type listed here; both methods below take
     * their value as an argument instead.
     */
    private Provider<AccountManager> accountManagerProvider;
    private Provider<BaseProvider> baseProvider;
    private Provider<BugReporter> bugReporterProvider;
    private Provider<CheckoutRepository> checkoutRepositoryProvider;
    private Provider<CustomJobManager> customJobManagerProvider;
    private Provider<EventHandler> eventHandlerProvider;
    private Provider<ExperimentManager> experimentManagerProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<ModelHelper> modelHelperProvider;
    private Provider<PapertrailManager> papertrailManagerProvider;
    private Provider<PriceManager> priceManagerProvider;
    private Provider<SessionDataManager> sessionDataManagerProvider;
    private Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<VersionInformationHelper> versionInformationHelperProvider;
    private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

    /**
     * checkoutRepository supplies the cart for confirmPurchase and for the full wallet request
     * after a masked wallet result, so it must be set before either runs.
     */
    public static void injectCheckoutRepository(CheckoutActivity instance, CheckoutRepository checkoutRepository) {
        instance.checkoutRepository = checkoutRepository;
    }

    /**
     * stripeAPIKeyApi is used only by getMaskedWallet to fetch the Stripe public key; a later call
     * overwrites an earlier value.
     */
    public static void injectStripeAPIKeyApi(CheckoutActivity instance, ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi) {
        instance.stripeAPIKeyApi = stripeAPIKeyApi;
    }
}
