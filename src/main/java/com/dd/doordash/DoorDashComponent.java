/*
 * Defines the dependency graph from DoorDashModule and NetworkModule. The application builds one
 * instance in onCreate through DaggerDoorDashComponent.builder() and shares it through
 * component(). Each inject overload is a members-injection entry point: a target calls it with
 * itself to have its @Inject fields filled from the graph.
 */
package com.dd.doordash;

import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.activities.LoginActivity;
import com.dd.doordash.activities.MainActivity;
import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.activities.main.GooglePayActivity;
import com.dd.doordash.network.NetworkModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {DoorDashModule.class, NetworkModule.class})
public interface DoorDashComponent {

		/**
		 * Main
		 */
		void inject(DoorDashApp doorDashApp);

		/**
		 * FCM
		 */
		void inject(MyFcmListenerService firebaseMessagingService);
		// Every target must call its overload before it reads any @Inject field, because those
		// fields are null until then.
		void inject(MyInstanceIDListenerService instanceIDListenerService);

		/**
		 * Activities
		 */
		void inject(BaseActivity activity);
		// Java picks the overload from the argument's static type, so an object held as a
		// BaseActivity reference gets the BaseActivity overload, and @Inject fields declared only
		// in its subclass stay null.
		void inject(BaseAuthActivity activity);
		void inject(LoginActivity activity);
		void inject(MainActivity activity);
		void inject(DashboardActivity activity);
		void inject(GooglePayActivity activity);

