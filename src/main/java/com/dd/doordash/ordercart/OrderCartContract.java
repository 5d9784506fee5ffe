/*
 * Defines the cart screen's presenter and view contracts, plus the data they exchange. The
 * presenter receives its view through setView and also takes cart info clicks as an
 * OrderCartAdapter.CartInfoClickListener. The view exposes the display, dialog and navigation
 * commands that the presenter calls. Data groups the fetched cart with promo state, promo lists
 * and the subscription plan.
 */
package com.dd.doordash.ordercart;

import android.view.Menu;

import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.views.listitem.SmallCalloutBanner;
import com.dd.doordash.views.listitem.SmallMarketingBanner;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

public class OrderCartContract {

    /**
     * The superinterface is written fully qualified because this nested interface is also named
     * Presenter and would otherwise shadow it.
     */
    public interface Presenter extends OrderCartAdapter.CartInfoClickListener, com.dd.doordash.presenters.Presenter {

        void checkRelevantDialogsAtCheckout(OrderCartV2 orderCart);

        void removeItemsFromOrderCart(List<OrderItem> orderItems);

        void onCheckoutClick(OrderCartV2 orderCart);

        void setSkipMinSubtotalWarning(boolean skipWarning);

        /**
         * Takes the menu together with a flag for whether the cart has been fetched; the view's
         * showDeleteMenuItem and showEditMenuItem take the same Menu object.
         */
        void onPrepareOptionsMenu(Menu menu, boolean hasFetchedCart);

        void onDeleteItemClick();

        void onSmallMarketingBannerClick();

        void onSmallCalloutBannerClicked();

        void onGroupHeaderLayoutClick();

        void onCreateGroupOrderClick();

        void handleEligibleViewClicked();

        void onGroupOrderHeaderInviteClick();

        void onGroupOrderBottomSheetDeleteGroupOrderClick();

        void onGroupOrderBottomSheetInviteFriendsClick();

        /**
         * Here View means the nested contract interface, not android.view.View, which this file
         * does not import.
         */
        void setView(OrderCartContract.View view, Serializable data);
    }

    /**
     * Extends DataFetcherView from BaseRxDataFetcherPresenter, so an implementation must also
     * provide whatever members that type declares.
     */
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        void showErrorToast(String message);

        void finishActivity();

        void goToCheckoutScreen();

        void showPaymentPromoNeedsLogin(String message, boolean canEnrollFromCheckout);

        void showPaymentPromoNeedsSetup(String message, boolean canEnrollFromCheckout);

        void hidePaymentPromoBanner();

        void goToSignUpScreen();

        void goToSubscriptionEnrollment(int source);

        void orderCartFetched(OrderCartV2 orderCart, boolean isUserCreator);

        void navigateToMenu(int storeId);

        void showMinAgeRequirementDialog(OrderCartV2 orderCart);

        void goToSignUpScreenBeforeCheckout();

        void showPaymentPromoCanApply(String message, boolean canEnrollFromCheckout);

        void goToSignUpScreenBeforePromo();

        void showPaymentPromoApplyFailed(String errorMessage);

        void showPaymentPromoAppliedSuccessful(String message);

        void startGooglePaySetup();

        void goToPaymentOptionsScreen();

        void showPaymentPromoNeedsSwitchPaymentOption(String message, boolean canEnrollFromCheckout);

        void showDeleteMenuItem(Menu menu);

        void showEditMenuItem(Menu menu);

        void goToManualPromoScreen();

        void showSurgeDialog();

        void displayPriceTransparencyDialog(String consumerDeliveryFee);

        void showMinSubtotalNotReachedForBestPromotion(int currentOrderSubtotal, int bestPromotionMinSubtotal, int subscription, Currency currency);

        void showSmallMarketingBanner(SmallMarketingBanner.DataSource dataSource);

        void hideSmallMarketingBanner();

        void showSmallCalloutBanner(SmallCalloutBanner.DataSource dataSource);

        void hideSmallCalloutBanner();

        void showGroupOrderHeader(String groupOrderId, String hostFirstName);

        void showCreateGroupOrderIcon();

        void showGroupOrderBottomSheet(Restaurant restaurant, String type, String groupOrderToken, boolean active);

        void startCreateGroupOrderActivity(int storeId, String name);

        void startShareActivity(String shareUrlNotificationTitle, String text, String url);

        void showUpdatingCartIndicator();

        void showCheckoutButton();
    }

    public static class Data {
        /**
         * All fields are public and mutable and there is no constructor, so each one stays null
         * until something assigns it.
         */
        public OrderCartV2 orderCartV2;
        public PromoViewModel promoViewModel;
        public List<Promo> walletPromos;
        public List<Promo> eligiblePromos;
        public LiteSubscriptionPlan subscriptionPlan;


        /**
         * The PAYMENT_ constants match paymentOptionStatus and the SOURCE_ constants match source
         * by name. Both fields are plain ints, so the type does not restrict their values. The two
         * groups share the numbers 1 to 3, so a value only has meaning together with its field;
         * for example, 2 in source is SOURCE_FROM_ELIGIBLE, but in paymentOptionStatus it is
         * PAYMENT_NEED_SWITCH_CARD.
         */
        public static class PromoViewModel {
            public final static int PAYMENT_MATCH = 1;
            public final static int PAYMENT_NEED_SWITCH_CARD = 2;
            public final static int PAYMENT_NEED_SWITCH_GOOGLE_PAY = 3;
            public final static int PAYMENT_NEED_ADD_GOOGLE_PAY = 4;
            public final static int PAYMENT_NEED_ADD_CARD = 5;

            public final static int SOURCE_FROM_WALLET = 1;
            public final static int SOURCE_FROM_ELIGIBLE = 2;
            public final static int SOURCE_ALREADY_IN_CART = 3;

            /**
             * promo defaults to null and both ints default to 0, which matches none of the
             * constants above.
             */
            public Promo promo;
            public int paymentOptionStatus;
            public int source;
        }
    }
}
