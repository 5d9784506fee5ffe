/*
 * Defines the second checkout contract: a Data object that keeps the checkout state in one place,
 * a View interface of UI callbacks, and a Presenter interface of user events. The presenter
 * receives its View through setView and reacts to tip, delivery time, activity result and submit
 * events; CheckoutActivityV2 forwards each activity result to onActivityResult.
 */
package com.dd.doordash.checkout;

import android.content.Intent;

import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;

public class CheckoutContractV2 {

    /** Simple data class for holding all checkout data in one place. */
    public static class Data {

        /**
         * The three primitives start at 0 or false, so tipSelectedIndex points at the first
         * suggestion until a caller sets it.
         */
        public int tipAmount;
        public boolean isPayWithGoogleSelected;
        public int tipSelectedIndex;

        /**
         * Not final, unlike the fields below, so the cart can be replaced after construction;
         * isUsingCustomTip reads whichever cart is current.
         */
        public CheckoutOrderCart orderCart;

        /**
         * deliveryTime and removedPromo are not set by the constructor and stay null until
         * assigned.
         */
        public DeliveryTime deliveryTime;

        public Promo removedPromo;

        /**
         * Only the references are final; the objects they point to, such as the order options
         * list, can still change.
         */
        public final DeliveryInterval deliveryInterval;

        public final DeliveryAvailability deliveryAvailability;

        public final List<OrderOption> orderOptions;

        public Data(final CheckoutOrderCart orderCart,
                    final DeliveryInterval deliveryInterval,
                    final DeliveryAvailability deliveryAvailability,
                    final List<OrderOption> orderOptions) {

            this.orderCart = orderCart;
            this.deliveryInterval = deliveryInterval;
            this.deliveryAvailability = deliveryAvailability;
            this.orderOptions = orderOptions;
        }

        /**
         * @return true if a custom tip is selected, false otherwise
         */
        public boolean isUsingCustomTip() {
            // The custom tip sits one past the last suggestion: with four values, indices 0 to 3
            // are suggestions and 4 is custom. The cart and its tip suggestions must be non-null.
            return orderCart.getTipSuggestions().getValues().size() == tipSelectedIndex;
        }
    }

// --------------------------------------------------------------------------------------------
// View Interface
// --------------------------------------------------------------------------------------------

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        void setToolbarTitle(final String name);

        void showAddressRow(final String address, final String deliveryInfo);

        void showAddressOnMap(final double lat, final double lng);

        void setupMenuOptions(final List<OrderOption> orderOptions);

        void setDeliveryInstruction(final String deliveryInstruction);

        void showTipSuggestions(final TipSuggestions tipSuggestions,
                                final int selectedPosition);

        void setTipAmountText(final String tipAmount);

        void checkTipButtonAtIndex(final int index);

        /**
         * Parameter order differs from the version-one showTipInfo, which takes index, title,
         * message.
         */
        void showTipInfo(final int index, final String inGrabCredit, final String title);

        void hideError();

        void showNoItemsInCartError();

        void showNoCartError();

        void showEtaRow(final String etaText);

        void showNoAvailableTimeForDelivery();

        void showOutOfDeliveryRange();

        void showOutOfDeliveryRangeError();

        void showPromoAutoRemovedMessage(final String message);

        void showCheckoutError(final String errorMessage);

        void showInitialLoadError(final String message);

        void showCartKilledError();

        void showNoUserError();

        /**
         * The only View method that returns a value, so the presenter reads the instructions field
         * through it.
         */
        String getDeliveryInstructionsFromField();

        void showDeliveryTimePicker(final List<DeliveryTime> deliveryTimeList,
                                    final DeliveryAvailability deliveryAvailability);

        void goToDeliveryGiftScreen(final DeliveryGift deliveryGift,
                                    final String deliveryInstructions);

        /**
         * Takes only a checkout uuid, where the version-one goToPostCheckout takes a title,
         * wrapper and tip flags.
         */
        void goToPostCheckout(final String checkoutUuid);

        void setSubmitButtonTotal(final String price);

        void disableSubmitButton();

        void enableSubmitButton();

        void showPaymentRow(final String title, final String subtitle);
    }

// --------------------------------------------------------------------------------------------
// Presenter Interface
// --------------------------------------------------------------------------------------------

    public interface Presenter extends com.dd.doordash.presenters.Presenter {

        void setView(View view);

        void onTipSuggestionButtonClick(final int buttonPosition);

        void onTipInfoButtonClick();

        /**
         * The custom amount arrives as a String; a preset tip arrives as a button position through
         * onTipSuggestionButtonClick.
         */
        void onCustomTipSelected(String customTipAmount);

        void onActivityResult(final int requestCode,
                              final int resultCode,
                              final Intent data);

        void onEtaRowClick();

        void onDeliveryTimeSelected(final DeliveryTime deliveryTime);

        void onSubmitClick();
    }
}
