/*
 * Declares the app-wide Dagger bindings. Each @Provides method tells the component how to build
 * one type from the types in its parameter list, and Dagger fills those parameters from the rest
 * of the graph, including other methods here. The module keeps the Application it was given and
 * uses it as the Context and to build the analytics and notification objects. Methods marked
 * @Singleton are built once per component and shared; these include the repositories, helpers,
 * session and analytics objects. Unmarked methods, which include every presenter and adapter,
 * return a new object on each injection.
 */
package com.dd.doordash;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.dd.doordash.activities.main.DashboardContract;
import com.dd.doordash.activities.main.DashboardManager;
import com.dd.doordash.activities.main.DashboardPresenter;
import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.adapters.CheckoutDeliveryTimesAdapter;
import com.dd.doordash.addressbook.AddressBookAdapter;
import com.dd.doordash.appsflyer.GrabAnalytics;
import com.dd.doordash.appsflyer.GrabAnalyticsInitializer;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.checkout.CheckoutManager;
import com.dd.doordash.checkout.CheckoutRepository;
import com.dd.doordash.explore.alcohol.AlcoholExploreContract;
import com.dd.doordash.explore.alcohol.AlcoholExploreManager;
import com.dd.doordash.explore.alcohol.AlcoholExplorePresenter;
import com.dd.doordash.explore.food.FoodExploreContract;
import com.dd.doordash.explore.food.FoodExploreManager;
import com.dd.doordash.explore.food.FoodExplorePresenter;
import com.dd.doordash.explore.food.ReorderOverlayContract;
import com.dd.doordash.explore.food.ReorderOverlayPresenter;
import com.dd.doordash.groupordercart.CreateGroupOrderCartContract;
import com.dd.doordash.groupordercart.CreateGroupOrderCartManager;
import com.dd.doordash.groupordercart.CreateGroupOrderCartPresenter;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.login2.LoginContract;
import com.dd.doordash.login2.LoginPresenter;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryContract;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryManager;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryPresenter;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuContract;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuManager;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuPresenter;
import com.dd.doordash.menu.food.FoodMenuCategoryContract;
import com.dd.doordash.menu.food.FoodMenuCategoryPresenter;
import com.dd.doordash.menu.food.FoodMenuPopularItemsContract;
import com.dd.doordash.menu.food.FoodMenuPopularItemsPresenter;
import com.dd.doordash.menu.food.FoodStoreMenuContract;
import com.dd.doordash.menu.food.FoodStoreMenuManager;
import com.dd.doordash.menu.food.FoodStoreMenuPresenter;
import com.dd.doordash.merchant.MerchantListContract;
import com.dd.doordash.merchant.MerchantListManager;
import com.dd.doordash.merchant.MerchantListPresenter;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.MenuManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.notifications.NotificationHelper;
import com.dd.doordash.notifications.PushTokenRegistrator;
import com.dd.doordash.onboarding.OnboardingContract;
import com.dd.doordash.onboarding.OnboardingManager;
import com.dd.doordash.onboarding.OnboardingPresenter;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsManager;
import com.dd.doordash.ordercart.OrderCartAdapter;
import com.dd.doordash.ordercart.OrderCartContract;
import com.dd.doordash.ordercart.OrderCartManager;
import com.dd.doordash.payment.PaymentAdapter;
import com.dd.doordash.postcheckout.PostCheckoutContract;
import com.dd.doordash.postcheckout.PostCheckoutManager;
import com.dd.doordash.postcheckout.PostCheckoutPresenterV2;
import com.dd.doordash.postcheckout.PostCheckoutReceiptContract;
import com.dd.doordash.postcheckout.PostCheckoutReceiptPresenterV2;
import com.dd.doordash.presenters.ExploreProvider;
import com.dd.doordash.presenters.OrderCartPresenter;
import com.dd.doordash.rageshake.BugReporter;
import com.dd.doordash.ratings.RatingsContract;
import com.dd.doordash.ratings.RatingsManager;
import com.dd.doordash.ratings.RatingsPresenter;
import com.dd.doordash.recentorders.RecentOrdersManager;
import com.dd.doordash.referrals.ReferralManager;
import com.dd.doordash.referrals.adapters.ReferralInviteAdapter;
import com.dd.doordash.referrals.adapters.ReferralRowCalculator;
import com.dd.doordash.referrals.emailreferrals.EmailReferralContract;
import com.dd.doordash.referrals.emailreferrals.EmailReferralPresenter;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentContract;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentManager;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentPresenter;
import com.dd.doordash.utils.SurgeCache;
import com.dd.doordash.utils.SurgeHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for global injections
 */
