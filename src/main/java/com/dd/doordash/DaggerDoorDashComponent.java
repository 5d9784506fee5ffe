/*
 * Wires the app's object graph and pushes it into activities, fragments, views, dialogs, jobs and
 * services through member injection. Builder takes a required DoorDashModule and an optional
 * NetworkModule, and the private constructor runs initialize once to fill the Provider fields.
 * Providers wrapped in DoubleCheck give one shared instance per component, created on first get().
 * The private get… helpers build a fresh object on every call from those shared pieces. initialize
 * hands earlier Provider fields to later factories, so its order follows the dependency order, and
 * the helpers read the module fields, which are set partway through initialize.
 */
package com.dd.doordash;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.BaseActivity_MembersInjector;
import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.activities.BaseAuthActivity_MembersInjector;
import com.dd.doordash.activities.LoginActivity;
import com.dd.doordash.activities.LoginActivity_MembersInjector;
import com.dd.doordash.activities.MainActivity;
import com.dd.doordash.activities.MainActivity_MembersInjector;
import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.activities.main.DashboardActivity_MembersInjector;
import com.dd.doordash.activities.main.DashboardContract;
import com.dd.doordash.activities.main.DashboardManager;
import com.dd.doordash.activities.main.GooglePayActivity;
import com.dd.doordash.activities.main.GooglePayActivity_MembersInjector;
import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.adapters.CheckoutDeliveryTimesAdapter;
import com.dd.doordash.address.AddressConfirmationFragment;
import com.dd.doordash.address.AddressConfirmationFragment_MembersInjector;
import com.dd.doordash.address.AddressInputFragment;
import com.dd.doordash.address.AddressInputFragment_MembersInjector;
import com.dd.doordash.addressbook.AddressBookAdapter;
import com.dd.doordash.addressbook.AddressBookFragment;
import com.dd.doordash.addressbook.AddressBookFragment_MembersInjector;
import com.dd.doordash.apprating.AppRatingPrompter;
import com.dd.doordash.apprating.AppRatingPrompter_MembersInjector;
import com.dd.doordash.appsflyer.GrabAnalytics;
import com.dd.doordash.appsflyer.GrabAnalyticsInitializer;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper_Factory;
import com.dd.doordash.checkout.CheckOrderFragment;
import com.dd.doordash.checkout.CheckOrderFragment_MembersInjector;
import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.checkout.CheckOutFabView_MembersInjector;
import com.dd.doordash.checkout.CheckoutActivity;
import com.dd.doordash.checkout.CheckoutActivityV2;
import com.dd.doordash.checkout.CheckoutActivityV2_MembersInjector;
import com.dd.doordash.checkout.CheckoutActivity_MembersInjector;
import com.dd.doordash.checkout.CheckoutFragment;
import com.dd.doordash.checkout.CheckoutFragment_MembersInjector;
import com.dd.doordash.checkout.CheckoutManager;
import com.dd.doordash.checkout.CheckoutPresenterV2;
import com.dd.doordash.checkout.CheckoutRepository;
import com.dd.doordash.dialogs.CheckAddressDialog;
import com.dd.doordash.dialogs.CheckAddressDialog_MembersInjector;
import com.dd.doordash.dialogs.TermsOfServiceDialog;
import com.dd.doordash.explore.alcohol.AlcoholExploreContract;
import com.dd.doordash.explore.alcohol.AlcoholExploreFragment;
import com.dd.doordash.explore.alcohol.AlcoholExploreFragment_MembersInjector;
import com.dd.doordash.explore.alcohol.AlcoholExploreManager;
import com.dd.doordash.explore.food.FoodExploreContract;
import com.dd.doordash.explore.food.FoodExploreFragment;
import com.dd.doordash.explore.food.FoodExploreFragment_MembersInjector;
import com.dd.doordash.explore.food.FoodExploreManager;
import com.dd.doordash.explore.food.ReorderOverlayContract;
import com.dd.doordash.explore.food.ReorderOverlayDialogFragment;
import com.dd.doordash.explore.food.ReorderOverlayDialogFragment_MembersInjector;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.fragments.ui.BaseFragment_MembersInjector;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.fragments.ui.BaseSupportFragment_MembersInjector;
import com.dd.doordash.fragments.ui.status.PostCheckoutHelpFragment;
import com.dd.doordash.fragments.ui.status.PostCheckoutHelpFragment_MembersInjector;
import com.dd.doordash.fragments.ui.status.PostCheckoutReceiptFragment;
import com.dd.doordash.fragments.ui.status.PostCheckoutReceiptFragment_MembersInjector;
import com.dd.doordash.fragments.ui.support.BaseNetworkSelfHelpFragment;
import com.dd.doordash.fragments.ui.support.BaseNetworkSelfHelpFragment_MembersInjector;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.grablogin.GrabLoginActivity_MembersInjector;
import com.dd.doordash.groupordercart.CreateGroupOrderCartContract;
import com.dd.doordash.groupordercart.CreateGroupOrderCartFragment;
import com.dd.doordash.groupordercart.CreateGroupOrderCartFragment_MembersInjector;
import com.dd.doordash.groupordercart.CreateGroupOrderCartManager;
import com.dd.doordash.item.AddItemFragment;
import com.dd.doordash.item.AddItemFragment_MembersInjector;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.item.AddNestedItemManager;
import com.dd.doordash.login.AccountFragment;
import com.dd.doordash.login.AccountFragment_MembersInjector;
import com.dd.doordash.login.LoginFragment;
import com.dd.doordash.login.LoginFragment_MembersInjector;
import com.dd.doordash.login.RegistrationFragment;
import com.dd.doordash.login.RegistrationFragment_MembersInjector;
import com.dd.doordash.login.SavePasswordFragment;
import com.dd.doordash.login.SavePasswordFragment_MembersInjector;
import com.dd.doordash.login2.LoginContract;
import com.dd.doordash.login2.LoginV2Activity;
import com.dd.doordash.login2.LoginV2Activity_MembersInjector;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryContract;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryFragment;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryFragment_MembersInjector;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryManager;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuContract;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuFragment;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuFragment_MembersInjector;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuManager;
import com.dd.doordash.menu.food.FoodMenuCategoryContract;
import com.dd.doordash.menu.food.FoodMenuCategoryFragment;
import com.dd.doordash.menu.food.FoodMenuCategoryFragment_MembersInjector;
import com.dd.doordash.menu.food.FoodMenuPopularItemsFragment;
import com.dd.doordash.menu.food.FoodMenuPopularItemsFragment_MembersInjector;
import com.dd.doordash.menu.food.FoodStoreMenuContract;
import com.dd.doordash.menu.food.FoodStoreMenuFragment;
import com.dd.doordash.menu.food.FoodStoreMenuFragment_MembersInjector;
import com.dd.doordash.menu.food.FoodStoreMenuManager;
import com.dd.doordash.menu.helpers.MenuItemTimeFormat_Factory;
import com.dd.doordash.menu.ui.StoreInfoBottomSheetFragment;
import com.dd.doordash.menu.ui.StoreInfoBottomSheetFragment_MembersInjector;
import com.dd.doordash.menu2.ui.MenuItemFragment;
import com.dd.doordash.menu2.ui.MenuItemFragment_MembersInjector;
import com.dd.doordash.menu2.ui.MenuOptionFragment;
import com.dd.doordash.menu2.ui.MenuOptionFragment_MembersInjector;
import com.dd.doordash.merchant.MerchantFlexibleHolder;
import com.dd.doordash.merchant.MerchantFlexibleHolder_MembersInjector;
import com.dd.doordash.merchant.MerchantListAdapter;
import com.dd.doordash.merchant.MerchantListAdapter_MerchantHolder_MembersInjector;
import com.dd.doordash.merchant.MerchantListContract;
import com.dd.doordash.merchant.MerchantListFragmentV2;
import com.dd.doordash.merchant.MerchantListFragmentV2_MembersInjector;
import com.dd.doordash.merchant.MerchantListManager;
import com.dd.doordash.merchant.helpers.ExploreAddressItem;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester_Factory;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.network.NetworkModule;
import com.dd.doordash.network.NetworkModule_ProvideAccountManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideAnnouncementApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideBusinessVerticalsApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideConsumerRetrofitFactoryFactory;
import com.dd.doordash.network.NetworkModule_ProvideCreditCardApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideCuisineApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideCuratedCategoryApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideDrsClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideExperimentClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideExperimentManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideExternalStoresApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideFacebookAccountManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideLocationAddressClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideLocationManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideMenuApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideMenuManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideOrderCartApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideOrderItemsApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideOrdersApiFactory;
import com.dd.doordash.network.NetworkModule_ProvidePriceManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvidePromoApiFactory;
import com.dd.doordash.network.NetworkModule_ProvidePushNotificationClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideReferralManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideRestaurantClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideRestaurantItemApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideSharedPreferencesFactory;
import com.dd.doordash.network.NetworkModule_ProvideStoreApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideStripeKeyApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideSubscriptionApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideSupportApiFactory;
import com.dd.doordash.network.NetworkModule_ProvideTokenClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideUserClientFactory;
import com.dd.doordash.network.NetworkModule_ProvideUserManagerFactory;
import com.dd.doordash.network.NetworkModule_ProvideVersionInformationApiFactory;
import com.dd.doordash.network.NetworkModule_ProvidesDistrictApiFactory;
import com.dd.doordash.network.NetworkModule_ProvidesExploreAutoCompleteApiFactory;
import com.dd.doordash.network.NetworkModule_ProvidesUserApiFactory;
import com.dd.doordash.network.bi.StaticDataWrapper;
import com.dd.doordash.network.bi.StaticDataWrapper_MembersInjector;
import com.dd.doordash.network.clients.DrsClient;
import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.clients.PushNotificationClient;
import com.dd.doordash.network.clients.ReferralClient_Factory;
import com.dd.doordash.network.clients.RestaurantClient;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.clients.TokenClient;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.eventbus.EventHandler_Factory;
import com.dd.doordash.network.eventbus.MainThreadEventBus;
import com.dd.doordash.network.eventbus.MainThreadEventBus_Factory;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobqueue.CustomJobManager_Factory;
import com.dd.doordash.network.jobs.AcceptTermsOfServiceJob;
import com.dd.doordash.network.jobs.AcceptTermsOfServiceJob_MembersInjector;
import com.dd.doordash.network.jobs.CreateNewUserJob;
import com.dd.doordash.network.jobs.CreateNewUserJob_MembersInjector;
import com.dd.doordash.network.jobs.DeleteAddressJob;
import com.dd.doordash.network.jobs.DeleteAddressJob_MembersInjector;
import com.dd.doordash.network.jobs.FetchExperimentsJob;
import com.dd.doordash.network.jobs.FetchExperimentsJob_MembersInjector;
import com.dd.doordash.network.jobs.FetchRestaurantDetailJob;
import com.dd.doordash.network.jobs.FetchRestaurantDetailJob_MembersInjector;
import com.dd.doordash.network.jobs.FetchUserInformationJob;
import com.dd.doordash.network.jobs.FetchUserInformationJob_MembersInjector;
import com.dd.doordash.network.jobs.FetchUserSignatureJob;
import com.dd.doordash.network.jobs.FetchUserSignatureJob_MembersInjector;
import com.dd.doordash.network.jobs.RefreshTokenJob;
import com.dd.doordash.network.jobs.RefreshTokenJob_MembersInjector;
import com.dd.doordash.network.jobs.UpdateSocialLoginJob;
import com.dd.doordash.network.jobs.UpdateSocialLoginJob_MembersInjector;
import com.dd.doordash.network.jobs.UpdateUserDefaultAddressJob;
import com.dd.doordash.network.jobs.UpdateUserDefaultAddressJob_MembersInjector;
import com.dd.doordash.network.jobs.UpdateUserProfileJob;
import com.dd.doordash.network.jobs.UpdateUserProfileJob_MembersInjector;
import com.dd.doordash.network.jobs.UpdateUserSettingsJob;
import com.dd.doordash.network.jobs.UpdateUserSettingsJob_MembersInjector;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.managers.DeviceInfoManager;
import com.dd.doordash.network.managers.DeviceInfoManager_Factory;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.MenuManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.PapertrailManager_Factory;
import com.dd.doordash.network.managers.PostCheckoutOrderMonitor;
import com.dd.doordash.network.managers.PostCheckoutOrderMonitor_Factory;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.AnnouncementRepository;
import com.dd.doordash.network.repositories.AnnouncementRepository_Factory;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.OrderCartRepository_Factory;
import com.dd.doordash.network.repositories.PaymentRepository;
import com.dd.doordash.network.repositories.PaymentRepository_Factory;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.repositories.StoreRepository_Factory;
import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.network.repositories.VersionInformationRepository_Factory;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.network.tracking.Tracker_Factory;
import com.dd.doordash.notifications.AppNotificationPreferencesIntentFactory;
import com.dd.doordash.notifications.NotificationHelper;
import com.dd.doordash.notifications.NotificationSettingsFragment;
import com.dd.doordash.notifications.NotificationSettingsFragment_MembersInjector;
import com.dd.doordash.notifications.PushTokenRegistrator;
import com.dd.doordash.notifications.PushTokenRegistrator_Factory;
import com.dd.doordash.onboarding.OnboardingContract;
import com.dd.doordash.onboarding.OnboardingManager;
import com.dd.doordash.onboarding.cuisine.CuisineOnboardingActivity;
import com.dd.doordash.onboarding.cuisine.CuisineOnboardingActivity_MembersInjector;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsFragment;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsFragment_MembersInjector;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsManager;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsPresenter;
import com.dd.doordash.ordercart.EditItemBottomSheetFragment;
import com.dd.doordash.ordercart.EditItemBottomSheetFragment_MembersInjector;
import com.dd.doordash.ordercart.OrderCartAdapter;
import com.dd.doordash.ordercart.OrderCartContract;
import com.dd.doordash.ordercart.OrderCartFragment;
import com.dd.doordash.ordercart.OrderCartFragment_MembersInjector;
import com.dd.doordash.ordercart.OrderCartManager;
import com.dd.doordash.payment.PaymentAdapter;
import com.dd.doordash.payment.PaymentCardFragment;
import com.dd.doordash.payment.PaymentCardFragment_MembersInjector;
import com.dd.doordash.payment.PaymentFragment;
import com.dd.doordash.payment.PaymentFragment_MembersInjector;
import com.dd.doordash.postcheckout.PostCheckoutContract;
import com.dd.doordash.postcheckout.PostCheckoutFragment;
import com.dd.doordash.postcheckout.PostCheckoutFragment_MembersInjector;
import com.dd.doordash.postcheckout.PostCheckoutHelpActivityV2;
import com.dd.doordash.postcheckout.PostCheckoutHelpActivityV2_MembersInjector;
import com.dd.doordash.postcheckout.PostCheckoutManager;
import com.dd.doordash.postcheckout.PostCheckoutReceiptActivityV2;
import com.dd.doordash.postcheckout.PostCheckoutReceiptActivityV2_MembersInjector;
import com.dd.doordash.postcheckout.PostCheckoutReceiptContract;
import com.dd.doordash.presenters.AccountOverviewPresenter;
import com.dd.doordash.presenters.AddAlcoholItemPresenter;
import com.dd.doordash.presenters.AddAlcoholItemPresenter_Factory;
import com.dd.doordash.presenters.AddFoodItemPresenter;
import com.dd.doordash.presenters.AddFoodItemPresenter_Factory;
import com.dd.doordash.presenters.AddPaymentCardPresenter;
import com.dd.doordash.presenters.BaseOrderCartRxPresenter;
import com.dd.doordash.presenters.CheckOrderPresenter;
import com.dd.doordash.presenters.CheckoutPresenter;
import com.dd.doordash.presenters.NotificationsPresenter;
import com.dd.doordash.presenters.PaymentPresenter;
import com.dd.doordash.presenters.PostCheckoutHelpPresenter;
import com.dd.doordash.presenters.PostCheckoutReceiptPresenter;
import com.dd.doordash.presenters.PromoPresenter;
import com.dd.doordash.promos.PromoFragment;
import com.dd.doordash.promos.PromoFragment_MembersInjector;
import com.dd.doordash.promos.adapter.PromoAdapter;
import com.dd.doordash.rageshake.BugReporter;
import com.dd.doordash.rageshake.BugReporterDialog;
import com.dd.doordash.ratings.RatingsContract;
import com.dd.doordash.ratings.RatingsFragment;
import com.dd.doordash.ratings.RatingsFragment_MembersInjector;
import com.dd.doordash.ratings.RatingsManager;
import com.dd.doordash.recentorders.RecentGroupOrdersPresenter;
import com.dd.doordash.recentorders.RecentOrdersFragment;
import com.dd.doordash.recentorders.RecentOrdersFragment_MembersInjector;
import com.dd.doordash.recentorders.RecentOrdersManager;
import com.dd.doordash.referrals.ReferralFragment;
import com.dd.doordash.referrals.ReferralFragment_MembersInjector;
import com.dd.doordash.referrals.ReferralInfoDialog;
import com.dd.doordash.referrals.ReferralInfoDialog_MembersInjector;
import com.dd.doordash.referrals.ReferralManager;
import com.dd.doordash.referrals.ReferralPresenter;
import com.dd.doordash.referrals.adapters.ContactRowCalculator;
import com.dd.doordash.referrals.adapters.ReferralInviteAdapter;
import com.dd.doordash.referrals.adapters.ReferralRowCalculator;
import com.dd.doordash.referrals.emailreferrals.EmailReferralContract;
import com.dd.doordash.referrals.emailreferrals.EmailReferralFragment;
import com.dd.doordash.referrals.emailreferrals.EmailReferralFragment_MembersInjector;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentActivity;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentActivity_MembersInjector;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentContract;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentManager;
import com.dd.doordash.user.AccountOverviewFragment;
import com.dd.doordash.user.AccountOverviewFragment_MembersInjector;
import com.dd.doordash.user.DebugInfoDialog;
import com.dd.doordash.user.DebugInfoDialog_MembersInjector;
import com.dd.doordash.utils.SurgeCache;
import com.dd.doordash.utils.SurgeCache_Factory;
import com.dd.doordash.utils.SurgeHelper;
import com.dd.doordash.utils.SurgeHelper_Factory;
import com.dd.doordash.utils.ToastFactory;
import com.dd.doordash.utils.ToastFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements every inject overload of DoorDashComponent. The constructor is private, so instances
 * come only from Builder.build, which has already checked the modules. All state lives in the
 * fields below and is set once by initialize. After construction the fields are only read, never
 * reassigned.
 */