		/**
		 * Fragments and other targets
		 */
		void inject(com.dd.doordash.address.AddressConfirmationFragment fragment);
		// From here on, types are named in full instead of imported; parameter names have no
		// effect on which overload is chosen.
		void inject(com.dd.doordash.address.AddressInputFragment fragment);
		void inject(com.dd.doordash.addressbook.AddressBookFragment fragment);
		void inject(com.dd.doordash.apprating.AppRatingPrompter fragment);
		void inject(com.dd.doordash.checkout.CheckOrderFragment fragment);
		// Despite the parameter name, this is a view; views, dialogs, holders and jobs are all
		// accepted the same way as fragments.
		void inject(com.dd.doordash.checkout.CheckOutFabView fragment);
		void inject(com.dd.doordash.checkout.CheckoutActivity fragment);
		// Each separate class needs its own overload; Dagger does not cover one class through an
		// entry for a sibling class.
		void inject(com.dd.doordash.checkout.CheckoutActivityV2 fragment);
		void inject(com.dd.doordash.checkout.CheckoutFragment checkoutFragment);
		void inject(com.dd.doordash.dialogs.CheckAddressDialog dialog);
		void inject(com.dd.doordash.dialogs.TermsOfServiceDialog dialog);
		void inject(com.dd.doordash.explore.alcohol.AlcoholExploreFragment fragment);
		void inject(com.dd.doordash.explore.food.FoodExploreFragment foodExploreFragment);
		void inject(com.dd.doordash.explore.food.ReorderOverlayDialogFragment reorderOverlayDialogFragment);
		// A base-class overload fills only the fields declared in that class and its supertypes; a
		// subclass with @Inject fields of its own needs its own overload and call.
		void inject(com.dd.doordash.fragments.ui.BaseFragment fragment);
		void inject(com.dd.doordash.fragments.ui.BaseSupportFragment fragment);
		void inject(com.dd.doordash.fragments.ui.status.PostCheckoutHelpFragment postCheckoutHelpFragment);
		void inject(com.dd.doordash.fragments.ui.status.PostCheckoutReceiptFragment postCheckoutReceiptFragment);
		void inject(com.dd.doordash.fragments.ui.support.BaseNetworkSelfHelpFragment baseNetworkSelfHelpFragment);
		void inject(com.dd.doordash.grablogin.GrabLoginActivity grabLoginActivity);
		void inject(com.dd.doordash.groupordercart.CreateGroupOrderCartFragment cartGroupFragment);
		void inject(com.dd.doordash.item.AddItemFragment item);
		void inject(com.dd.doordash.login.AccountFragment accountFragment);
		void inject(com.dd.doordash.login.LoginFragment loginFragment);
		void inject(com.dd.doordash.login.RegistrationFragment registrationFragment);
		void inject(com.dd.doordash.login.SavePasswordFragment savePasswordFragment);
		void inject(com.dd.doordash.login2.LoginV2Activity activity);
		void inject(com.dd.doordash.menu.alcohol.AlcoholMenuCategoryFragment alcoholMenuCategoryFragment);
		void inject(com.dd.doordash.menu.alcohol.AlcoholStoreMenuFragment alcoholStoreMenuFragment);
		void inject(com.dd.doordash.menu.food.FoodMenuCategoryFragment menuCategoryFragment);
		void inject(com.dd.doordash.menu.food.FoodMenuPopularItemsFragment menuPopularItemsFragment);
		void inject(com.dd.doordash.menu.food.FoodStoreMenuFragment storeMenuFragment);
		void inject(com.dd.doordash.menu.ui.StoreInfoBottomSheetFragment storeInfoBottomSheetFragment);
		void inject(com.dd.doordash.menu2.ui.MenuItemFragment menuItemFragment);
		void inject(com.dd.doordash.menu2.ui.MenuOptionFragment menuOptionFragment);
		void inject(com.dd.doordash.merchant.MerchantFlexibleHolder merchantFlexibleItem);
		// Nested holders are named through their outer class; their @Inject fields must not be
		// private, or the component cannot set them.
		void inject(com.dd.doordash.merchant.MerchantListAdapter.MerchantHolder merchantFlexibleItem);
		void inject(com.dd.doordash.merchant.MerchantListFragmentV2 merchantListFragmentV2);
		void inject(com.dd.doordash.merchant.helpers.ExploreAddressItem.ExploreAddressHolder exploreAddressHolder);
		void inject(com.dd.doordash.network.bi.StaticDataWrapper staticDataWrapper);
		// Jobs are created with new, outside the graph, so each one has to call its overload
		// itself to get its dependencies.
		void inject(com.dd.doordash.network.jobs.AcceptTermsOfServiceJob acceptTermsOfServiceJob);
		void inject(com.dd.doordash.network.jobs.CreateNewUserJob createNewUserJob);
		void inject(com.dd.doordash.network.jobs.DeleteAddressJob deleteAddressJob);
		void inject(com.dd.doordash.network.jobs.FetchExperimentsJob fetchExperimentsJob);
		void inject(com.dd.doordash.network.jobs.FetchRestaurantDetailJob fetchRestaurantDetailJob);
		void inject(com.dd.doordash.network.jobs.FetchUserInformationJob fetchUserInformationJob);
		void inject(com.dd.doordash.network.jobs.FetchUserSignatureJob fetchUserSignatureJob);
		void inject(com.dd.doordash.network.jobs.RefreshTokenJob refreshTokenJob);
		void inject(com.dd.doordash.network.jobs.UpdateSocialLoginJob updateSocialLoginJob);
		void inject(com.dd.doordash.network.jobs.UpdateUserDefaultAddressJob updateUserDefaultAddressJob);
		void inject(com.dd.doordash.network.jobs.UpdateUserProfileJob updateUserProfileJob);
		void inject(com.dd.doordash.network.jobs.UpdateUserSettingsJob updateUserSettingsJob);
		void inject(com.dd.doordash.notifications.NotificationSettingsFragment notificationSettingsFragment);
		// Activities can also appear outside the Activities group; the grouping is only for
		// readability.
		void inject(com.dd.doordash.onboarding.cuisine.CuisineOnboardingActivity cuisineOnboardingActivity);
		void inject(com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsFragment openGroupOrderCartsFragment);
		void inject(com.dd.doordash.ordercart.EditItemBottomSheetFragment editItemBottomSheetFragment);
		void inject(com.dd.doordash.ordercart.OrderCartFragment orderCartFragment);
		void inject(com.dd.doordash.payment.PaymentCardFragment paymentCardFragment);
		void inject(com.dd.doordash.payment.PaymentFragment paymentFragment);
		void inject(com.dd.doordash.postcheckout.PostCheckoutFragment postCheckoutFragment);
		void inject(com.dd.doordash.postcheckout.PostCheckoutHelpActivityV2 postCheckoutHelpActivityV2);
		void inject(com.dd.doordash.postcheckout.PostCheckoutReceiptActivityV2 postCheckoutReceiptActivityV2);
		void inject(com.dd.doordash.promos.PromoFragment promoFragment);
		void inject(com.dd.doordash.rageshake.BugReporterDialog dialog);
		void inject(com.dd.doordash.ratings.RatingsFragment ratingsFragment);
		void inject(com.dd.doordash.recentorders.RecentOrdersFragment recentOrdersFragment);
		void inject(com.dd.doordash.referrals.ReferralFragment referralFragment);
		void inject(com.dd.doordash.referrals.ReferralInfoDialog dialog);
		void inject(com.dd.doordash.referrals.emailreferrals.EmailReferralFragment emailReferralFragment);
		void inject(com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentActivity subscriptionEnrollmentActivity);
		void inject(com.dd.doordash.user.AccountOverviewFragment accountOverviewFragment);
		// Two overloads with the same parameter type would not compile, so every target type
		// appears only once.
		void inject(com.dd.doordash.user.DebugInfoDialog dialog);
}