@Module
public class DoorDashModule {
    private final Application application;

    /**
     * This constructor takes an argument, so Dagger cannot create the module itself. The
     * component's builder must be handed an instance built with the running Application before any
     * binding below can be resolved.
     */
    public DoorDashModule(Application application) {
        this.application = application;
    }

    /**
     * Every Context injected through this graph is the Application object itself, never an
     * Activity. It is the same object for the whole process and carries no Activity theme or
     * window.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    /**
     * Built once and shared, so the address book adapter and any other consumer of ModelHelper get
     * the same instance.
     */
    @Provides
    @Singleton
    protected ModelHelper provideModelHelper() {
        return new ModelHelper();
    }

    /**
     * One instance per component. Both the post-checkout presenter and the ratings presenter take
     * this manager, so they work with the same object and the same injected SharedPreferences.
     */
    @Singleton
    @Provides
    AppRatingEligibilityManager provideAppRatingEligibilityManager(SharedPreferences sharedPreferences) {
        return new AppRatingEligibilityManager(sharedPreferences);
    }

    /**
     * A single bug reporter is built around the AccountManager that the graph resolves, and it is
     * reused for every later injection.
     */
    @Singleton
    @Provides
    BugReporter provideBugReporter(AccountManager accountManager) {
        return new BugReporter(accountManager);
    }

    /**
     * Shared by FoodStoreMenuManager and the food menu category presenter, which both take a
     * MenuRepository, so they talk to one repository object over the three APIs passed in here.
     */
    @Singleton
    @Provides
    MenuRepository provideMenuRepository(ConsumerApi.MenuApi menuApi, ConsumerApi.StoreApi storeApi, ConsumerApi.BusinessVerticalsApi businessVerticalsApi) {
        return new MenuRepository(menuApi, storeApi, businessVerticalsApi);
    }

    /**
     * One DistrictRepository is built from the UserManager and the district API, and the same
     * instance is reused for every injection.
     */
    @Provides
    @Singleton
    DistrictRepository provideDistrictRepository(UserManager userManager, ConsumerApi.DistrictApi districtApi) {
        return new DistrictRepository(userManager, districtApi);
    }

    // Checkout

    @Provides
    CheckoutManager providesCheckoutManager(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi, OrderCartRepository orderCartRepository, PromoRepository promoRepository, ConsumerApi.PromoApi promoApi, ExperimentManager experimentManager) {
        // The constructor takes promoApi, promoRepository and orderCartRepository in a different
        // order from this method's parameters. Dagger fills parameters by type, so their order
        // here is free, but this call must follow the constructor's order. The binding is
        // unscoped, so each injection gets its own CheckoutManager.
        return new CheckoutManager(orderCartApi, stripeAPIKeyApi, promoApi, promoRepository, orderCartRepository, experimentManager);
    }

    /**
     * Unscoped like every adapter here: each injection builds a new AddressBookAdapter, always
     * around the application Context rather than the hosting screen.
     */
    @Provides
    AddressBookAdapter provideAddressBookAdapter(Context context, LocationManager locationManager, UserManager userManager, EventHandler eventHandler, ModelHelper modelHelper) {
        return new AddressBookAdapter(context, locationManager, userManager, eventHandler, modelHelper);
    }

    /**
     * A new PaymentAdapter per injection. Its PayWithGoogleManager comes from the graph, because
     * this module has no method for it.
     */
    @Provides
    PaymentAdapter providePaymentAdapter(Context context, UserManager userManager, PayWithGoogleManager googleManager, EventHandler eventHandler) {
        return new PaymentAdapter(context, userManager, googleManager, eventHandler);
    }