public final class DaggerDoorDashComponent implements DoorDashComponent {
	/**
	 * Scoped through DoubleCheck, so every get() returns the same AnnouncementRepository;
	 * getFoodExploreManager is its reader outside initialize.
	 */
	private Provider<AnnouncementRepository> announcementRepositoryProvider;

	/**
	 * Shared job manager, created on first use. The experiment, user, Facebook-account, account,
	 * location and menu managers take it, as do the push-token registrator and several presenters
	 * and activities, so all of them queue work on one CustomJobManager.
	 */
	private Provider<CustomJobManager> customJobManagerProvider;

	/**
	 * Copied from the builder near the end of initialize. The proxy calls in the helpers and
	 * inject methods pass it straight to module methods, so anything they return is fetched again
	 * on each use and not cached by this component.
	 */
	private DoorDashModule doorDashModule;

	/**
	 * Scoped EventHandler built over the single MainThreadEventBus; every activity, fragment,
	 * view, job and presenter that takes an event handler here receives this same object.
	 */
	private Provider<EventHandler> eventHandlerProvider;

	/**
	 * One shared LocationPermissionRequester for MainActivity, the address screens, both store
	 * menus and both login activities.
	 */
	private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

	/**
	 * Read only by the EventHandler factory in initialize; nothing is injected with the bus
	 * directly.
	 */
	private Provider<MainThreadEventBus> mainThreadEventBusProvider;

	/**
	 * Either the module the caller passed to Builder or the default NetworkModule created in
	 * build; read by the API helpers through their proxy calls.
	 */
	private NetworkModule networkModule;

	/**
	 * Scoped, so every manager, presenter, dialog and wrapper that asks for an OrderCartRepository
	 * here talks to one object. It is built from three unscoped API factories plus the shared user
	 * manager.
	 */
	private Provider<OrderCartRepository> orderCartRepositoryProvider;

	/**
	 * Scoped; it depends on the unscoped trackerProvider, so the Tracker it holds is created once,
	 * when this manager is first built.
	 */
	private Provider<PapertrailManager> papertrailManagerProvider;

	private Provider<PaymentRepository> paymentRepositoryProvider;

	/**
	 * Scoped, so the receipt and help presenters built by separate helper calls still share one
	 * order monitor.
	 */
	private Provider<PostCheckoutOrderMonitor> postCheckoutOrderMonitorProvider;

	/**
	 * Scoped AccountManager; its inputs include the Facebook account manager and papertrail
	 * manager, which is why those are assigned before it.
	 */
	private Provider<AccountManager> provideAccountManagerProvider;

	private Provider<AccountValidator> provideAccountValidatorProvider;

	/**
	 * Held as the concrete factory, not wrapped in DoubleCheck: each get() goes back to the
	 * NetworkModule method with the current retrofit factory, and only the announcement repository
	 * built on it is cached.
	 */
	private NetworkModule_ProvideAnnouncementApiFactory provideAnnouncementApiProvider;

	private Provider<AppRatingEligibilityManager> provideAppRatingEligibilityManagerProvider;

	/**
	 * Unscoped factory form of the module's base-provider method. Initialize passes it only to the
	 * session-data-manager and order-monitor factories. Every other use calls the module proxy
	 * directly.
	 */
	private DoorDashModule_ProvideBaseProviderFactory provideBaseProvider;

	private Provider<BugReporter> provideBugReporterProvider;

	private NetworkModule_ProvideBusinessVerticalsApiFactory provideBusinessVerticalsApiProvider;

	/**
	 * Holds the scoped CheckoutRepository that the module's checkout-helper provider method builds
	 * from the context. CheckoutFragment, CheckoutActivity, the checkout presenter and the
	 * delivery-times adapter all receive this one instance.
	 */
	private Provider<CheckoutRepository> provideCheckoutHelperProvider;

	/**
	 * Root of every network API object in this file; each API factory and helper hands it to a
	 * NetworkModule method. It cannot be built until the account manager, papertrail manager,
	 * preferences and tracker providers exist.
	 */
	private Provider<ConsumerRetrofitFactory> provideConsumerRetrofitFactoryProvider;

	/**
	 * Assigned first in initialize because nearly every later factory reads it.
	 */
	private Provider<Context> provideContextProvider;

	private NetworkModule_ProvideCreditCardApiFactory provideCreditCardApiProvider;

	private Provider<DistrictRepository> provideDistrictRepositoryProvider;

	private Provider<DrsClient> provideDrsClientProvider;

	private Provider<ExperimentClient> provideExperimentClientProvider;

	private Provider<ExperimentManager> provideExperimentManagerProvider;

	private Provider<FacebookAccountManager> provideFacebookAccountManagerProvider;

	private Provider<GrabAnalyticsInitializer> provideGrabAnalyticsInitializerProvider;

	private Provider<GrabAnalytics> provideGrabAnalyticsProvider;

	private Provider<GrabAnalyticsTracker> provideGrabAnalyticsTrackerProvider;

	private Provider<LocationAddressClient> provideLocationAddressClientProvider;

	private Provider<LocationManager> provideLocationManagerProvider;

	/**
	 * Scoped location tracker built from the papertrail manager and event handler; shared by
	 * MainActivity, the address screens, both store menus and GrabLoginActivity.
	 */
	private Provider<LocationTracker> provideLocationTrackerProvider;

	private NetworkModule_ProvideMenuApiFactory provideMenuApiProvider;

	private Provider<MenuManager> provideMenuManagerProvider;

	private Provider<MenuRepository> provideMenuRepositoryProvider;

	private Provider<ModelHelper> provideModelHelperProvider;

	private Provider<NotificationHelper> provideNotificationHelperProvider;

	private NetworkModule_ProvideOrderCartApiFactory provideOrderCartApiProvider;

	private NetworkModule_ProvideOrderItemsApiFactory provideOrderItemsApiProvider;

	private NetworkModule_ProvideOrdersApiFactory provideOrdersApiProvider;

	private Provider<PriceManager> providePriceManagerProvider;

	private Provider<PushNotificationClient> providePushNotificationClientProvider;

	private Provider<ReferralManager> provideReferralManagerProvider;

	private Provider<RestaurantClient> provideRestaurantClientProvider;

	/**
	 * The widest dependency in the graph: its factory takes fifteen providers plus the module, so
	 * it is assigned only after all of them in initialize.
	 */
	private Provider<SessionDataManager> provideSessionDataManagerProvider;

	private Provider<SharedPreferences> provideSharedPreferencesProvider;

	private NetworkModule_ProvideStoreApiFactory provideStoreApiProvider;

	private NetworkModule_ProvideStripeKeyApiFactory provideStripeKeyApiProvider;

	private NetworkModule_ProvideSupportApiFactory provideSupportApiProvider;

	private Provider<TokenClient> provideTokenClientProvider;

	private Provider<UserClient> provideUserClientProvider;

	private Provider<UserManager> provideUserManagerProvider;

	private NetworkModule_ProvideVersionInformationApiFactory provideVersionInformationApiProvider;

	private NetworkModule_ProvidesDistrictApiFactory providesDistrictApiProvider;

	private NetworkModule_ProvidesUserApiFactory providesUserApiProvider;

	private Provider<PushTokenRegistrator> pushTokenRegistratorProvider;

	/**
	 * Unscoped; a ReferralClient is built only when the scoped referral manager is first created.
	 */
	private ReferralClient_Factory referralClientProvider;

	private Provider<StoreRepository> storeRepositoryProvider;

	private Provider<SurgeCache> surgeCacheProvider;

	private Provider<SurgeHelper> surgeHelperProvider;

	/**
	 * Unscoped Tracker factory. Papertrail and the retrofit factory pull from it, each getting its
	 * own Tracker, separate from the ones getTracker builds for activities and presenters.
	 */
	private Tracker_Factory trackerProvider;

	private Provider<VersionInformationHelper> versionInformationHelperProvider;

	private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

	/**
	 * Reachable only from Builder.build, which has already rejected a missing DoorDashModule and
	 * defaulted the NetworkModule.
	 */
	private DaggerDoorDashComponent(Builder builder) {
		initialize(builder);
	}

	/**
	 * Entry point for callers: set the modules on the returned Builder, then call build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builds a new Tracker on every call, with its own new DeviceInfoManager, but the shared
	 * context and preferences. For example, MainActivity injection and a CheckoutPresenterV2 each
	 * hold a different Tracker. Neither is the Tracker inside the papertrail manager or retrofit
	 * factory.
	 */
	private Tracker getTracker() {
		return new Tracker(
				provideContextProvider.get(),
				provideSharedPreferencesProvider.get(),
				new DeviceInfoManager());
	}

