/*
 * Builds the networking layer's objects and wires them together; the dagger factory classes in
 * this package call these methods with inputs they have already resolved. Context, the job manager
 * and the event handler feed the managers, and the shared preferences feed the account managers
 * and the Retrofit factory. The AccountManager is an input to the ConsumerRetrofitFactory, and
 * that factory in turn feeds every client and every API interface built here. The LocationManager
 * comes last, needing a client, several managers, two repositories and the UserApi.
 */
package com.dd.doordash.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.network.clients.DrsClient;
import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.clients.PushNotificationClient;
import com.dd.doordash.network.clients.ReferralClient;
import com.dd.doordash.network.clients.RestaurantClient;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.clients.TokenClient;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.MenuManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.referrals.ReferralManager;

import javax.inject.Singleton;

/**
 * Methods are instance methods that are protected or package-private, so a factory in the same
 * package calls them on a NetworkModule object, as the get() methods of the factory classes do. A
 * subclass can override the protected ones to supply a different implementation.
 */
public class NetworkModule {

    @Singleton
    protected ExperimentClient provideExperimentClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new ExperimentClient(consumerRetrofitFactory);
    }

    /**
     * Needs a UserClient besides the Retrofit factory, so provideUserClient must be resolvable
     * first; there is no loop, because UserClient needs only the Retrofit factory.
     */
    @Singleton
    protected LocationAddressClient provideLocationAddressClient(ConsumerRetrofitFactory consumerRetrofitFactory, UserClient userClient) {
        return new LocationAddressClient(consumerRetrofitFactory, userClient);
    }

    @Singleton
    protected PushNotificationClient providePushNotificationClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new PushNotificationClient(consumerRetrofitFactory);
    }

    @Singleton
    protected TokenClient provideTokenClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new TokenClient(consumerRetrofitFactory);
    }

    @Singleton
    protected UserClient provideUserClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new UserClient(consumerRetrofitFactory);
    }

    /**
     * Takes no inputs, so it can be built at any point, apart from the account and network setup.
     */
    @Singleton
    protected PriceManager providePriceManager() {
        return new PriceManager();
    }

    /**
     * Central node of the graph: its AccountManager input is built only from context, preferences
     * and managers that never need this factory, which keeps the chain free of cycles. Every
     * client and API method here takes this factory, so a change to its constructor reaches all of
     * them.
     */
    @Singleton
    protected ConsumerRetrofitFactory provideConsumerRetrofitFactory(AccountManager accountManager, PapertrailManager papertrailManager,
                               SharedPreferences sharedPreferences, Tracker tracker) {
        return new ConsumerRetrofitFactory(accountManager, papertrailManager, sharedPreferences, tracker);
    }

    /**
     * The parameters arrive as context, event handler, job manager, but the constructor takes
     * context, job manager, event handler; the call swaps the last two, so match arguments by
     * type, not position, when editing.
     */
    @Singleton
    protected UserManager provideUserManager(Context context, EventHandler eventHandler,
                     CustomJobManager jobManager) {
        return new UserManager(context, jobManager, eventHandler);
    }

    /**
     * Same three inputs as the UserManager and MenuManager, here already declared in constructor
     * order.
     */
    @Singleton
    protected ExperimentManager provideExperimentManager(Context context, CustomJobManager jobManager,
                     EventHandler eventHandler) {
        return new ExperimentManager(context, jobManager, eventHandler);
    }

    /**
     * Receives the UserManager and the second account manager built below, and this one and that
     * one both get the same preferences instance from provideSharedPreferences. Since the Retrofit
     * factory needs this result, none of these seven inputs may depend on the Retrofit factory or
     * on a client or API built from it, or the graph would loop.
     */
    @Singleton
    protected AccountManager provideAccountManager(EventHandler eventHandler, CustomJobManager jobManager, Context context,
                     UserManager userManager, SharedPreferences sharedPreferences, FacebookAccountManager facebookAccountManager,
                     PapertrailManager papertrailManager) {
        return new AccountManager(eventHandler, jobManager, context, userManager, sharedPreferences, facebookAccountManager,
                papertrailManager);
    }

    @Singleton
    protected FacebookAccountManager provideFacebookAccountManager(Context context, EventHandler eventHandler,
                        CustomJobManager jobManager, SharedPreferences sharedPreferences) {
        return new FacebookAccountManager(context, eventHandler, jobManager, sharedPreferences);
    }

    /**
     * MODE_PRIVATE limits the preferences file to this app; the same object goes to both account
     * managers and to the Retrofit factory.
     */
    @Singleton
    protected SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("DoorDashConsumer", Context.MODE_PRIVATE);
    }

    /**
     * Last link in the chain: it needs the LocationAddressClient (which needs UserClient), the
     * UserManager, the ExperimentManager, both repositories and the UserApi from providesUserApi,
     * so each of these must be resolvable before a LocationManager exists.
     */
    @Singleton
    protected LocationManager provideLocationManager(Context context, CustomJobManager jobManager, LocationAddressClient locationAddressClient,
                          EventHandler eventHandler, UserManager userManager, ExperimentManager experimentManager,
                          StoreRepository storeRepository, ConsumerApi.UserApi userApi, DistrictRepository districtRepository) {
        return new LocationManager(context, jobManager, locationAddressClient, eventHandler,
                userManager, experimentManager, storeRepository, userApi, districtRepository);
    }

    /**
     * Takes a ReferralClient supplied by the component rather than the Retrofit factory directly.
     */
    @Singleton
    protected ReferralManager provideReferralManager(ReferralClient referralClient) {
        return new ReferralManager(referralClient);
    }

    @Singleton
    protected MenuManager provideMenuManager(Context context, CustomJobManager jobManager, EventHandler eventHandler) {
        return new MenuManager(context, jobManager, eventHandler);
    }

    @Singleton
    protected RestaurantClient provideRestaurantClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new RestaurantClient(consumerRetrofitFactory);
    }

    ConsumerApi.StoreApi provideStoreApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.StoreApi.class);
    }

    ConsumerApi.MenuApi provideMenuApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.MenuApi.class);
    }

    ConsumerApi.BusinessVerticalsApi provideBusinessVerticalsApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.BusinessVerticalsApi.class);
    }

    /**
     * Named for curated categories but returns TemplateItemApi; its factory class keeps the
     * method's name.
     */
    ConsumerApi.TemplateItemApi provideCuratedCategoryApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.TemplateItemApi.class);
    }

    ConsumerApi.StripeAPIKeyApi provideStripeKeyApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.StripeAPIKeyApi.class);
    }

    ConsumerApi.CreditCardApi provideCreditCardApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.CreditCardApi.class);
    }

    ConsumerApi.VersionInformationApi provideVersionInformationApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.VersionInformationApi.class);
    }

    ConsumerApi.OrderCartApi provideOrderCartApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.OrderCartApi.class);
    }

    ConsumerApi.OrdersApi provideOrdersApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.OrdersApi.class);
    }

    ConsumerApi.ExternalStoresApi provideExternalStoresApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.ExternalStoresApi.class);
    }

    /**
     * Named for cuisines but returns OnboardingApi.
     */
    ConsumerApi.OnboardingApi provideCuisineApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.OnboardingApi.class);
    }

    ConsumerApi.RestaurantItemApi provideRestaurantItemApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.RestaurantItemApi.class);
    }

    ConsumerApi.OrderItemsApi provideOrderItemsApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.OrderItemsApi.class);
    }

    ConsumerApi.PromoApi providePromoApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.PromoApi.class);
    }

    ConsumerApi.SubscriptionApi provideSubscriptionApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.SubscriptionApi.class);
    }

    /**
     * Same pattern, but the interface comes from SupportApi in the clients package instead of
     * ConsumerApi.
     */
    SupportApi.Api provideSupportApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(SupportApi.Api.class);
    }

    ConsumerApi.AnnouncementApi provideAnnouncementApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.AnnouncementApi.class);
    }

    ConsumerApi.ExploreAutoCompleteApi providesExploreAutoCompleteApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.ExploreAutoCompleteApi.class);
    }

    ConsumerApi.DistrictApi providesDistrictApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.DistrictApi.class);
    }

    /**
     * This UserApi is the one handed to provideLocationManager.
     */
    ConsumerApi.UserApi providesUserApi(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return consumerRetrofitFactory.createRetrofit(true).create(ConsumerApi.UserApi.class);
    }

    /**
     * Scoped like the clients at the top, and needs only the Retrofit factory.
     */
    @Singleton
    DrsClient provideDrsClient(ConsumerRetrofitFactory consumerRetrofitFactory) {
        return new DrsClient(consumerRetrofitFactory);
    }

}