    /**
     * A new OrderCartAdapter per injection. It is built from the application Context plus price,
     * event, user and experiment dependencies resolved by type.
     */
    @Provides
    OrderCartAdapter provideOrderCartAdapter(Context context, PriceManager priceManager, EventHandler eventHandler, UserManager userManager, ExperimentManager experimentManager) {
        return new OrderCartAdapter(context, priceManager, eventHandler, userManager, experimentManager);
    }

    /**
     * Each new delivery-times adapter receives the single CheckoutRepository from
     * provideCheckoutHelper, so adapters created at different times share that one repository
     * object.
     */
    @Provides
    CheckoutDeliveryTimesAdapter provideCheckoutDeliveryTimesAdapter(Context context, CheckoutRepository checkoutRepository) {
        return new CheckoutDeliveryTimesAdapter(context, checkoutRepository);
    }

    @Singleton
    @Provides
    LocationTracker provideLocationTracker(PapertrailManager papertrailManager, EventHandler eventHandler) {
        // One LocationTracker per component, built from the two injected dependencies. Everything
        // that injects it works with the same tracker.
        return new LocationTracker(papertrailManager, eventHandler);
    }

    @Singleton
    @Provides
    SessionDataManager provideSessionDataManager(Context context, UserManager userManager, OrderCartRepository orderCartRepository, LocationManager locationManager, ExperimentManager experimentManager, VersionInformationRepository versionInformationRepository, EventHandler eventHandler, StoreRepository storeRepository, FacebookAccountManager facebookAccountManager, MenuManager menuManager, VersionInformationHelper versionInformationHelper, NotificationHelper notificationHelper, BaseProvider baseProvider, SurgeCache surgeCache, PushTokenRegistrator pushTokenRegistrator) {
        // This takes fifteen dependencies, and the constructor wants orderCartRepository before
        // userManager, the reverse of the parameter list here. As a singleton it holds the
        // BaseProvider it receives for its whole life. Because BaseProvider is unscoped, that
        // object is a separate ExploreProvider from the ones the presenters get.
        return new SessionDataManager(context, orderCartRepository, userManager, locationManager, experimentManager, versionInformationRepository, eventHandler, storeRepository, facebookAccountManager, menuManager, versionInformationHelper, notificationHelper, baseProvider, surgeCache, pushTokenRegistrator);
    }