	/**
	 * Passes the NetworkModule field and the shared retrofit factory to the module's cuisine-API
	 * method on each call; the result feeds only getOnboardingManager.
	 */
	private ConsumerApi.OnboardingApi getOnboardingApi() {
		return NetworkModule_ProvideCuisineApiFactory.proxyProvideCuisineApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Not cached. getOnboardingPresenter and getDashboardPresenter each call it, so the cuisine
	 * onboarding screen and the dashboard hold separate OnboardingManager objects. Both objects
	 * sit over the same shared user manager, experiment manager and preferences.
	 */
	private OnboardingManager getOnboardingManager() {
		return DoorDashModule_ProvideOnboardingManagerFactory.proxyProvideOnboardingManager(
				doorDashModule,
				getOnboardingApi(),
				provideUserManagerProvider.get(),
				provideExperimentManagerProvider.get(),
				provideSharedPreferencesProvider.get());
	}

	/**
	 * Presenter for CuisineOnboardingActivity: a fresh onboarding manager plus the module's base
	 * provider and the shared context.
	 */
	private OnboardingContract.Presenter getOnboardingPresenter() {
		return DoorDashModule_ProvideOnboardingPresenterFactory.proxyProvideOnboardingPresenter(
				doorDashModule,
				getOnboardingManager(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get());
	}

	/**
	 * New per call, wrapping the shared order cart repository; used only by getDashboardPresenter.
	 */
	private DashboardManager getDashboardManager() {
		return new DashboardManager(orderCartRepositoryProvider.get());
	}

	/**
	 * Combines a fresh DashboardManager with its own fresh OnboardingManager, so each
	 * DashboardActivity injection gets an independent presenter chain.
	 */
	private DashboardContract.Presenter getDashboardPresenter() {
		return DoorDashModule_ProvideDashboardPresenterFactory.proxyProvideDashboardPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getDashboardManager(),
				getOnboardingManager());
	}

	/**
	 * Built for CheckOutFabView; each injected view gets its own presenter over the shared order
	 * cart repository.
	 */
	private BaseOrderCartRxPresenter getBaseOrderCartRxPresenter() {
		return new BaseOrderCartRxPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Called by getPromoRepository, getPostCheckoutManager and getCheckoutManager, each time
	 * reaching the module's promo-API method again.
	 */
	private ConsumerApi.PromoApi getPromoApi() {
		return NetworkModule_ProvidePromoApiFactory.proxyProvidePromoApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * New per call. For example, one getCheckoutManager call asks the module for the promo API
	 * twice: once here inside the repository, once directly. The user manager and order cart
	 * repository underneath stay shared.
	 */
	private PromoRepository getPromoRepository() {
		return new PromoRepository(
				getPromoApi(),
				provideUserManagerProvider.get(),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Eight inputs for the first checkout screen. The promo repository is fresh; the context, cart
	 * repository, user manager, checkout repository, price manager and surge helper are the shared
	 * scoped instances.
	 */
	private CheckoutPresenter getCheckoutPresenter() {
		return new CheckoutPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				orderCartRepositoryProvider.get(),
				provideUserManagerProvider.get(),
				provideCheckoutHelperProvider.get(),
				getPromoRepository(),
				providePriceManagerProvider.get(),
				surgeHelperProvider.get());
	}

	/**
	 * Each CheckoutFragment receives its own adapter from the module, reading the same scoped
	 * CheckoutRepository the fragment itself receives.
	 */
	private CheckoutDeliveryTimesAdapter getCheckoutDeliveryTimesAdapter() {
		return DoorDashModule_ProvideCheckoutDeliveryTimesAdapterFactory.proxyProvideCheckoutDeliveryTimesAdapter(
				doorDashModule,
				provideContextProvider.get(),
				provideCheckoutHelperProvider.get());
	}

	/**
	 * New adapter per OrderCartFragment, built from the shared context, price manager, event
	 * handler, user and experiment managers.
	 */
	private OrderCartAdapter getOrderCartAdapter() {
		return DoorDashModule_ProvideOrderCartAdapterFactory.proxyProvideOrderCartAdapter(
				doorDashModule,
				provideContextProvider.get(),
				providePriceManagerProvider.get(),
				eventHandlerProvider.get(),
				provideUserManagerProvider.get(),
				provideExperimentManagerProvider.get());
	}

	/**
	 * Reaches the module's subscription-API method on each call; only getSubscriptionRepository
	 * uses it.
	 */
	private ConsumerApi.SubscriptionApi getSubscriptionApi() {
		return NetworkModule_ProvideSubscriptionApiFactory.proxyProvideSubscriptionApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Not cached, so FoodExploreManager, OrderCartManager and SubscriptionEnrollmentManager each
	 * get a separate SubscriptionRepository over a separate API object.
	 */
	private SubscriptionRepository getSubscriptionRepository() {
		return new SubscriptionRepository(getSubscriptionApi());
	}

	/**
	 * The most widely called API helper. It is separate from provideOrderCartApiProvider, which
	 * feeds the cart repository and order monitor inside initialize. A manager built here may
	 * therefore hold a different OrderCartApi object than the repository it also holds.
	 */
	private ConsumerApi.OrderCartApi getOrderCartApi() {
		return NetworkModule_ProvideOrderCartApiFactory.proxyProvideOrderCartApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Seven inputs: fresh promo and subscription repositories and a fresh OrderCartApi, plus the
	 * shared cart repository, user manager and experiment manager.
	 */
	private OrderCartManager getOrderCartManager() {
		return DoorDashModule_ProvideOrderCartManagerFactory.proxyProvideOrderCartManager(
				doorDashModule,
				orderCartRepositoryProvider.get(),
				getPromoRepository(),
				getSubscriptionRepository(),
				provideUserManagerProvider.get(),
				provideExperimentManagerProvider.get(),
				getOrderCartApi());
	}

	/**
	 * Builds the cart presenter with a fresh OrderCartManager and a new PayWithGoogleManager,
	 * alongside the shared price, user, experiment and analytics-tracker instances.
	 */
	private OrderCartContract.Presenter getOrderCartPresenter() {
		return DoorDashModule_ProvideOrderCartPresenterFactory.proxyProvideOrderCartPresenter(
				doorDashModule,
				provideContextProvider.get(),
				getOrderCartManager(),
				providePriceManagerProvider.get(),
				new PayWithGoogleManager(),
				provideUserManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideExperimentManagerProvider.get(),
				provideGrabAnalyticsTrackerProvider.get());
	}

	/**
	 * Lightweight presenter over the base provider, shared cart repository and context; each
	 * CheckOrderFragment gets its own.
	 */
	private CheckOrderPresenter getCheckOrderPresenter() {
		return new CheckOrderPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				orderCartRepositoryProvider.get(),
				provideContextProvider.get());
	}

	/**
	 * Used by CheckoutActivity injection and getCheckoutManager. The payment repository instead
	 * uses provideStripeKeyApiProvider from initialize.
	 */
	private ConsumerApi.StripeAPIKeyApi getStripeAPIKeyApi() {
		return NetworkModule_ProvideStripeKeyApiFactory.proxyProvideStripeKeyApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Built with plain construction from six scoped managers; no per-call helper is involved, so
	 * two presenters differ only in their own state.
	 */
	private AccountOverviewPresenter getAccountOverviewPresenter() {
		return new AccountOverviewPresenter(customJobManagerProvider.get(),
				eventHandlerProvider.get(),
				provideUserManagerProvider.get(),
				provideLocationManagerProvider.get(),
				provideAccountManagerProvider.get(),
				provideFacebookAccountManagerProvider.get());
	}

	/**
	 * Module-built adapter per AddressBookFragment, reading the shared location manager, user
	 * manager, event handler and model helper.
	 */
	private AddressBookAdapter getAddressBookAdapter() {
		return DoorDashModule_ProvideAddressBookAdapterFactory.proxyProvideAddressBookAdapter(
				doorDashModule,
				provideContextProvider.get(),
				provideLocationManagerProvider.get(),
				provideUserManagerProvider.get(),
				eventHandlerProvider.get(),
				provideModelHelperProvider.get());
	}

	/**
	 * Each adapter gets its own new PayWithGoogleManager rather than a shared one.
	 */
	private PaymentAdapter getPaymentAdapter() {
		return DoorDashModule_ProvidePaymentAdapterFactory.proxyProvidePaymentAdapter(
				doorDashModule,
				provideContextProvider.get(),
				provideUserManagerProvider.get(),
				new PayWithGoogleManager(),
				eventHandlerProvider.get());
	}

	/**
	 * Shares the scoped PaymentRepository with getAddPaymentCardPresenter. It still creates one
	 * more PayWithGoogleManager of its own.
	 */
	private PaymentPresenter getPaymentPresenter() {
		return new PaymentPresenter(
				paymentRepositoryProvider.get(),
				provideUserClientProvider.get(),
				provideUserManagerProvider.get(),
				new PayWithGoogleManager(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				provideExperimentManagerProvider.get(),
				provideGrabAnalyticsTrackerProvider.get());
	}

	/**
	 * Uses the same scoped PaymentRepository as PaymentPresenter.
	 */
	private AddPaymentCardPresenter getAddPaymentCardPresenter() {
		return new AddPaymentCardPresenter(
				paymentRepositoryProvider.get(),
				provideUserManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
	}

	/**
	 * Module orders API per call; used by the recent-orders and open-group-carts managers.
	 */
	private ConsumerApi.OrdersApi getOrdersApi() {
		return NetworkModule_ProvideOrdersApiFactory.proxyProvideOrdersApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Pairs a fresh order cart API and orders API with the shared cart repository.
	 */
	private RecentOrdersManager getRecentOrdersManager() {
		return DoorDashModule_ProvideRecentOrdersManagerFactory.proxyProvideRecentOrdersManager(
				doorDashModule,
				getOrderCartApi(),
				getOrdersApi(),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Injected into RecentOrdersFragment; builds a fresh RecentOrdersManager each time.
	 */
	private RecentGroupOrdersPresenter getRecentGroupOrdersPresenter() {
		return new RecentGroupOrdersPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getRecentOrdersManager(),
				provideUserManagerProvider.get());
	}

	/**
	 * Same inputs as getRecentOrdersManager but a different module method, so each screen gets its
	 * own manager.
	 */
	private OpenGroupOrderCartsManager getOpenGroupOrderCartsManager() {
		return DoorDashModule_ProvideOpenGroupOrderCartsManagerFactory.proxyProvideOpenGroupOrderCartsManager(
				doorDashModule,
				getOrderCartApi(),
				getOrdersApi(),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Presenter for OpenGroupOrderCartsFragment over a fresh manager and the shared context and
	 * user manager.
	 */
	private OpenGroupOrderCartsPresenter getOpenGroupOrderCartsPresenter() {
		return new OpenGroupOrderCartsPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getOpenGroupOrderCartsManager(),
				provideUserManagerProvider.get());
	}

	/**
	 * Shares the scoped menu repository, cart repository and user manager, with a fresh
	 * OrderCartApi.
	 */
	private FoodStoreMenuManager getFoodStoreMenuManager() {
		return DoorDashModule_ProvideFoodStoreMenuManagerFactory.proxyProvideFoodStoreMenuManager(
				doorDashModule,
				provideMenuRepositoryProvider.get(),
				orderCartRepositoryProvider.get(),
				provideUserManagerProvider.get(),
				getOrderCartApi());
	}

	/**
	 * Presenter for FoodStoreMenuFragment; the surge helper it receives is the same one injected
	 * into that fragment directly.
	 */
	private FoodStoreMenuContract.Presenter getFoodStoreMenuPresenter() {
		return DoorDashModule_ProvideFoodStoreMenuPresenterFactory.proxyProvideFoodStoreMenuPresenter(
				doorDashModule,
				provideContextProvider.get(),
				getFoodStoreMenuManager(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideUserManagerProvider.get(),
				surgeHelperProvider.get());
	}

	/**
	 * Support API from the module on each call. The ratings manager, post-checkout manager and
	 * both post-checkout presenters use it, each through its own call.
	 */
	private SupportApi.Api getApi() {
		return NetworkModule_ProvideSupportApiFactory.proxyProvideSupportApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Per-call user API used by getRatingsManager. The location manager instead reads
	 * providesUserApiProvider.
	 */
	private ConsumerApi.UserApi getUserApi() {
		return NetworkModule_ProvidesUserApiFactory.proxyProvidesUserApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * New per call; getPostCheckoutPresenter builds a second RatingsManager of its own rather than
	 * reusing the ratings screen's.
	 */
	private RatingsManager getRatingsManager() {
		return new RatingsManager(getApi(), getUserApi(), provideSharedPreferencesProvider.get());
	}

	/**
	 * Combines a fresh ratings manager with the scoped app-rating eligibility manager, which is
	 * shared with AppRatingPrompter and the post-checkout presenter.
	 */
	private RatingsContract.Presenter getRatingsPresenter() {
		return DoorDashModule_ProvideRatingsPresenterFactory.proxyProvideRatingsPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getRatingsManager(),
				provideAppRatingEligibilityManagerProvider.get());
	}

	/**
	 * The presenter reads the same scoped menu repository that injectFoodMenuCategoryFragment also
	 * gives the fragment directly.
	 */
	private FoodMenuCategoryContract.Presenter getFoodMenuCategoryPresenter() {
		return DoorDashModule_ProvideFoodMenuCategoryContractFactory.proxyProvideFoodMenuCategoryContract(
				doorDashModule,
				provideContextProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideMenuRepositoryProvider.get());
	}

	/**
	 * Uses the scoped referral manager, so the referral and email-referral screens share one
	 * manager.
	 */
	private ReferralPresenter getReferralPresenter() {
		return new ReferralPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideReferralManagerProvider.get(),
				provideUserManagerProvider.get(),
				provideContextProvider.get());
	}

	/**
	 * Each adapter gets its own new ReferralRowCalculator.
	 */
	private ReferralInviteAdapter getReferralInviteAdapter() {
		return DoorDashModule_ProvideReferralInviteAdapterFactory.proxyProvideReferralInviteAdapter(
				doorDashModule,
				provideContextProvider.get(),
				new ReferralRowCalculator());
	}

	/**
	 * Shares the scoped referral and user managers with getReferralPresenter.
	 */
	private EmailReferralContract.Presenter getEmailReferralPresenter() {
		return DoorDashModule_ProvideEmailReferralPresenterFactory.proxyProvideEmailReferralPresenter(
				doorDashModule,
				provideReferralManagerProvider.get(),
				provideUserManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get());
	}

	/**
	 * Builds its own PromoRepository; the cart repository passed beside it is the same shared one
	 * that repository also holds.
	 */
	private PromoPresenter getPromoPresenter() {
		return new PromoPresenter(
				getPromoRepository(),
				provideContextProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Module explore-autocomplete API, fetched again on each call.
	 */
	private ConsumerApi.ExploreAutoCompleteApi getExploreAutoCompleteApi() {
		return NetworkModule_ProvidesExploreAutoCompleteApiFactory.proxyProvidesExploreAutoCompleteApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Module external-stores API; only getFoodExploreManager uses it.
	 */
	private ConsumerApi.ExternalStoresApi getExternalStoresApi() {
		return NetworkModule_ProvideExternalStoresApiFactory.proxyProvideExternalStoresApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Obtains ConsumerApi.TemplateItemApi from the module's curated-category provider method.
	 */
	private ConsumerApi.TemplateItemApi getTemplateItemApi() {
		return NetworkModule_ProvideCuratedCategoryApiFactory.proxyProvideCuratedCategoryApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Used by getFoodExploreManager and getAddItemManager, each call reaching the module again.
	 */
	private ConsumerApi.RestaurantItemApi getRestaurantItemApi() {
		return NetworkModule_ProvideRestaurantItemApiFactory.proxyProvideRestaurantItemApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Per-call store API from the module. It is separate from provideStoreApiProvider, which feeds
	 * the store and menu repositories in initialize.
	 */
	private ConsumerApi.StoreApi getStoreApi() {
		return NetworkModule_ProvideStoreApiFactory.proxyProvideStoreApi(
				networkModule, provideConsumerRetrofitFactoryProvider.get());
	}

	/**
	 * Thirteen inputs: six are scoped (store, announcement, district and cart repositories, user
	 * and experiment managers). The other seven come from per-call helpers: the subscription
	 * repository and six APIs. Every FoodExploreFragment injection therefore repeats those seven
	 * module requests.
	 */
	private FoodExploreManager getFoodExploreManager() {
		return new FoodExploreManager(
				storeRepositoryProvider.get(),
				announcementRepositoryProvider.get(),
				getSubscriptionRepository(),
				getExploreAutoCompleteApi(),
				getExternalStoresApi(),
				provideUserManagerProvider.get(),
				provideDistrictRepositoryProvider.get(),
				orderCartRepositoryProvider.get(),
				getTemplateItemApi(),
				getRestaurantItemApi(),
				getStoreApi(),
				provideExperimentManagerProvider.get(),
				getOrderCartApi());
	}

	/**
	 * Wraps a fresh food explore manager with the shared experiment manager, surge helper and
	 * context.
	 */
	private FoodExploreContract.Presenter getFoodExplorePresenter() {
		return DoorDashModule_ProvideFoodExplorePresenterFactory.proxyProvideFoodExplorePresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getFoodExploreManager(),
				provideExperimentManagerProvider.get(),
				surgeHelperProvider.get(),
				provideContextProvider.get());
	}

	/**
	 * Alcohol explore needs only the shared store repository, user manager and cart repository.
	 */
	private AlcoholExploreManager getAlcoholExploreManager() {
		return new AlcoholExploreManager(
				storeRepositoryProvider.get(),
				provideUserManagerProvider.get(),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Presenter for AlcoholExploreFragment built over a fresh manager each time.
	 */
	private AlcoholExploreContract.Presenter getAlcoholExplorePresenter() {
		return DoorDashModule_ProvideAlcoholExplorePresenterFactory.proxyProvideAlcoholExplorePresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getAlcoholExploreManager(),
				provideExperimentManagerProvider.get());
	}

	/**
	 * Two shared inputs; new manager per call.
	 */
	private MerchantListManager getMerchantListManager() {
		return new MerchantListManager(
				provideUserManagerProvider.get(),
				storeRepositoryProvider.get());
	}

	/**
	 * Presenter for MerchantListFragmentV2 over a fresh MerchantListManager.
	 */
	private MerchantListContract.Presenter getMerchantListPresenter() {
		return DoorDashModule_ProvidesMerchantListPresenterFactory.proxyProvidesMerchantListPresenter(
				doorDashModule,
				provideContextProvider.get(),
				getMerchantListManager(),
				provideExperimentManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
	}

	/**
	 * Four inputs, three of them per-call APIs (order cart, support and promo).
	 */
	private PostCheckoutManager getPostCheckoutManager() {
		return new PostCheckoutManager(
				getOrderCartApi(),
				getApi(),
				getPromoApi(),
				provideUserManagerProvider.get());
	}

	/**
	 * Builds a fresh post-checkout manager and a fresh ratings manager, and shares the scoped
	 * rating-eligibility, experiment and user managers.
	 */
	private PostCheckoutContract.Presenter getPostCheckoutPresenter() {
		return DoorDashModule_ProvidePostCheckoutPresenterFactory.proxyProvidePostCheckoutPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getPostCheckoutManager(),
				getRatingsManager(),
				provideAppRatingEligibilityManagerProvider.get(),
				provideExperimentManagerProvider.get(),
				provideUserManagerProvider.get(),
				provideContextProvider.get());
	}

	/**
	 * Same input list as the food store menu manager but constructed directly.
	 */
	private AlcoholStoreMenuManager getAlcoholStoreMenuManager() {
		return new AlcoholStoreMenuManager(
				provideMenuRepositoryProvider.get(),
				orderCartRepositoryProvider.get(),
				provideUserManagerProvider.get(),
				getOrderCartApi());
	}

	/**
	 * Presenter for AlcoholStoreMenuFragment; the surge helper matches the one the fragment
	 * receives directly.
	 */
	private AlcoholStoreMenuContract.Presenter getAlcoholStoreMenuPresenter() {
		return DoorDashModule_ProvideAlcoholStoreMenuPresenterFactory.proxyProvideAlcoholStoreMenuPresenter(
				doorDashModule,
				provideContextProvider.get(),
				getAlcoholStoreMenuManager(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideUserManagerProvider.get(),
				surgeHelperProvider.get());
	}

	/**
	 * Needs only the scoped menu repository.
	 */
	private AlcoholMenuCategoryManager getAlcoholMenuCategoryManager() {
		return new AlcoholMenuCategoryManager(provideMenuRepositoryProvider.get());
	}

	/**
	 * Presenter for AlcoholMenuCategoryFragment over a fresh manager.
	 */
	private AlcoholMenuCategoryContract.Presenter getAlcoholMenuCategoryPresenter() {
		return DoorDashModule_ProvideAlcoholMenuCategoryPresenterFactory.proxyProvideAlcoholMenuCategoryPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getAlcoholMenuCategoryManager());
	}

	/**
	 * Not cached. AddItemFragment injection calls it once through the food presenter and once
	 * through the alcohol presenter, so that fragment ends up holding two AddItemManager objects.
	 */
	private AddItemManager getAddItemManager() {
		return DoorDashModule_ProvideAddItemManagerFactory.proxyProvideAddItemManager(
				doorDashModule,
				getOrderCartApi(),
				getRestaurantItemApi(),
				getStoreApi(),
				orderCartRepositoryProvider.get(),
				provideUserManagerProvider.get());
	}

	/**
	 * Food variant of the add-item presenter; unlike the alcohol variant it also takes the shared
	 * analytics tracker.
	 */
	private AddFoodItemPresenter getAddFoodItemPresenter() {
		return AddFoodItemPresenter_Factory.newAddFoodItemPresenter(
				provideContextProvider.get(),
				getAddItemManager(),
				provideUserManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideGrabAnalyticsTrackerProvider.get());
	}

	/**
	 * Alcohol variant; gets its own AddItemManager separate from the food presenter's.
	 */
	private AddAlcoholItemPresenter getAddAlcoholItemPresenter() {
		return AddAlcoholItemPresenter_Factory.newAddAlcoholItemPresenter(
				provideContextProvider.get(),
				getAddItemManager(),
				provideUserManagerProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
	}

	/**
	 * New ToastFactory over the shared context for each AddItemFragment.
	 */
	private ToastFactory getToastFactory() {
		return ToastFactory_Factory.newToastFactory(provideContextProvider.get());
	}

	/**
	 * Reads the scoped PostCheckoutOrderMonitor, the same one getPostCheckoutHelpPresenter passes
	 * on, so receipt and help screens observe one monitor.
	 */
	private PostCheckoutReceiptPresenter getPostCheckoutReceiptPresenter() {
		return new PostCheckoutReceiptPresenter(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				postCheckoutOrderMonitorProvider.get(),
				getApi(),
				provideExperimentManagerProvider.get(),
				providePriceManagerProvider.get(),
				provideUserManagerProvider.get());
	}

	/**
	 * Help presenter over the shared order monitor plus a per-call support API.
	 */
	private PostCheckoutHelpPresenter getPostCheckoutHelpPresenter() {
		return new PostCheckoutHelpPresenter(
				provideContextProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				postCheckoutOrderMonitorProvider.get(),
				getApi(),
				provideExperimentManagerProvider.get(),
				provideUserManagerProvider.get());
	}

	/**
	 * Built from the shared context, job manager, event handler, user and location managers.
	 */
	private NotificationsPresenter getNotificationsPresenter() {
		return new NotificationsPresenter(
				provideContextProvider.get(),
				customJobManagerProvider.get(),
				eventHandlerProvider.get(),
				provideUserManagerProvider.get(),
				provideLocationManagerProvider.get());
	}

	/**
	 * New intent factory per NotificationSettingsFragment, wrapping the shared context.
	 */
	private AppNotificationPreferencesIntentFactory getAppNotificationPreferencesIntentFactory() {
		return new AppNotificationPreferencesIntentFactory(provideContextProvider.get());
	}

	/**
	 * New manager over the shared cart repository.
	 */
	private CreateGroupOrderCartManager getCreateGroupOrderCartManager() {
		return new CreateGroupOrderCartManager(orderCartRepositoryProvider.get());
	}

	/**
	 * Presenter for CreateGroupOrderCartFragment.
	 */
	private CreateGroupOrderCartContract.Presenter getCreateGroupOrderCartPresenter() {
		return DoorDashModule_ProvidesCreateGroupOrderCartPresenterFactory.proxyProvidesCreateGroupOrderCartPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getCreateGroupOrderCartManager());
	}

	/**
	 * Receipt presenter for PostCheckoutReceiptActivityV2; unlike the older receipt presenter it
	 * does not use the order monitor, only a per-call OrderCartApi.
	 */
	private PostCheckoutReceiptContract.Presenter getPostCheckoutReceiptPresenterV2() {
		return DoorDashModule_ProvidesPostCheckoutReceiptPresenterV2Factory.proxyProvidesPostCheckoutReceiptPresenterV2(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getOrderCartApi());
	}

	/**
	 * Per call this builds a new OrderCartApi, Stripe key API, promo repository and promo API,
	 * then adds the shared cart repository and experiment manager.
	 */
	private CheckoutManager getCheckoutManager() {
		return DoorDashModule_ProvidesCheckoutManagerFactory.proxyProvidesCheckoutManager(
				doorDashModule,
				getOrderCartApi(),
				getStripeAPIKeyApi(),
				orderCartRepositoryProvider.get(),
				getPromoRepository(),
				getPromoApi(),
				provideExperimentManagerProvider.get());
	}

	/**
	 * Ten inputs for CheckoutActivityV2, including a fresh checkout manager, a new
	 * PayWithGoogleManager and a new Tracker from getTracker.
	 */
	private CheckoutPresenterV2 getCheckoutPresenterV2() {
		return new CheckoutPresenterV2(
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getCheckoutManager(),
				new PayWithGoogleManager(),
				providePriceManagerProvider.get(),
				provideExperimentManagerProvider.get(),
				provideUserManagerProvider.get(),
				provideContextProvider.get(),
				provideModelHelperProvider.get(),
				provideGrabAnalyticsTrackerProvider.get(),
				getTracker());
	}

	/**
	 * Login presenter for LoginV2Activity built from the base provider and six scoped managers and
	 * validators.
	 */
	private LoginContract.Presenter getLoginPresenter() {
		return DoorDashModule_ProvideLoginPresenterFactory.proxyProvideLoginPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideExperimentManagerProvider.get(),
				provideAccountManagerProvider.get(),
				provideFacebookAccountManagerProvider.get(),
				provideUserManagerProvider.get(),
				provideLocationManagerProvider.get(),
				provideAccountValidatorProvider.get());
	}

	/**
	 * Overlay presenter with a per-call OrderCartApi and the shared analytics tracker.
	 */
	private ReorderOverlayContract.Presenter getReorderOverlayPresenter() {
		return DoorDashModule_ProvideReorderOverlayPresenterFactory.proxyProvideReorderOverlayPresenter(
				doorDashModule,
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				provideContextProvider.get(),
				getOrderCartApi(),
				provideGrabAnalyticsTrackerProvider.get());
	}

	/**
	 * Wraps a fresh subscription repository.
	 */
	private SubscriptionEnrollmentManager getSubscriptionEnrollmentManager() {
		return DoorDashModule_ProvideSubscriptionEnrollmentManagerFactory.proxyProvideSubscriptionEnrollmentManager(
				doorDashModule,
				getSubscriptionRepository());
	}

	/**
	 * Presenter for SubscriptionEnrollmentActivity over a fresh enrollment manager.
	 */
	private SubscriptionEnrollmentContract.Presenter getSubscriptionEnrollmentPresenter() {
		return DoorDashModule_ProvideSubscriptionEnrollmentPresenterFactory.proxyProvideSubscriptionEnrollmentPresenter(
				doorDashModule,
				provideContextProvider.get(),
				DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule),
				getSubscriptionEnrollmentManager());
	}

	/**
	 * New per call, so MenuItemFragment and MenuOptionFragment each receive their own manager and
	 * their own StoreApi.
	 */
	private AddNestedItemManager getAddNestedItemManager() {
		return new AddNestedItemManager(
				getOrderCartApi(),
				getStoreApi(),
				orderCartRepositoryProvider.get());
	}

	/**
	 * Runs once from the constructor. Each factory create call receives Provider fields already
	 * assigned, so a line moved above one of its inputs would hand the factory a null provider.
	 * The DoubleCheck wrappers defer building an instance until the first get().
	 */
	private void initialize(final Builder builder) {
		// Comes first because almost every later factory takes the context provider. It reads
		// builder.doorDashModule because this.doorDashModule is not assigned until further down.
		this.provideContextProvider = DoubleCheck.provider(DoorDashModule_ProvideContextFactory.create(
				builder.doorDashModule));
		// Job manager second: the experiment, user, Facebook-account, account, location and menu
		// manager factories below all take it.
		this.customJobManagerProvider = DoubleCheck.provider(CustomJobManager_Factory.create(
				provideContextProvider));
		// The bus has no inputs, so it can be created here ahead of the handler that wraps it.
		this.mainThreadEventBusProvider = DoubleCheck.provider(MainThreadEventBus_Factory.create());
		// Scoped handler over the single bus; every consumer of EventHandler below shares it.
		this.eventHandlerProvider = DoubleCheck.provider(EventHandler_Factory.create(
				mainThreadEventBusProvider));
		// Needs only context, jobs and events, all assigned above.
		this.provideExperimentManagerProvider = DoubleCheck.provider(NetworkModule_ProvideExperimentManagerFactory.create(
				builder.networkModule,
				provideContextProvider,
				customJobManagerProvider,
				eventHandlerProvider));
		// Built without network access, from context, events and jobs, which lets the network
		// stack below depend on it.
		this.provideUserManagerProvider = DoubleCheck.provider(NetworkModule_ProvideUserManagerFactory.create(
				builder.networkModule,
				provideContextProvider,
				eventHandlerProvider,
				customJobManagerProvider));
		// Preferences from the network module; must precede the Facebook account manager, account
		// manager, retrofit factory and tracker factory that read them.
		this.provideSharedPreferencesProvider = DoubleCheck.provider(NetworkModule_ProvideSharedPreferencesFactory.create(
				builder.networkModule,
				provideContextProvider));
		// Needs preferences, so it follows the previous line.
		this.provideFacebookAccountManagerProvider = DoubleCheck.provider(NetworkModule_ProvideFacebookAccountManagerFactory.create(
				builder.networkModule,
				provideContextProvider,
				eventHandlerProvider,
				customJobManagerProvider,
				provideSharedPreferencesProvider));
		// Not wrapped in DoubleCheck and built with an unscoped DeviceInfoManager factory, so each
		// consumer that pulls from it gets a new Tracker.
		this.trackerProvider = Tracker_Factory.create(provideContextProvider, provideSharedPreferencesProvider,
				DeviceInfoManager_Factory.create());
		// Scoped; takes the user manager and tracker factory, so it must follow both.
		this.papertrailManagerProvider = DoubleCheck.provider(PapertrailManager_Factory.create(
				provideContextProvider,
				provideUserManagerProvider,
				trackerProvider));
		// Seven providers, including the Facebook and papertrail managers, so it sits after both
		// of them.
		this.provideAccountManagerProvider = DoubleCheck.provider(NetworkModule_ProvideAccountManagerFactory.create(
				builder.networkModule,
				eventHandlerProvider,
				customJobManagerProvider,
				provideContextProvider,
				provideUserManagerProvider,
				provideSharedPreferencesProvider,
				provideFacebookAccountManagerProvider,
				papertrailManagerProvider));
		// Depends on the account manager, papertrail manager, preferences and tracker. Every API
		// factory and client below takes this provider, which fixes the chain: context, then jobs
		// and events, user and preferences, Facebook, papertrail, account, retrofit.
		this.provideConsumerRetrofitFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideConsumerRetrofitFactoryFactory.create(
				builder.networkModule,
				provideAccountManagerProvider,
				papertrailManagerProvider,
				provideSharedPreferencesProvider,
				trackerProvider));
		// Unscoped API factory; shared with the post-checkout order monitor further down.
		this.provideOrderCartApiProvider = NetworkModule_ProvideOrderCartApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Unscoped; its only reader in initialize is the cart repository factory.
		this.provideOrdersApiProvider = NetworkModule_ProvideOrdersApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Unscoped; its only reader in initialize is the cart repository factory.
		this.provideOrderItemsApiProvider = NetworkModule_ProvideOrderItemsApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped cart repository over the three API factories above and the shared user manager.
		this.orderCartRepositoryProvider = DoubleCheck.provider(OrderCartRepository_Factory.create(
				provideOrderCartApiProvider,
				provideOrdersApiProvider,
				provideOrderItemsApiProvider,
				provideUserManagerProvider));
		// Scoped user client; the location address client, payment repository and user jobs all
		// share it.
		this.provideUserClientProvider = DoubleCheck.provider(NetworkModule_ProvideUserClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
		// Needs the user client, so it follows it.
		this.provideLocationAddressClientProvider = DoubleCheck.provider(NetworkModule_ProvideLocationAddressClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider,
				provideUserClientProvider));
		// Unscoped store API factory, read by both the store repository and the menu repository.
		this.provideStoreApiProvider = NetworkModule_ProvideStoreApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped store repository; the location and session data managers take it, and explore and
		// merchant managers share it.
		this.storeRepositoryProvider = DoubleCheck.provider(StoreRepository_Factory.create(provideStoreApiProvider));
		// Used only by the location manager factory; other user-API needs go through getUserApi.
		this.providesUserApiProvider = NetworkModule_ProvidesUserApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// District API factory feeding only the district repository.
		this.providesDistrictApiProvider = NetworkModule_ProvidesDistrictApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped district repository; must precede the location manager, which takes it.
		this.provideDistrictRepositoryProvider = DoubleCheck.provider(DoorDashModule_ProvideDistrictRepositoryFactory.create(
				builder.doorDashModule,
				provideUserManagerProvider,
				providesDistrictApiProvider));
		// Nine providers including the store and district repositories and user API, which is why
		// it comes after all three.
		this.provideLocationManagerProvider = DoubleCheck.provider(NetworkModule_ProvideLocationManagerFactory.create(
				builder.networkModule,
				provideContextProvider,
				customJobManagerProvider,
				provideLocationAddressClientProvider,
				eventHandlerProvider,
				provideUserManagerProvider,
				provideExperimentManagerProvider,
				storeRepositoryProvider,
				providesUserApiProvider,
				provideDistrictRepositoryProvider));
		// Version information API factory, unscoped.
		this.provideVersionInformationApiProvider = NetworkModule_ProvideVersionInformationApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped version repository, injected into every activity through the BaseActivity
		// members.
		this.versionInformationRepositoryProvider = DoubleCheck.provider(VersionInformationRepository_Factory.create(
				provideVersionInformationApiProvider));
		// Scoped menu manager; the session data manager and FetchRestaurantDetailJob share it.
		this.provideMenuManagerProvider = DoubleCheck.provider(NetworkModule_ProvideMenuManagerFactory.create(
				builder.networkModule,
				provideContextProvider,
				customJobManagerProvider,
				eventHandlerProvider));
		// Scoped helper, injected into every activity through the BaseActivity members.
		this.versionInformationHelperProvider = DoubleCheck.provider(VersionInformationHelper_Factory.create(provideContextProvider));
		// Scoped NotificationHelper from the module's notification-creator method; shared by the
		// session data manager and the FCM listener service.
		this.provideNotificationHelperProvider = DoubleCheck.provider(DoorDashModule_ProvideNotificationCreatorFactory.create(
				builder.doorDashModule,
				provideContextProvider));
		// Factory form of the base provider, created here so the session data manager factory
		// below can take it.
		this.provideBaseProvider = DoorDashModule_ProvideBaseProviderFactory.create(builder.doorDashModule);
		// Scoped cache; the surge helper below and FoodStoreMenuFragment both get this one
		// instance.
		this.surgeCacheProvider = DoubleCheck.provider(SurgeCache_Factory.create());
		// Scoped registrator over the job manager; injected into the instance-ID listener service.
		this.pushTokenRegistratorProvider = DoubleCheck.provider(PushTokenRegistrator_Factory.create(customJobManagerProvider));
		// Fifteen providers, the most of any factory here, so it comes after the last of them, the
		// push token registrator. Everything it takes is scoped except the base-provider factory.
		this.provideSessionDataManagerProvider = DoubleCheck.provider(DoorDashModule_ProvideSessionDataManagerFactory.create(
				builder.doorDashModule,
				provideContextProvider,
				provideUserManagerProvider,
				orderCartRepositoryProvider,
				provideLocationManagerProvider,
				provideExperimentManagerProvider,
				versionInformationRepositoryProvider,
				eventHandlerProvider,
				storeRepositoryProvider,
				provideFacebookAccountManagerProvider,
				provideMenuManagerProvider,
				versionInformationHelperProvider,
				provideNotificationHelperProvider,
				provideBaseProvider,
				surgeCacheProvider,
				pushTokenRegistratorProvider));
		// Scoped analytics object; both the initializer and the tracker below wrap this same
		// instance.
		this.provideGrabAnalyticsProvider = DoubleCheck.provider(DoorDashModule_ProvideGrabAnalyticsFactory.create(builder.doorDashModule));
		// Scoped initializer, injected only into DoorDashApp.
		this.provideGrabAnalyticsInitializerProvider = DoubleCheck.provider(DoorDashModule_ProvideGrabAnalyticsInitializerFactory.create(
				builder.doorDashModule,
				provideGrabAnalyticsProvider));
		// From here on the module proxies in the helpers and inject methods can use the field.
		// initialize itself calls no helper, so copying it this late does not affect construction.
		this.doorDashModule = builder.doorDashModule;
		// Scoped bug reporter over the account manager; injected into every activity through the
		// BaseActivity members.
		this.provideBugReporterProvider = DoubleCheck.provider(DoorDashModule_ProvideBugReporterFactory.create(
				builder.doorDashModule,
				provideAccountManagerProvider));
		// Scoped model helper with no inputs besides the module.
		this.provideModelHelperProvider = DoubleCheck.provider(DoorDashModule_ProvideModelHelperFactory.create(builder.doorDashModule));
		// Stored for the API helpers, which pass it to NetworkModule methods.
		this.networkModule = builder.networkModule;
		// Scoped client shared by MainActivity and FetchExperimentsJob.
		this.provideExperimentClientProvider = DoubleCheck.provider(NetworkModule_ProvideExperimentClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
		// Scoped location tracker over the papertrail manager and event handler.
		this.provideLocationTrackerProvider = DoubleCheck.provider(DoorDashModule_ProvideLocationTrackerFactory.create(
				builder.doorDashModule,
				papertrailManagerProvider,
				eventHandlerProvider));
		// Scoped requester with no inputs.
		this.locationPermissionRequesterProvider = DoubleCheck.provider(LocationPermissionRequester_Factory.create());
		// Scoped eligibility manager over the shared preferences.
		this.provideAppRatingEligibilityManagerProvider = DoubleCheck.provider(DoorDashModule_ProvideAppRatingEligibilityManagerFactory.create(
				builder.doorDashModule,
				provideSharedPreferencesProvider));
		// Price manager needs only the network module; scoped and shared by many screens, views
		// and presenters.
		this.providePriceManagerProvider = DoubleCheck.provider(NetworkModule_ProvidePriceManagerFactory.create(
				builder.networkModule));
		// Scoped CheckoutRepository over the context.
		this.provideCheckoutHelperProvider = DoubleCheck.provider(DoorDashModule_ProvideCheckoutHelperFactory.create(
				builder.doorDashModule,
				provideContextProvider));
		// Reads the same cache assigned above, so surge data written through one is seen by both.
		this.surgeHelperProvider = DoubleCheck.provider(SurgeHelper_Factory.create(surgeCacheProvider));
		// Scoped tracker over the same GrabAnalytics instance the initializer holds.
		this.provideGrabAnalyticsTrackerProvider = DoubleCheck.provider(DoorDashModule_ProvideGrabAnalyticsTrackerFactory.create(
				builder.doorDashModule,
				provideGrabAnalyticsProvider));
		// Scoped client for the FCM listener service.
		this.providePushNotificationClientProvider = DoubleCheck.provider(NetworkModule_ProvidePushNotificationClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
		// Scoped validator for the login, registration and save-password screens and the login
		// presenter.
		this.provideAccountValidatorProvider = DoubleCheck.provider(DoorDashModule_ProvideAccountValidatorFactory.create(builder.doorDashModule));
		// Unscoped credit-card API factory; only the payment repository reads it.
		this.provideCreditCardApiProvider = NetworkModule_ProvideCreditCardApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Unscoped Stripe key factory for the payment repository, separate from
		// getStripeAPIKeyApi.
		this.provideStripeKeyApiProvider = NetworkModule_ProvideStripeKeyApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped payment repository over the two factories above and the shared user client.
		this.paymentRepositoryProvider = DoubleCheck.provider(PaymentRepository_Factory.create(
				provideCreditCardApiProvider,
				provideStripeKeyApiProvider,
				provideUserClientProvider));
		// Unscoped menu API factory for the menu repository.
		this.provideMenuApiProvider = NetworkModule_ProvideMenuApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Unscoped business-verticals API factory for the menu repository.
		this.provideBusinessVerticalsApiProvider = NetworkModule_ProvideBusinessVerticalsApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped menu repository over the menu, store and business-verticals API factories.
		this.provideMenuRepositoryProvider = DoubleCheck.provider(DoorDashModule_ProvideMenuRepositoryFactory.create(
				builder.doorDashModule,
				provideMenuApiProvider,
				provideStoreApiProvider,
				provideBusinessVerticalsApiProvider));
		// Unscoped referral client factory over the retrofit factory.
		this.referralClientProvider = ReferralClient_Factory.create(provideConsumerRetrofitFactoryProvider);
		// Scoped, so the ReferralClient is built once, when the manager is first requested.
		this.provideReferralManagerProvider = DoubleCheck.provider(NetworkModule_ProvideReferralManagerFactory.create(
				builder.networkModule,
				referralClientProvider));
		// Unscoped announcement API factory.
		this.provideAnnouncementApiProvider = NetworkModule_ProvideAnnouncementApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped announcement repository over the API, the user manager and preferences.
		this.announcementRepositoryProvider = DoubleCheck.provider(AnnouncementRepository_Factory.create(
				provideAnnouncementApiProvider,
				provideUserManagerProvider,
				provideSharedPreferencesProvider));
		// Unscoped support API factory; only the order monitor reads it here, other callers use
		// getApi.
		this.provideSupportApiProvider = NetworkModule_ProvideSupportApiFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider);
		// Scoped monitor built from the order cart API factory, the support API factory and the
		// base-provider factory.
		this.postCheckoutOrderMonitorProvider = DoubleCheck.provider(PostCheckoutOrderMonitor_Factory.create(
				provideOrderCartApiProvider,
				provideSupportApiProvider,
				provideBaseProvider));
		// Scoped client used by FetchRestaurantDetailJob.
		this.provideRestaurantClientProvider = DoubleCheck.provider(NetworkModule_ProvideRestaurantClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
		// Scoped client used by RefreshTokenJob.
		this.provideTokenClientProvider = DoubleCheck.provider(NetworkModule_ProvideTokenClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
		// Scoped client shared by BaseNetworkSelfHelpFragment and PostCheckoutHelpActivityV2.
		this.provideDrsClientProvider = DoubleCheck.provider(NetworkModule_ProvideDrsClientFactory.create(
				builder.networkModule,
				provideConsumerRetrofitFactoryProvider));
	}

	/**
	 * Java picks an inject overload from the argument's compile-time type, so passing a subclass
	 * through a broader reference only fills the broader type's members.
	 */
	@Override
	public void inject(DoorDashApp target) {
		injectDoorDashApp(target);
	}

	/**
	 * Use for authenticated activities; fills the BaseActivity members plus the six
	 * BaseAuthActivity members.
	 */
	@Override
	public void inject(BaseAuthActivity target) {
		injectBaseAuthActivity(target);
	}

	/**
	 * A MainActivity or other subclass passed here as a BaseActivity reference receives only the
	 * nine BaseActivity members.
	 */
	@Override
	public void inject(BaseActivity target) {
		injectBaseActivity(target);
	}

	/**
	 * Also builds the onboarding presenter chain; see injectCuisineOnboardingActivity.
	 */
	@Override
	public void inject(CuisineOnboardingActivity target) {
		injectCuisineOnboardingActivity(target);
	}

	@Override
	public void inject(LoginActivity target) {
		injectLoginActivity(target);
	}

	@Override
	public void inject(MainActivity target) {
		injectMainActivity(target);
	}

	@Override
	public void inject(DashboardActivity target) {
		injectDashboardActivity(target);
	}

	@Override
	public void inject(AppRatingPrompter target) {
		injectAppRatingPrompter(target);
	}

	/**
	 * Targets a view, not a fragment or activity, so no base injector runs first.
	 */
	@Override
	public void inject(CheckOutFabView target) {
		injectCheckOutFabView(target);
	}

	@Override
	public void inject(CheckoutFragment target) {
		injectCheckoutFragment(target);
	}

	@Override
	public void inject(OrderCartFragment target) {
		injectOrderCartFragment(target);
	}

	@Override
	public void inject(CheckOrderFragment target) {
		injectCheckOrderFragment(target);
	}

	@Override
	public void inject(BaseFragment target) {
		injectBaseFragment(target);
	}

	@Override
	public void inject(AddressInputFragment target) {
		injectAddressInputFragment(target);
	}

	@Override
	public void inject(AddressConfirmationFragment target) {
		injectAddressConfirmationFragment(target);
	}

	/**
	 * Runs the BaseActivity and BaseAuthActivity members before the GooglePayActivity price
	 * manager.
	 */
	@Override
	public void inject(GooglePayActivity target) {
		injectGooglePayActivity(target);
	}

	@Override
	public void inject(CheckoutActivity target) {
		injectCheckoutActivity(target);
	}

	/**
	 * Service injection: only the push token registrator is set.
	 */
	@Override
	public void inject(MyInstanceIDListenerService target) {
		injectMyInstanceIDListenerService(target);
	}

	/**
	 * Service injection: notification helper, push client and base provider.
	 */
	@Override
	public void inject(MyFcmListenerService target) {
		injectMyFcmListenerService(target);
	}

	@Override
	public void inject(LoginFragment target) {
		injectLoginFragment(target);
	}

	@Override
	public void inject(RegistrationFragment target) {
		injectRegistrationFragment(target);
	}

	@Override
	public void inject(AccountOverviewFragment target) {
		injectAccountOverviewFragment(target);
	}

	@Override
	public void inject(AccountFragment target) {
		injectAccountFragment(target);
	}

	@Override
	public void inject(AddressBookFragment target) {
		injectAddressBookFragment(target);
	}

	@Override
	public void inject(PaymentFragment target) {
		injectPaymentFragment(target);
	}

	@Override
	public void inject(PaymentCardFragment target) {
		injectPaymentCardFragment(target);
	}

	@Override
	public void inject(RecentOrdersFragment target) {
		injectRecentOrdersFragment(target);
	}

	@Override
	public void inject(OpenGroupOrderCartsFragment target) {
		injectOpenGroupOrderCartsFragment(target);
	}

	@Override
	public void inject(SavePasswordFragment target) {
		injectSavePasswordFragment(target);
	}

	/**
	 * Adapter holder; receives the same five members as MerchantListAdapter.MerchantHolder.
	 */
	@Override
	public void inject(MerchantFlexibleHolder target) {
		injectMerchantFlexibleHolder(target);
	}

	@Override
	public void inject(FoodStoreMenuFragment target) {
		injectFoodStoreMenuFragment(target);
	}

	@Override
	public void inject(BaseSupportFragment target) {
		injectBaseSupportFragment(target);
	}

	@Override
	public void inject(RatingsFragment target) {
		injectRatingsFragment(target);
	}

	@Override
	public void inject(FoodMenuCategoryFragment target) {
		injectFoodMenuCategoryFragment(target);
	}

	@Override
	public void inject(EditItemBottomSheetFragment target) {
		injectEditItemBottomSheetFragment(target);
	}

	/**
	 * Dialog with just a user manager and model helper.
	 */
	@Override
	public void inject(CheckAddressDialog target) {
		injectCheckAddressDialog(target);
	}

	@Override
	public void inject(DebugInfoDialog target) {
		injectDebugInfoDialog(target);
	}

	@Override
	public void inject(ReferralFragment target) {
		injectReferralFragment(target);
	}

	@Override
	public void inject(EmailReferralFragment target) {
		injectEmailReferralFragment(target);
	}

	@Override
	public void inject(ReferralInfoDialog target) {
		injectReferralInfoDialog(target);
	}

	@Override
	public void inject(PromoFragment target) {
		injectPromoFragment(target);
	}

	@Override
	public void inject(StoreInfoBottomSheetFragment target) {
		injectStoreInfoBottomSheetFragment(target);
	}

	@Override
	public void inject(FoodExploreFragment target) {
		injectFoodExploreFragment(target);
	}

	@Override
	public void inject(AlcoholExploreFragment target) {
		injectAlcoholExploreFragment(target);
	}

	@Override
	public void inject(MerchantListFragmentV2 target) {
		injectMerchantListFragmentV2(target);
	}

	@Override
	public void inject(PostCheckoutFragment target) {
		injectPostCheckoutFragment(target);
	}

	@Override
	public void inject(AlcoholStoreMenuFragment target) {
		injectAlcoholStoreMenuFragment(target);
	}

	@Override
	public void inject(AlcoholMenuCategoryFragment target) {
		injectAlcoholMenuCategoryFragment(target);
	}

	@Override
	public void inject(AddItemFragment target) {
		injectAddItemFragment(target);
	}

	@Override
	public void inject(PostCheckoutReceiptFragment target) {
		injectPostCheckoutReceiptFragment(target);
	}

	@Override
	public void inject(PostCheckoutHelpFragment target) {
		injectPostCheckoutHelpFragment(target);
	}

	/**
	 * Job targets from here on receive only the few clients and managers each job reads.
	 */
	@Override
	public void inject(FetchExperimentsJob target) {
		injectFetchExperimentsJob(target);
	}

	@Override
	public void inject(UpdateUserDefaultAddressJob target) {
		injectUpdateUserDefaultAddressJob(target);
	}

	@Override
	public void inject(FetchRestaurantDetailJob target) {
		injectFetchRestaurantDetailJob(target);
	}

	@Override
	public void inject(RefreshTokenJob target) {
		injectRefreshTokenJob(target);
	}

	@Override
	public void inject(FetchUserInformationJob target) {
		injectFetchUserInformationJob(target);
	}

	@Override
	public void inject(CreateNewUserJob target) {
		injectCreateNewUserJob(target);
	}

	@Override
	public void inject(UpdateUserSettingsJob target) {
		injectUpdateUserSettingsJob(target);
	}

	@Override
	public void inject(UpdateUserProfileJob target) {
		injectUpdateUserProfileJob(target);
	}

	@Override
	public void inject(DeleteAddressJob target) {
		injectDeleteAddressJob(target);
	}

	@Override
	public void inject(AcceptTermsOfServiceJob target) {
		injectAcceptTermsOfServiceJob(target);
	}

	@Override
	public void inject(UpdateSocialLoginJob target) {
		injectUpdateSocialLoginJob(target);
	}

	@Override
	public void inject(FetchUserSignatureJob target) {
		injectFetchUserSignatureJob(target);
	}

	/**
	 * StaticDataWrapper gets its own new Tracker plus the shared cart repository and model helper.
	 */
	@Override
	public void inject(StaticDataWrapper target) {
		injectStaticDataWrapper(target);
	}

	@Override
	public void inject(NotificationSettingsFragment target) {
		injectNotificationSettingsFragment(target);
	}

	@Override
	public void inject(FoodMenuPopularItemsFragment target) {
		injectFoodMenuPopularItemsFragment(target);
	}

	@Override
	public void inject(CreateGroupOrderCartFragment target) {
		injectCreateGroupOrderCartFragment(target);
	}

	@Override
	public void inject(BaseNetworkSelfHelpFragment target) {
		injectBaseNetworkSelfHelpFragment(target);
	}

	@Override
	public void inject(PostCheckoutReceiptActivityV2 target) {
		injectPostCheckoutReceiptActivityV2(target);
	}

	@Override
	public void inject(PostCheckoutHelpActivityV2 target) {
		injectPostCheckoutHelpActivityV2(target);
	}

	/**
	 * Overload for the nested holder type; the caller must pass a
	 * MerchantListAdapter.MerchantHolder reference to reach it.
	 */
	@Override
	public void inject(MerchantListAdapter.MerchantHolder target) {
		injectMerchantHolder(target);
	}

	@Override
	public void inject(CheckoutActivityV2 target) {
		injectCheckoutActivityV2(target);
	}

	@Override
	public void inject(LoginV2Activity target) {
		injectLoginV2Activity(target);
	}

	@Override
	public void inject(GrabLoginActivity target) {
		injectGrabLoginActivity(target);
	}

	@Override
	public void inject(ReorderOverlayDialogFragment target) {
		injectReorderOverlayDialogFragment(target);
	}

	@Override
	public void inject(SubscriptionEnrollmentActivity target) {
		injectSubscriptionEnrollmentActivity(target);
	}

	@Override
	public void inject(MenuItemFragment target) {
		injectMenuItemFragment(target);
	}

	@Override
	public void inject(MenuOptionFragment target) {
		injectMenuOptionFragment(target);
	}

	/**
	 * Four scoped members. The first get() of the session data manager builds it, and DoubleCheck
	 * builds any of its fifteen inputs not yet created, so this call can instantiate a large part
	 * of the graph.
	 */
	private DoorDashApp injectDoorDashApp(DoorDashApp instance) {
		DoorDashApp_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		DoorDashApp_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		DoorDashApp_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		// Same GrabAnalytics underneath as the tracker later injected into screens.
		DoorDashApp_MembersInjector.injectGrabAnalyticsInitializer(instance, provideGrabAnalyticsInitializerProvider.get());
		return instance;
	}

	/**
	 * BaseActivity members first, then the BaseAuthActivity ones, matching the class hierarchy.
	 */
	private BaseAuthActivity injectBaseAuthActivity(BaseAuthActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		// Session data manager is set a second time through the subclass injector; both calls
		// return the same scoped object.
		BaseAuthActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectCustomJobManager(instance, customJobManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		// A new Tracker from getTracker, not shared with other activities.
		BaseAuthActivity_MembersInjector.injectTracker(instance, getTracker());
		BaseAuthActivity_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		return instance;
	}

	/**
	 * Nine base members: seven scoped, the base provider straight from the module proxy, and the
	 * version helper and repository.
	 */
	private BaseActivity injectBaseActivity(BaseActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		return instance;
	}

	/**
	 * Base members, then a presenter chain that is new for this activity, with its own
	 * OnboardingManager.
	 */
	private CuisineOnboardingActivity injectCuisineOnboardingActivity(CuisineOnboardingActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		// Builds presenter, onboarding manager and onboarding API in one go.
		CuisineOnboardingActivity_MembersInjector.injectPresenter(instance, getOnboardingPresenter());
		return instance;
	}

	/**
	 * Account manager is set twice, once per injector, with the same scoped instance.
	 */
	private LoginActivity injectLoginActivity(LoginActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		LoginActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Nine base members followed by eleven MainActivity members. The experiment, session-data and
	 * account managers repeat, but each repeat returns the same scoped object.
	 */
	private MainActivity injectMainActivity(MainActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		MainActivity_MembersInjector.injectJobManager(instance, customJobManagerProvider.get());
		MainActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		MainActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		MainActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		// New Tracker instance, separate from the one inside the retrofit factory.
		MainActivity_MembersInjector.injectTracker(instance, getTracker());
		MainActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		// Shared experiment client, the same one FetchExperimentsJob receives.
		MainActivity_MembersInjector.injectExperimentClient(instance, provideExperimentClientProvider.get());
		MainActivity_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		MainActivity_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		MainActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		MainActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
		return instance;
	}

	/**
	 * Full authenticated chain, then a dashboard presenter carrying a fresh dashboard manager and
	 * onboarding manager.
	 */
	private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		BaseAuthActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectCustomJobManager(instance, customJobManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectTracker(instance, getTracker());
		BaseAuthActivity_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		DashboardActivity_MembersInjector.injectPresenter(instance, getDashboardPresenter());
		return instance;
	}

	/**
	 * Only the scoped eligibility manager, shared with the ratings and post-checkout presenters.
	 */
	private AppRatingPrompter injectAppRatingPrompter(AppRatingPrompter instance) {
		AppRatingPrompter_MembersInjector.injectAppRatingEligibilityManager(instance, provideAppRatingEligibilityManagerProvider.get());
		return instance;
	}

	/**
	 * Three members, the presenter being new per view.
	 */
	private CheckOutFabView injectCheckOutFabView(CheckOutFabView instance) {
		CheckOutFabView_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		CheckOutFabView_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		CheckOutFabView_MembersInjector.injectBaseOrderCartRxPresenter(instance, getBaseOrderCartRxPresenter());
		return instance;
	}

	/**
	 * Six BaseFragment members, then five checkout members. The checkout repository given here is
	 * the same scoped one inside the presenter and delivery-times adapter.
	 */
	private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		CheckoutFragment_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		CheckoutFragment_MembersInjector.injectCheckoutPresenter(instance, getCheckoutPresenter());
		CheckoutFragment_MembersInjector.injectCheckoutRepository(instance, provideCheckoutHelperProvider.get());
		CheckoutFragment_MembersInjector.injectSurgeHelper(instance, surgeHelperProvider.get());
		CheckoutFragment_MembersInjector.injectCheckoutDeliveryTimesAdapter(instance, getCheckoutDeliveryTimesAdapter());
		return instance;
	}

	/**
	 * BaseSupportFragment sets five members (no model helper, unlike BaseFragment). The event
	 * handler and experiment manager are set again by the subclass injector, to the same
	 * instances.
	 */
	private OrderCartFragment injectOrderCartFragment(OrderCartFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		OrderCartFragment_MembersInjector.injectOrderCartAdapter(instance, getOrderCartAdapter());
		OrderCartFragment_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		OrderCartFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		OrderCartFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		OrderCartFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
		OrderCartFragment_MembersInjector.injectSurgeHelper(instance, surgeHelperProvider.get());
		// Presenter is built last, after a separate adapter with its own dependencies.
		OrderCartFragment_MembersInjector.injectOrderCartPresenter(instance, getOrderCartPresenter());
		return instance;
	}

	/**
	 * No base injector runs; only three members are set.
	 */
	private CheckOrderFragment injectCheckOrderFragment(CheckOrderFragment instance) {
		CheckOrderFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		CheckOrderFragment_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		CheckOrderFragment_MembersInjector.injectCheckOrderPresenter(instance, getCheckOrderPresenter());
		return instance;
	}

	/**
	 * Six members: five scoped managers plus the model helper.
	 */
	private BaseFragment injectBaseFragment(BaseFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		return instance;
	}

	/**
	 * Base fragment members, then the address client, location tracker, permission requester and
	 * analytics tracker, all scoped.
	 */
	private AddressInputFragment injectAddressInputFragment(AddressInputFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		AddressInputFragment_MembersInjector.injectLocationAddressClient(instance, provideLocationAddressClientProvider.get());
		AddressInputFragment_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		AddressInputFragment_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		AddressInputFragment_MembersInjector.injectGrabAnalyticsTracker(instance, provideGrabAnalyticsTrackerProvider.get());
		return instance;
	}

	/**
	 * Base fragment members plus the shared analytics tracker.
	 */
	private AddressConfirmationFragment injectAddressConfirmationFragment(AddressConfirmationFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		AddressConfirmationFragment_MembersInjector.injectGrabAnalyticsTracker(instance, provideGrabAnalyticsTrackerProvider.get());
		return instance;
	}

	/**
	 * Authenticated activity chain plus the shared price manager.
	 */
	private GooglePayActivity injectGooglePayActivity(GooglePayActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		BaseAuthActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectCustomJobManager(instance, customJobManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectTracker(instance, getTracker());
		BaseAuthActivity_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		GooglePayActivity_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		return instance;
	}

	/**
	 * Same chain as GooglePayActivity, including its price manager injector, then two checkout
	 * members.
	 */
	private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		BaseAuthActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectCustomJobManager(instance, customJobManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectTracker(instance, getTracker());
		BaseAuthActivity_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		GooglePayActivity_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		CheckoutActivity_MembersInjector.injectCheckoutRepository(instance, provideCheckoutHelperProvider.get());
		// Stripe key API from the module proxy on each injection.
		CheckoutActivity_MembersInjector.injectStripeAPIKeyApi(instance, getStripeAPIKeyApi());
		return instance;
	}

	/**
	 * One member for this service.
	 */
	private MyInstanceIDListenerService injectMyInstanceIDListenerService(MyInstanceIDListenerService instance) {
		MyInstanceIDListenerService_MembersInjector.injectPushTokenRegistrator(instance, pushTokenRegistratorProvider.get());
		return instance;
	}

	/**
	 * Base provider comes straight from the module proxy.
	 */
	private MyFcmListenerService injectMyFcmListenerService(MyFcmListenerService instance) {
		MyFcmListenerService_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
		MyFcmListenerService_MembersInjector.injectPushNotificationClient(instance, providePushNotificationClientProvider.get());
		MyFcmListenerService_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		return instance;
	}

	/**
	 * Base support members, then validator, account manager and Facebook account manager; the
	 * account manager repeats with the same instance.
	 */
	private LoginFragment injectLoginFragment(LoginFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		LoginFragment_MembersInjector.injectAccountValidator(instance, provideAccountValidatorProvider.get());
		LoginFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		LoginFragment_MembersInjector.injectFacebookAccountManager(instance, provideFacebookAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Same three extra members as LoginFragment.
	 */
	private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		RegistrationFragment_MembersInjector.injectAccountValidator(instance, provideAccountValidatorProvider.get());
		RegistrationFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		RegistrationFragment_MembersInjector.injectFacebookAccountManager(instance, provideFacebookAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Base support members plus a presenter built from six scoped managers.
	 */
	private AccountOverviewFragment injectAccountOverviewFragment(AccountOverviewFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		AccountOverviewFragment_MembersInjector.injectPresenter(instance, getAccountOverviewPresenter());
		return instance;
	}

	/**
	 * Base support members plus the Facebook account manager.
	 */
	private AccountFragment injectAccountFragment(AccountFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		AccountFragment_MembersInjector.injectFacebookAccountManager(instance, provideFacebookAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Base fragment members, a new adapter, and the shared location tracker and permission
	 * requester.
	 */
	private AddressBookFragment injectAddressBookFragment(AddressBookFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		AddressBookFragment_MembersInjector.injectAddressBookAdapter(instance, getAddressBookAdapter());
		AddressBookFragment_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		AddressBookFragment_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		return instance;
	}

	private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		PaymentFragment_MembersInjector.injectPaymentAdapter(instance, getPaymentAdapter());
		PaymentFragment_MembersInjector.injectPaymentPresenter(instance, getPaymentPresenter());
		PaymentFragment_MembersInjector.injectPayWithGoogleManager(instance, new PayWithGoogleManager());
		return instance;
	}

	/**
	 * Base fragment members plus a presenter sharing the scoped payment repository.
	 */
	private PaymentCardFragment injectPaymentCardFragment(PaymentCardFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		PaymentCardFragment_MembersInjector.injectAddPaymentCardPresenter(instance, getAddPaymentCardPresenter());
		return instance;
	}

	/**
	 * The presenter set here is RecentGroupOrdersPresenter.
	 */
	private RecentOrdersFragment injectRecentOrdersFragment(RecentOrdersFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		RecentOrdersFragment_MembersInjector.injectPresenter(instance, getRecentGroupOrdersPresenter());
		return instance;
	}

	/**
	 * Base support members plus the open group carts presenter.
	 */
	private OpenGroupOrderCartsFragment injectOpenGroupOrderCartsFragment(OpenGroupOrderCartsFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		OpenGroupOrderCartsFragment_MembersInjector.injectPresenter(instance, getOpenGroupOrderCartsPresenter());
		return instance;
	}

	/**
	 * Base fragment members plus the shared account validator.
	 */
	private SavePasswordFragment injectSavePasswordFragment(SavePasswordFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		SavePasswordFragment_MembersInjector.injectAccountValidator(instance, provideAccountValidatorProvider.get());
		return instance;
	}

	/**
	 * No base injector; five scoped members including the raw context.
	 */
	private MerchantFlexibleHolder injectMerchantFlexibleHolder(MerchantFlexibleHolder instance) {
		MerchantFlexibleHolder_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		MerchantFlexibleHolder_MembersInjector.injectContext(instance, provideContextProvider.get());
		MerchantFlexibleHolder_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		MerchantFlexibleHolder_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		MerchantFlexibleHolder_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		return instance;
	}

	/**
	 * The surge cache set here is the same scoped object inside the surge helper on the next line
	 * and the presenter after it.
	 */
	private FoodStoreMenuFragment injectFoodStoreMenuFragment(FoodStoreMenuFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		FoodStoreMenuFragment_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		FoodStoreMenuFragment_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		FoodStoreMenuFragment_MembersInjector.injectSurgeCache(instance, surgeCacheProvider.get());
		FoodStoreMenuFragment_MembersInjector.injectSurgeHelper(instance, surgeHelperProvider.get());
		FoodStoreMenuFragment_MembersInjector.injectMenuPresenter(instance, getFoodStoreMenuPresenter());
		return instance;
	}

	/**
	 * Five scoped members; subclasses repeat these lines before adding their own.
	 */
	private BaseSupportFragment injectBaseSupportFragment(BaseSupportFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		return instance;
	}

	/**
	 * Presenter carries a fresh ratings manager.
	 */
	private RatingsFragment injectRatingsFragment(RatingsFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		RatingsFragment_MembersInjector.injectPresenter(instance, getRatingsPresenter());
		return instance;
	}

	/**
	 * The menu repository is handed both to the fragment and, through the presenter, to the same
	 * scoped instance.
	 */
	private FoodMenuCategoryFragment injectFoodMenuCategoryFragment(FoodMenuCategoryFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		FoodMenuCategoryFragment_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		FoodMenuCategoryFragment_MembersInjector.injectMenuRepository(instance, provideMenuRepositoryProvider.get());
		FoodMenuCategoryFragment_MembersInjector.injectPresenter(instance, getFoodMenuCategoryPresenter());
		return instance;
	}

	/**
	 * Only the event handler.
	 */
	private EditItemBottomSheetFragment injectEditItemBottomSheetFragment(EditItemBottomSheetFragment instance) {
		EditItemBottomSheetFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		return instance;
	}

	/**
	 * Two scoped members, no base injector.
	 */
	private CheckAddressDialog injectCheckAddressDialog(CheckAddressDialog instance) {
		CheckAddressDialog_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		CheckAddressDialog_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		return instance;
	}

	/**
	 * Shares the scoped cart repository and retrofit factory with the rest of the graph.
	 */
	private DebugInfoDialog injectDebugInfoDialog(DebugInfoDialog instance) {
		DebugInfoDialog_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		DebugInfoDialog_MembersInjector.injectOrderCartRepository(instance, orderCartRepositoryProvider.get());
		DebugInfoDialog_MembersInjector.injectConsumerRetrofitFactory(instance, provideConsumerRetrofitFactoryProvider.get());
		return instance;
	}

	/**
	 * Presenter and adapter are each new per injection.
	 */
	private ReferralFragment injectReferralFragment(ReferralFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		ReferralFragment_MembersInjector.injectPresenter(instance, getReferralPresenter());
		ReferralFragment_MembersInjector.injectReferralInviteAdapter(instance, getReferralInviteAdapter());
		return instance;
	}

	/**
	 * New ContactRowCalculator per injection.
	 */
	private EmailReferralFragment injectEmailReferralFragment(EmailReferralFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		EmailReferralFragment_MembersInjector.injectContactRowCalculator(instance, new ContactRowCalculator());
		EmailReferralFragment_MembersInjector.injectPresenter(instance, getEmailReferralPresenter());
		return instance;
	}

	/**
	 * Only the user manager.
	 */
	private ReferralInfoDialog injectReferralInfoDialog(ReferralInfoDialog instance) {
		ReferralInfoDialog_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		return instance;
	}

	/**
	 * New PromoAdapter, plus a presenter with its own promo repository.
	 */
	private PromoFragment injectPromoFragment(PromoFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		PromoFragment_MembersInjector.injectAvailablePromoAdapter(instance, new PromoAdapter());
		PromoFragment_MembersInjector.injectPromoPresenter(instance, getPromoPresenter());
		return instance;
	}

	/**
	 * Only a MenuItemTimeFormat, obtained from its factory on each injection and not cached here.
	 */
	private StoreInfoBottomSheetFragment injectStoreInfoBottomSheetFragment(StoreInfoBottomSheetFragment instance) {
		StoreInfoBottomSheetFragment_MembersInjector.injectMenuItemTimeFormat(instance, MenuItemTimeFormat_Factory.newMenuItemTimeFormat());
		return instance;
	}

	/**
	 * Presenter built through getFoodExploreManager, which makes seven per-call module requests.
	 */
	private FoodExploreFragment injectFoodExploreFragment(FoodExploreFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		FoodExploreFragment_MembersInjector.injectFoodExplorePresenter(instance, getFoodExplorePresenter());
		FoodExploreFragment_MembersInjector.injectGrabAnalyticsTracker(instance, provideGrabAnalyticsTrackerProvider.get());
		return instance;
	}

	/**
	 * Base support members plus the alcohol explore presenter.
	 */
	private AlcoholExploreFragment injectAlcoholExploreFragment(AlcoholExploreFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		AlcoholExploreFragment_MembersInjector.injectPresenter(instance, getAlcoholExplorePresenter());
		return instance;
	}

	/**
	 * Base support members plus the merchant list presenter.
	 */
	private MerchantListFragmentV2 injectMerchantListFragmentV2(MerchantListFragmentV2 instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		MerchantListFragmentV2_MembersInjector.injectPresenter(instance, getMerchantListPresenter());
		return instance;
	}

	/**
	 * Presenter carries fresh post-checkout and ratings managers.
	 */
	private PostCheckoutFragment injectPostCheckoutFragment(PostCheckoutFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		PostCheckoutFragment_MembersInjector.injectPresenter(instance, getPostCheckoutPresenter());
		return instance;
	}

	/**
	 * Location tracker and permission requester are the scoped ones also used by MainActivity.
	 */
	private AlcoholStoreMenuFragment injectAlcoholStoreMenuFragment(AlcoholStoreMenuFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		AlcoholStoreMenuFragment_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		AlcoholStoreMenuFragment_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		AlcoholStoreMenuFragment_MembersInjector.injectSurgeHelper(instance, surgeHelperProvider.get());
		AlcoholStoreMenuFragment_MembersInjector.injectPresenter(instance, getAlcoholStoreMenuPresenter());
		return instance;
	}

	/**
	 * Base support members plus the category presenter.
	 */
	private AlcoholMenuCategoryFragment injectAlcoholMenuCategoryFragment(AlcoholMenuCategoryFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		AlcoholMenuCategoryFragment_MembersInjector.injectPresenter(instance, getAlcoholMenuCategoryPresenter());
		return instance;
	}

	/**
	 * The food and alcohol presenters each create their own AddItemManager, so two managers reach
	 * this fragment.
	 */
	private AddItemFragment injectAddItemFragment(AddItemFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		AddItemFragment_MembersInjector.injectAddFoodItemPresenter(instance, getAddFoodItemPresenter());
		AddItemFragment_MembersInjector.injectAddAlcoholItemPresenter(instance, getAddAlcoholItemPresenter());
		AddItemFragment_MembersInjector.injectToastFactory(instance, getToastFactory());
		return instance;
	}

	/**
	 * Presenter shares the scoped order monitor with the help fragment.
	 */
	private PostCheckoutReceiptFragment injectPostCheckoutReceiptFragment(PostCheckoutReceiptFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		PostCheckoutReceiptFragment_MembersInjector.injectPresenter(instance, getPostCheckoutReceiptPresenter());
		return instance;
	}

	/**
	 * Same monitor as the receipt fragment.
	 */
	private PostCheckoutHelpFragment injectPostCheckoutHelpFragment(PostCheckoutHelpFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		PostCheckoutHelpFragment_MembersInjector.injectPresenter(instance, getPostCheckoutHelpPresenter());
		return instance;
	}

	/**
	 * Client and manager are the scoped ones MainActivity also holds.
	 */
	private FetchExperimentsJob injectFetchExperimentsJob(FetchExperimentsJob instance) {
		FetchExperimentsJob_MembersInjector.injectExperimentClient(instance, provideExperimentClientProvider.get());
		FetchExperimentsJob_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		return instance;
	}

	/**
	 * Shared location manager and address client.
	 */
	private UpdateUserDefaultAddressJob injectUpdateUserDefaultAddressJob(UpdateUserDefaultAddressJob instance) {
		UpdateUserDefaultAddressJob_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		UpdateUserDefaultAddressJob_MembersInjector.injectLocationAddressClient(instance, provideLocationAddressClientProvider.get());
		return instance;
	}

	/**
	 * Shared menu manager and restaurant client.
	 */
	private FetchRestaurantDetailJob injectFetchRestaurantDetailJob(FetchRestaurantDetailJob instance) {
		FetchRestaurantDetailJob_MembersInjector.injectMenuManager(instance, provideMenuManagerProvider.get());
		FetchRestaurantDetailJob_MembersInjector.injectRestaurantClient(instance, provideRestaurantClientProvider.get());
		return instance;
	}

	/**
	 * Shared account manager and token client.
	 */
	private RefreshTokenJob injectRefreshTokenJob(RefreshTokenJob instance) {
		RefreshTokenJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		RefreshTokenJob_MembersInjector.injectTokenClient(instance, provideTokenClientProvider.get());
		return instance;
	}

	/**
	 * Three scoped members.
	 */
	private FetchUserInformationJob injectFetchUserInformationJob(FetchUserInformationJob instance) {
		FetchUserInformationJob_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		FetchUserInformationJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		FetchUserInformationJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		return instance;
	}

	/**
	 * Three scoped members.
	 */
	private CreateNewUserJob injectCreateNewUserJob(CreateNewUserJob instance) {
		CreateNewUserJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		CreateNewUserJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		CreateNewUserJob_MembersInjector.injectFacebookAccountManager(instance, provideFacebookAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Three scoped members.
	 */
	private UpdateUserSettingsJob injectUpdateUserSettingsJob(UpdateUserSettingsJob instance) {
		UpdateUserSettingsJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		UpdateUserSettingsJob_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		UpdateUserSettingsJob_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		return instance;
	}

	/**
	 * Three scoped members.
	 */
	private UpdateUserProfileJob injectUpdateUserProfileJob(UpdateUserProfileJob instance) {
		UpdateUserProfileJob_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		UpdateUserProfileJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		UpdateUserProfileJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		return instance;
	}

	/**
	 * Same two members as the default-address job.
	 */
	private DeleteAddressJob injectDeleteAddressJob(DeleteAddressJob instance) {
		DeleteAddressJob_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		DeleteAddressJob_MembersInjector.injectLocationAddressClient(instance, provideLocationAddressClientProvider.get());
		return instance;
	}

	/**
	 * Two scoped members.
	 */
	private AcceptTermsOfServiceJob injectAcceptTermsOfServiceJob(AcceptTermsOfServiceJob instance) {
		AcceptTermsOfServiceJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		AcceptTermsOfServiceJob_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		return instance;
	}

	/**
	 * Two scoped members.
	 */
	private UpdateSocialLoginJob injectUpdateSocialLoginJob(UpdateSocialLoginJob instance) {
		UpdateSocialLoginJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		UpdateSocialLoginJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		return instance;
	}

	/**
	 * Two scoped members.
	 */
	private FetchUserSignatureJob injectFetchUserSignatureJob(FetchUserSignatureJob instance) {
		FetchUserSignatureJob_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
		FetchUserSignatureJob_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		return instance;
	}

	/**
	 * New Tracker plus two scoped members.
	 */
	private StaticDataWrapper injectStaticDataWrapper(StaticDataWrapper instance) {
		StaticDataWrapper_MembersInjector.injectTracker(instance, getTracker());
		StaticDataWrapper_MembersInjector.injectOrderCartRepository(instance, orderCartRepositoryProvider.get());
		StaticDataWrapper_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		return instance;
	}

	/**
	 * Base fragment members, a new presenter, the notification manager from the module proxy and a
	 * new intent factory.
	 */
	private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
		BaseFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseFragment_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		NotificationSettingsFragment_MembersInjector.injectNotificationsPresenter(instance, getNotificationsPresenter());
		NotificationSettingsFragment_MembersInjector.injectNotificationManagerCompat(instance, DoorDashModule_ProvideNotificationManagerCompatFactory.proxyProvideNotificationManagerCompat(doorDashModule));
		NotificationSettingsFragment_MembersInjector.injectNotificationPreferencesIntentFactory(instance, getAppNotificationPreferencesIntentFactory());
		return instance;
	}

	/**
	 * Presenter comes from a module method with no inputs.
	 */
	private FoodMenuPopularItemsFragment injectFoodMenuPopularItemsFragment(FoodMenuPopularItemsFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		FoodMenuPopularItemsFragment_MembersInjector.injectPresenter(instance, DoorDashModule_ProvidesFoodMenuPopularItemsPresenterFactory.proxyProvidesFoodMenuPopularItemsPresenter(doorDashModule));
		return instance;
	}

	/**
	 * Base support members plus the create-group presenter.
	 */
	private CreateGroupOrderCartFragment injectCreateGroupOrderCartFragment(CreateGroupOrderCartFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		CreateGroupOrderCartFragment_MembersInjector.injectPresenter(instance, getCreateGroupOrderCartPresenter());
		return instance;
	}

	/**
	 * Scoped DRS client and the module's base provider.
	 */
	private BaseNetworkSelfHelpFragment injectBaseNetworkSelfHelpFragment(BaseNetworkSelfHelpFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseNetworkSelfHelpFragment_MembersInjector.injectDrsClient(instance, provideDrsClientProvider.get());
		BaseNetworkSelfHelpFragment_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		return instance;
	}

	/**
	 * Nine base members, then price manager, experiment manager again (same instance) and a
	 * presenter using a per-call OrderCartApi.
	 */
	private PostCheckoutReceiptActivityV2 injectPostCheckoutReceiptActivityV2(PostCheckoutReceiptActivityV2 instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		PostCheckoutReceiptActivityV2_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		PostCheckoutReceiptActivityV2_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		PostCheckoutReceiptActivityV2_MembersInjector.injectPresenter(instance, getPostCheckoutReceiptPresenterV2());
		return instance;
	}

	/**
	 * Base activity members plus the shared DRS client.
	 */
	private PostCheckoutHelpActivityV2 injectPostCheckoutHelpActivityV2(PostCheckoutHelpActivityV2 instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		PostCheckoutHelpActivityV2_MembersInjector.injectDrsClient(instance, provideDrsClientProvider.get());
		return instance;
	}

	/**
	 * Same five members as MerchantFlexibleHolder.
	 */
	private MerchantListAdapter.MerchantHolder injectMerchantHolder(MerchantListAdapter.MerchantHolder instance) {
		MerchantListAdapter_MerchantHolder_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		MerchantListAdapter_MerchantHolder_MembersInjector.injectContext(instance, provideContextProvider.get());
		MerchantListAdapter_MerchantHolder_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		MerchantListAdapter_MerchantHolder_MembersInjector.injectPriceManager(instance, providePriceManagerProvider.get());
		MerchantListAdapter_MerchantHolder_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		return instance;
	}

	private CheckoutActivityV2 injectCheckoutActivityV2(CheckoutActivityV2 instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		BaseAuthActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectCustomJobManager(instance, customJobManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectPapertrailManager(instance, papertrailManagerProvider.get());
		BaseAuthActivity_MembersInjector.injectTracker(instance, getTracker());
		BaseAuthActivity_MembersInjector.injectModelHelper(instance, provideModelHelperProvider.get());
		CheckoutActivityV2_MembersInjector.injectCheckoutPresenterV2(instance, getCheckoutPresenterV2());
		return instance;
	}

	/**
	 * Base activity members, a new login presenter and the shared permission requester.
	 */
	private LoginV2Activity injectLoginV2Activity(LoginV2Activity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		LoginV2Activity_MembersInjector.injectLoginPresenter(instance, getLoginPresenter());
		LoginV2Activity_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		return instance;
	}

	/**
	 * Base activity members plus six GrabLogin members; the account and session data managers
	 * repeat with the same instances.
	 */
	private GrabLoginActivity injectGrabLoginActivity(GrabLoginActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		GrabLoginActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		GrabLoginActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		GrabLoginActivity_MembersInjector.injectLocationTracker(instance, provideLocationTrackerProvider.get());
		GrabLoginActivity_MembersInjector.injectLocationPermissionRequester(instance, locationPermissionRequesterProvider.get());
		GrabLoginActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		GrabLoginActivity_MembersInjector.injectGrabAnalyticsTracker(instance, provideGrabAnalyticsTrackerProvider.get());
		return instance;
	}

	/**
	 * Only the presenter, built with a per-call OrderCartApi.
	 */
	private ReorderOverlayDialogFragment injectReorderOverlayDialogFragment(ReorderOverlayDialogFragment instance) {
		ReorderOverlayDialogFragment_MembersInjector.injectPresenter(instance, getReorderOverlayPresenter());
		return instance;
	}

	/**
	 * Base activity members plus the enrollment presenter.
	 */
	private SubscriptionEnrollmentActivity injectSubscriptionEnrollmentActivity(SubscriptionEnrollmentActivity instance) {
		BaseActivity_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseActivity_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseActivity_MembersInjector.injectSessionDataManager(instance, provideSessionDataManagerProvider.get());
		BaseActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseActivity_MembersInjector.injectVersionInformationRepository(instance, versionInformationRepositoryProvider.get());
		BaseActivity_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		BaseActivity_MembersInjector.injectVersionInformationHelper(instance, versionInformationHelperProvider.get());
		BaseActivity_MembersInjector.injectBugReporter(instance, provideBugReporterProvider.get());
		SubscriptionEnrollmentActivity_MembersInjector.injectPresenter(instance, getSubscriptionEnrollmentPresenter());
		return instance;
	}

	/**
	 * Each injection gets its own StoreApi and AddNestedItemManager, whose StoreApi is a second,
	 * separate request.
	 */
	private MenuItemFragment injectMenuItemFragment(MenuItemFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		MenuItemFragment_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		MenuItemFragment_MembersInjector.injectStoreApi(instance, getStoreApi());
		MenuItemFragment_MembersInjector.injectAddNestedItemManager(instance, getAddNestedItemManager());
		return instance;
	}

	/**
	 * Same members as MenuItemFragment, built afresh.
	 */
	private MenuOptionFragment injectMenuOptionFragment(MenuOptionFragment instance) {
		BaseSupportFragment_MembersInjector.injectExperimentManager(instance, provideExperimentManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectEventHandler(instance, eventHandlerProvider.get());
		BaseSupportFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
		BaseSupportFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
		MenuOptionFragment_MembersInjector.injectBaseProvider(instance, DoorDashModule_ProvideBaseProviderFactory.proxyProvideBaseProvider(doorDashModule));
		MenuOptionFragment_MembersInjector.injectStoreApi(instance, getStoreApi());
		MenuOptionFragment_MembersInjector.injectAddNestedItemManager(instance, getAddNestedItemManager());
		return instance;
	}

	/**
	 * Empty body: the dialog receives nothing from this component.
	 */
	@Override
	public void inject(TermsOfServiceDialog target) {}

	/**
	 * Empty body: the holder receives nothing from this component.
	 */
	@Override
	public void inject(ExploreAddressItem.ExploreAddressHolder target) {}

	/**
	 * Empty body: the dialog receives nothing from this component.
	 */
	@Override
	public void inject(BugReporterDialog target) {}

	/**
	 * Collects the two modules before building; the only way to obtain a component.
	 */
	public static final class Builder {
		/**
		 * Required; build throws if it is still null.
		 */
		private DoorDashModule doorDashModule;

		/**
		 * Optional; build falls back to a new NetworkModule.
		 */
		private NetworkModule networkModule;

		/**
		 * Private, so callers start from DaggerDoorDashComponent.builder().
		 */
		private Builder() {}

		/**
		 * Checks the modules and constructs the component, which runs initialize once.
		 */
		public DoorDashComponent build() {
			// A missing DoorDashModule ends the build with IllegalStateException, since the
			// context and many providers come from it.
			if (doorDashModule == null) {
				throw new IllegalStateException(DoorDashModule.class.getCanonicalName() + " must be set");
			}
			// A missing NetworkModule is replaced with a new default one, and that default stays
			// stored on this builder.
			if (networkModule == null) {
				networkModule = new NetworkModule();
			}
			return new DaggerDoorDashComponent(this);
		}

		/**
		 * Null is rejected at once by Preconditions.checkNotNull; calling twice keeps the last
		 * module.
		 */
		public Builder doorDashModule(DoorDashModule module) {
			doorDashModule = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * Null is rejected at once; skipping this call is allowed because build supplies a
		 * default.
		 */
		public Builder networkModule(NetworkModule module) {
			networkModule = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
