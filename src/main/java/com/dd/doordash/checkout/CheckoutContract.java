/*
 * Declares the version-one checkout contract: a data holder for cart-related values, a View
 * interface of UI callbacks, and a Presenter interface that adds no methods of its own.
 */
package com.dd.doordash.checkout;

import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;

public class CheckoutContract {

    /**
     * Plain public fields with no constructor, so every field stays null until a caller sets it.
     */
    public static class CheckoutPresenterData {
        public OrderCartV2 orderCart;
        public Promo removedPromo;
        public DeliveryInterval deliveryInterval;
        public List<Promo> walletPromos;
        public List<OrderOption> orderOptions;
    }

// --------------------------------------------------------------------------------------------
// View Interface
// --------------------------------------------------------------------------------------------

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        /**
         * Receives the whole cart, unlike updateUIForOrderCartTotal below, which gets the total
         * already formatted as a string.
         */
        void showCustomTipDialog(OrderCartV2 orderCart);

        void validateOrderCart();

        void updateUIForCreditCardData(CreditCard creditCard);

        void updateUIForOrderCartTotal(String cartTotalString);

        void setDefaultEta(OrderCartV2 orderCart);

        void updateStoreName(String storeName);

        void updateUIForDeliveryAddress();

        void updateUIForMenuOptions();

        void goToPostCheckout(String title, CheckoutWrapper checkoutWrapper, boolean defaultTip, boolean otherTip);

        void hideSubmitDialog();

        void showSubmitDialog();

        void showTipSuggestions(TipSuggestions tipSuggestions, int defaultIndex);

        void checkTipButtonAtIndex(int index);

        void showTipInfo(int index, String title, String message);

        /**
         * setCheckoutError and setPaymentVerificationError have the same signatures as the
         * CheckoutActivity methods of those names.
         */
        void setCheckoutError(String errorMessage, CheckoutWrapper checkoutWrapper);

        void setPaymentVerificationError(String validationError, CheckoutWrapper checkoutWrapper);

        void setFetchOrderCartError(String message);

        /**
         * These two are the only View methods that return a value; the rest are void callbacks.
         */
        boolean isGooglePaySelected();

        boolean isGooglePayAvailable();

        void setPaymentMethodGrabPay();

        void orderCartFetched(OrderCartV2 orderCart);

        void updateTipAmountString(String formattedTipAmount, String tipAmount);

        void showWrongPaymentTypeWarningForPromo();

        void showSurgeDialog(String title, String message);
    }

// --------------------------------------------------------------------------------------------
// Presenter Interface
// --------------------------------------------------------------------------------------------

    public interface Presenter extends com.dd.doordash.presenters.Presenter {

    }
}