    /**
     * Dagger keys bindings on the return type, not the method name, so this method is the
     * NotificationHelper binding. The same single helper is passed into SessionDataManager.
     */
    @Singleton
    @Provides
    NotificationHelper provideNotificationCreator(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * One stateless-looking validator per component. LoginPresenter receives it here.
     */
    @Singleton
    @Provides
    AccountValidator provideAccountValidator() {
        return new AccountValidator();
    }


    /**
     * This is the CheckoutRepository binding, whatever the method is called. It is built once from
     * the application Context, and the delivery-times adapter depends on it.
     */
    @Singleton
    @Provides
    CheckoutRepository provideCheckoutHelper(Context context) {
        return new CheckoutRepository(context);
    }

    /**
     * Unscoped, so DashboardPresenter and OnboardingPresenter each receive their own
     * OnboardingManager, built from the same API, user, experiment and preferences dependencies.
     */
    @Provides
    OnboardingManager provideOnboardingManager(ConsumerApi.OnboardingApi onboardingApi, UserManager userManager, ExperimentManager experimentManager, SharedPreferences sharedPreferences) {
        return new OnboardingManager(onboardingApi, userManager, experimentManager, sharedPreferences);
    }

    /**
     * A fresh SubscriptionEnrollmentManager per injection, wrapping the SubscriptionRepository. It
     * is consumed by the enrollment presenter below.
     */
    @Provides
    SubscriptionEnrollmentManager provideSubscriptionEnrollmentManager(SubscriptionRepository subscriptionRepository) {
        return new SubscriptionEnrollmentManager(subscriptionRepository);
    }

    /**
     * New referral adapter per injection. The row calculator is resolved from the graph by type.
     */
    @Provides
    ReferralInviteAdapter provideReferralInviteAdapter(Context context, ReferralRowCalculator referralRowCalculator) {
        return new ReferralInviteAdapter(context, referralRowCalculator);
    }

    /**
     * Callers inject the contract interface, and this line picks MerchantListPresenter as its
     * implementation, built with a new BaseProvider.
     */
    @Provides
    MerchantListContract.Presenter providesMerchantListPresenter(Context context, MerchantListManager merchantListManager, ExperimentManager experimentManager, BaseProvider baseProvider) {
        return new MerchantListPresenter(context, merchantListManager, experimentManager, baseProvider);
    }

    /**
     * This presenter has no dependencies, so the binding simply creates a new one for each
     * request.
     */
    @Provides
    FoodMenuPopularItemsContract.Presenter providesFoodMenuPopularItemsPresenter() {
        return new FoodMenuPopularItemsPresenter();
    }

    /**
     * The dashboard gets its own OnboardingManager and BaseProvider, because both bindings are
     * unscoped. Its state is therefore not shared with the onboarding screen's manager.
     */
    @Provides
    DashboardContract.Presenter provideDashboardPresenter(BaseProvider baseProvider, DashboardManager dashboardManager, OnboardingManager onboardingManager) {
        return new DashboardPresenter(baseProvider, dashboardManager, onboardingManager);
    }

    /**
     * This call passes its dependencies in a different order from the parameter list (Context
     * last). Only the constructor's order matters here.
     */
    @Provides
    EmailReferralContract.Presenter provideEmailReferralPresenter(ReferralManager referralManager, UserManager userManager, BaseProvider baseProvider, Context context) {
        return new EmailReferralPresenter(referralManager,userManager, baseProvider, context);
    }

    /**
     * Binds the receipt contract to the V2 presenter. Consumers ask for the interface, so changing
     * the implementation only touches this method.
     */
    @Provides
    PostCheckoutReceiptContract.Presenter providesPostCheckoutReceiptPresenterV2 (BaseProvider baseProvider, Context context, ConsumerApi.OrderCartApi orderCartApi) {
        return new PostCheckoutReceiptPresenterV2(baseProvider, context, orderCartApi);
    }

    /**
     * LoginPresenter receives the shared AccountValidator along with the account, social-login,
     * user and location managers the graph resolves.
     */
    @Provides
    LoginContract.Presenter provideLoginPresenter(BaseProvider baseProvider, ExperimentManager experimentManager, AccountManager accountManager, FacebookAccountManager facebookAccountManager, UserManager userManager, LocationManager locationManager, AccountValidator accountValidator) {
        return new LoginPresenter(baseProvider, experimentManager, accountManager, facebookAccountManager, userManager, locationManager, accountValidator);
    }

    /**
     * The enrollment presenter is chained to the SubscriptionEnrollmentManager binding above, so
     * each presenter gets a manager of its own.
     */
    @Provides
    SubscriptionEnrollmentContract.Presenter provideSubscriptionEnrollmentPresenter(Context context, BaseProvider baseProvider, SubscriptionEnrollmentManager subscriptionEnrollmentManager) {
        return new SubscriptionEnrollmentPresenter(context, baseProvider, subscriptionEnrollmentManager);
    }

    /**
     * BaseProvider is bound to ExploreProvider and left unscoped. Every presenter and
     * SessionDataManager therefore receives a separate ExploreProvider rather than a shared one.
     */
    @Provides
    BaseProvider provideBaseProvider() {
        return new ExploreProvider();
    }

    @Provides
    FoodExploreContract.Presenter provideFoodExplorePresenter(BaseProvider baseProvider, FoodExploreManager foodExploreManager, ExperimentManager experimentManager, SurgeHelper surgeHelper, Context context) {
        // The food explore presenter takes SurgeHelper, as do the two store menu presenters. Each
        // one gets whatever scope that binding has outside this module.
        return new FoodExplorePresenter(baseProvider, foodExploreManager, experimentManager, surgeHelper, context);
    }

    @Provides
    AlcoholExploreContract.Presenter provideAlcoholExplorePresenter(BaseProvider baseProvider, AlcoholExploreManager alcoholExploreManager, ExperimentManager experimentManager) {
        // The alcohol explore presenter needs no Context, unlike its food counterpart. It gets a
        // fresh BaseProvider and the graph's AlcoholExploreManager.
        return new AlcoholExplorePresenter(baseProvider, alcoholExploreManager, experimentManager);
    }

    @Provides
    AlcoholStoreMenuContract.Presenter provideAlcoholStoreMenuPresenter(Context context, AlcoholStoreMenuManager alcoholStoreMenuManager, BaseProvider baseProvider, UserManager userManager, SurgeHelper surgeHelper) {
        // Built with the same five kinds of dependency as the food store menu presenter, but with
        // the alcohol manager in place of the food one.
        return new AlcoholStoreMenuPresenter(context, alcoholStoreMenuManager, baseProvider, userManager, surgeHelper);
    }

    @Provides
    AlcoholMenuCategoryContract.Presenter provideAlcoholMenuCategoryPresenter(BaseProvider baseProvider, Context context, AlcoholMenuCategoryManager alcoholMenuCategoryManager) {
        // The alcohol category presenter receives its manager from the graph, because no method
        // here builds AlcoholMenuCategoryManager.
        return new AlcoholMenuCategoryPresenter(baseProvider, context, alcoholMenuCategoryManager);
    }

    @Provides
    FoodStoreMenuContract.Presenter provideFoodStoreMenuPresenter(Context context, FoodStoreMenuManager foodStoreMenuManager, BaseProvider baseProvider, UserManager userManager, SurgeHelper surgeHelper) {
        // The FoodStoreMenuManager passed in comes from provideFoodStoreMenuManager below, so each
        // presenter gets its own manager.
        return new FoodStoreMenuPresenter(context, foodStoreMenuManager, baseProvider, userManager, surgeHelper);
    }

    @Provides
    FoodStoreMenuManager provideFoodStoreMenuManager(MenuRepository menuRepository, OrderCartRepository orderCartRepository, UserManager userManager, ConsumerApi.OrderCartApi orderCartApi) {
        // Unscoped, so each injection builds a new manager. It wraps the shared MenuRepository
        // together with the cart repository, user manager and cart API.
        return new FoodStoreMenuManager(menuRepository, orderCartRepository, userManager, orderCartApi);
    }

    @Provides
    FoodMenuCategoryContract.Presenter provideFoodMenuCategoryContract(Context context, BaseProvider baseProvider, MenuRepository menuRepository) {
        // Despite the method name, this returns the presenter implementation for
        // FoodMenuCategoryContract, backed by the single MenuRepository.
        return new FoodMenuCategoryPresenter(context, baseProvider, menuRepository);
    }

    @Provides
    OrderCartContract.Presenter provideOrderCartPresenter(Context context, OrderCartManager orderCartManager, PriceManager priceManager, PayWithGoogleManager googleManager, UserManager userManager, BaseProvider baseProvider, ExperimentManager experimentManager, GrabAnalyticsTracker grabAnalyticsTracker) {
        // The GrabAnalyticsTracker here resolves through provideGrabAnalyticsTracker to the one
        // GrabAnalytics object. Each order cart presenter also gets a fresh OrderCartManager and
        // BaseProvider.
        return new OrderCartPresenter(context, orderCartManager, priceManager, googleManager, userManager, baseProvider, experimentManager, grabAnalyticsTracker);
    }

    @Provides
    OrderCartManager provideOrderCartManager(OrderCartRepository orderCartRepository, PromoRepository promoRepository, SubscriptionRepository subscriptionRepository, UserManager userManager, ExperimentManager experimentManager, ConsumerApi.OrderCartApi orderCartApi) {
        // A new OrderCartManager per injection. It combines the cart, promo and subscription
        // repositories with the user and experiment managers and the cart API.
        return new OrderCartManager(orderCartRepository, promoRepository, subscriptionRepository, userManager, experimentManager, orderCartApi);
    }

    @Provides
    AddItemManager provideAddItemManager(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.RestaurantItemApi restaurantItemApi, ConsumerApi.StoreApi storeApi, OrderCartRepository orderCartRepository, UserManager userManager) {
        // A fresh AddItemManager per injection. Its three API clients and the cart repository come
        // from the graph.
        return new AddItemManager(orderCartApi, restaurantItemApi, storeApi, orderCartRepository, userManager);
    }

    @Provides
    OnboardingContract.Presenter provideOnboardingPresenter(OnboardingManager onboardingManager, BaseProvider baseProvider, Context context) {
        // The onboarding screen's presenter gets an OnboardingManager separate from the
        // dashboard's, because that binding is unscoped.
        return new OnboardingPresenter(onboardingManager, baseProvider, context);
    }

    @Provides
    PostCheckoutContract.Presenter providePostCheckoutPresenter(BaseProvider baseProvider, PostCheckoutManager postCheckoutManager, RatingsManager ratingsManager, AppRatingEligibilityManager appRatingEligibilityManager, ExperimentManager experimentManager, UserManager userManager, Context context) {
        // Binds the post-checkout contract to the V2 presenter. Its AppRatingEligibilityManager is
        // the same singleton the ratings presenter receives.
        return new PostCheckoutPresenterV2(baseProvider, postCheckoutManager, ratingsManager, appRatingEligibilityManager, experimentManager, userManager, context);
    }

    @Provides
    RatingsContract.Presenter provideRatingsPresenter(BaseProvider baseProvider, Context context, RatingsManager ratingsManager, AppRatingEligibilityManager appRatingEligibilityManager) {
        // Shares the singleton AppRatingEligibilityManager with the post-checkout presenter. Both
        // presenters therefore see one eligibility manager.
        return new RatingsPresenter(baseProvider, context, ratingsManager, appRatingEligibilityManager);
    }

    @Provides
    RecentOrdersManager provideRecentOrdersManager(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.OrdersApi ordersApi, OrderCartRepository orderCartRepository) {
        // Built from the same three dependencies as OpenGroupOrderCartsManager below, and likewise
        // new for every injection.
        return new RecentOrdersManager(orderCartApi, ordersApi, orderCartRepository);
    }

    @Provides
    OpenGroupOrderCartsManager provideOpenGroupOrderCartsManager(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.OrdersApi ordersApi, OrderCartRepository orderCartRepository) {
        // Takes exactly the dependencies RecentOrdersManager does: the cart API, the orders API
        // and the cart repository.
        return new OpenGroupOrderCartsManager(orderCartApi, ordersApi, orderCartRepository);
    }

    @Provides
    CreateGroupOrderCartContract.Presenter providesCreateGroupOrderCartPresenter(BaseProvider baseProvider, Context context, CreateGroupOrderCartManager groupOrderCartsManager) {
        // The CreateGroupOrderCartManager parameter is resolved by type from the graph, because no
        // method in this module builds it.
        return new CreateGroupOrderCartPresenter(baseProvider, context, groupOrderCartsManager);
    }

    @Provides
    ReorderOverlayContract.Presenter provideReorderOverlayPresenter(BaseProvider baseProvider, Context context, ConsumerApi.OrderCartApi orderCartApi, GrabAnalyticsTracker grabAnalyticsTracker) {
        // The reorder overlay reports through the shared GrabAnalytics object, reached via the
        // tracker binding, and talks to the cart API directly.
        return new ReorderOverlayPresenter(baseProvider, context, orderCartApi, grabAnalyticsTracker);
    }

    @Provides
    @Singleton
    GrabAnalytics provideGrabAnalytics() {
        // Built straight from the stored Application rather than the injected Context. It is the
        // single object behind both the initializer and tracker bindings below.
        return new GrabAnalytics(application);
    }

    @Provides
    NotificationManagerCompat provideNotificationManagerCompat() {
        // Unscoped, so every injection calls NotificationManagerCompat.from on the application
        // again and receives that wrapper.
        return NotificationManagerCompat.from(application);
    }

    @Provides
    @Singleton
    GrabAnalyticsInitializer provideGrabAnalyticsInitializer(GrabAnalytics grabAnalytics) {
        // Returns the shared GrabAnalytics as its initializer interface. Because that argument is
        // already a singleton, this binding never creates a second analytics object.
        return grabAnalytics;
    }

    @Provides
    @Singleton
    GrabAnalyticsTracker provideGrabAnalyticsTracker(GrabAnalytics grabAnalytics) {
        // The tracker binding is the same object as the initializer binding. Events recorded
        // through the tracker go to the instance that the initializer side set up.
        return grabAnalytics;
    }
}
