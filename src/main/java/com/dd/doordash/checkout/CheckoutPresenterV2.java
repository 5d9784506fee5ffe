/*
 * Drives a checkout screen. It loads cart, delivery and payment data through the base data
 * fetcher, then sorts problems into critical errors, which block the page, and non-critical ones,
 * which only disable submitting. It then fills the view's rows for address, tip, delivery time,
 * payment and total. User actions such as picking a time, choosing or typing a tip, or returning
 * from payment or address screens change the shared data field and redraw the affected rows.
 * Submitting sends the cart with an optional Google Pay token; a processed payment logs analytics
 * and then goes either to a delivery gift screen, for users with fewer than three orders, or to
 * post-checkout.
 */
package com.dd.doordash.checkout;

import android.content.Context;
import android.content.Intent;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.utils.CurrencyUtils;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.stripe.android.net.TokenParser;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

import retrofit2.Response;

public class CheckoutPresenterV2
        extends BaseRxDataFetcherPresenter<CheckoutContractV2.Data, CheckoutContractV2.View>
        implements CheckoutContractV2.Presenter {

    /**
     * These state codes are the entries of the error lists. Only the first entry of a list picks
     * the message, so priority is set by the order in which the list builders add codes, not by
     * these numbers.
     */
    static final int CHECKOUT_STATE_KILLED = 2;
    static final int CHECKOUT_STATE_NO_CART = 6;
    static final int CHECKOUT_STATE_NO_USER = 5;
    static final int CHECKOUT_STATE_NO_DELIVERY_TIME_SELECTED = 4;
    static final int CHECKOUT_STATE_NO_VALID_PAYMENT_METHOD = 3;
    static final int CHECKOUT_STATE_OUTSIDE_DELIVERY_REGION = 1;
    static final int CHECKOUT_STATE_NO_POSSIBLE_DELIVERY_TIME = 7;
    static final int CHECKOUT_STATE_NO_ITEMS_IN_CART = 8;

    /**
     * Tip suggestion type compared in onTipInfoButtonClick; suggestions of this type are described
     * as amounts rather than as percentages.
     */
    static final String AMOUNT = "amount";
    static final String PERCENTAGE = "percentage";

    private final CheckoutManager checkoutManager;
    private final UserManager userManager;
    private final PayWithGoogleManager payWithGoogleManager;
    private final GrabAnalyticsTracker grabAnalyticsTracker;
    private final ExperimentManager experimentManager;
    private final PriceManager priceManager;
    private final Context context;
    private final ModelHelper modelHelper;
    /**
     * Fetched checkout state shared by every handler. It is null until the first fetch completes;
     * while null, getObservableForData requests an initial load and onActivityResult ignores
     * results.
     */
    CheckoutContractV2.Data data;
    /**
     * Set when a submit subscription starts and read on success to log how long checkout took.
     */
    private long checkoutStartTime;
    /**
     * Built once from the context and passed to the Google Pay availability check on every fetch.
     */
    PaymentsClient paymentsClient;

    @Inject
    public CheckoutPresenterV2(
            BaseProvider baseProvider,
            CheckoutManager checkoutManager,
            PayWithGoogleManager payWithGoogleManager,
            PriceManager priceManager,
            ExperimentManager experimentManager,
            UserManager userManager,
            Context context,
            ModelHelper modelHelper,
            GrabAnalyticsTracker grabAnalyticsTracker,
            Tracker tracker) {
        super(baseProvider);
        this.checkoutManager = checkoutManager;
        this.payWithGoogleManager = payWithGoogleManager;
        this.priceManager = priceManager;
        this.userManager = userManager;
        this.experimentManager = experimentManager;
        this.context = context;
        paymentsClient = payWithGoogleManager.buildPaymentClient(context);
        this.modelHelper = modelHelper;
        this.grabAnalyticsTracker = grabAnalyticsTracker;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Fills the address and instructions rows from the cached current user straight away,
        // since this needs no fetched data.
        setupDeliveryAddressFields();
    }

    @Override
    protected void onDataFetched(final CheckoutContractV2.Data data, long loadTimeInMillis) {
        // Stored first because every helper below reads the field rather than the parameter.
        this.data = data;
        User user = userManager.getCurrentUser();
        CheckoutOrderCart orderCart = data.orderCart;

        // Defaults to an ASAP time when none was chosen and ASAP is possible, so the non-critical
        // "no delivery time selected" check below does not fire in that case.
        if (data.deliveryTime == null && data.deliveryAvailability.isAsapAvailable()) {
            data.deliveryTime = new DeliveryTime(true, "");
        }

        // Critical errors are checked first. The non-critical list dereferences the user and is
        // only built here when the critical list is empty, which guarantees a non-null user.
        List<Integer> criticalErrorList = getCriticalErrorList(user, data);
        if (!criticalErrorList.isEmpty()) {
            handleCriticalErrors(criticalErrorList);
        } else {
            List<Integer> nonCriticalErrorList = getNonCriticalErrorList(user, data);
            handleNonCriticalErrors(nonCriticalErrorList);
            // The logged total's tip comes from calculateTip with index -1, not from
            // data.tipSelectedIndex; loadTimeInMillis is -1 when reached through refreshAll.
            BILog.checkoutPageLoad(context, orderCart, data.deliveryAvailability,
                    priceManager.getOrderCartTotal(orderCart, checkoutManager.calculateTip(
                            orderCart.getTotalBeforeTipUnitAmount(), orderCart.getTipSuggestions(), -1)),
                    loadTimeInMillis);
            displayFetchedData(user);
        }
    }

    void displayFetchedData(User user) {
        if (data.orderCart.getFirstStoreOrderCart() != null) {
            view.setToolbarTitle(data.orderCart.getFirstStoreOrderCart().getStore().getName());
        }
        // Map, address row and instructions are filled only when the user has a default address.
        if (user != null && user.default_address != null) {
            view.showAddressOnMap(user.default_address.getLat(), user.default_address.getLng());
            setupAddressRowAndMap(user.default_address);
            setupDeliveryInstructionsRow(user);
        }
        // The tip row appears only when the experiment enables tips; the tip handlers below also
        // force the tip to zero when it is off.
        if (experimentManager.grabShouldShowTips()) {
            setupTipSuggestionRow();
        }
        if (user != null) {
            setupPaymentRow(user);
        }
        setupEtaRow();
        setupSubmitTotalButton();
        setupMenuOptions();
        // Tells the user when a promo was removed from the cart during the fetch.
        if (data.removedPromo != null) {
            view.showPromoAutoRemovedMessage(data.removedPromo.title);
        }
    }

    /**
     * Shows a message for the first code only. For example, a killed cart outside the region gives
     * [2, 1] from getCriticalErrorList and shows the killed-cart error. Codes with no case here,
     * such as 3 or 4, show nothing.
     */
    void handleCriticalErrors(List<Integer> criticalErrorList) {
        if (!criticalErrorList.isEmpty()) {
            switch (criticalErrorList.get(0)) {
                case CHECKOUT_STATE_OUTSIDE_DELIVERY_REGION:
                    view.showOutOfDeliveryRange();
                    break;
                case CHECKOUT_STATE_KILLED:
                    view.showCartKilledError();
                    break;
                case CHECKOUT_STATE_NO_USER:
                    view.showNoUserError();
                    break;
                case CHECKOUT_STATE_NO_POSSIBLE_DELIVERY_TIME:
                    view.showNoAvailableTimeForDelivery();
                    break;
                case CHECKOUT_STATE_NO_ITEMS_IN_CART:
                    view.showNoItemsInCartError();
                    break;
                case CHECKOUT_STATE_NO_CART:
                    view.showNoCartError();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any non-critical error disables submit, but only an outside-region first entry adds a
     * message. An empty list clears the error and enables submit.
     */
    void handleNonCriticalErrors(List<Integer> nonCriticalErrorList) {
        if (!nonCriticalErrorList.isEmpty()) {
            if (nonCriticalErrorList.get(0) == CHECKOUT_STATE_OUTSIDE_DELIVERY_REGION) {
                view.showOutOfDeliveryRangeError();
            }
            view.disableSubmitButton();
        } else {
            view.hideError();
            view.enableSubmitButton();
        }
    }

    private void setupMenuOptions() {
        view.setupMenuOptions(data.orderOptions);
    }

    private void setupDeliveryInstructionsRow(User user) {
        view.setDeliveryInstruction(user.default_address.dasher_instructions);
    }

    /**
     * Picks the row text from the current user's default payment method: GrabPay shows its name,
     * and a credit card shows its type and last four digits when a default card exists. Anything
     * else shows "none".
     */
    void setupPaymentRow(User user) {
        if ("grab_pay".equals(userManager.getCurrentUser().getDefaultPaymentMethod())) {
            view.showPaymentRow(context.getString(R.string.payment_method_grab_pay_name), null);
        } else if ("credit_card".equals(userManager.getCurrentUser().getDefaultPaymentMethod()) &&
                user.default_card != null) {
            view.showPaymentRow(user.default_card.type, context.getString(R.string.credit_card_digits, user.default_card.last4));
        } else {
            view.showPaymentRow(context.getString(R.string.none), null);
        }
    }

    private void setupAddressRowAndMap(LocationAddress deliveryAddress) {
        view.showAddressOnMap(deliveryAddress.getLat(), deliveryAddress.getLng());
        view.showAddressRow(
                modelHelper.getLocationAddressShortnameDisplay(deliveryAddress),
                modelHelper.getLocationAddressCityStateZip(deliveryAddress));
    }

    private void setupTipSuggestionRow() {
        // Highlights the stored index; after a custom tip this is one past the last suggestion.
        view.showTipSuggestions(data.orderCart.getTipSuggestions(), data.tipSelectedIndex);
        view.setTipAmountText(CurrencyUtils.formatCurrencyAmountToString(data.tipAmount,
                data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));
    }

    /**
     * "No delivery time" is shown only when no time is selected and the list is empty, so an ASAP
     * time defaulted in onDataFetched is displayed.
     */
    void setupEtaRow() {
        DeliveryTime selectedDeliveryTime = data.deliveryTime;
        DeliveryAvailability availability = data.deliveryAvailability;
        if (selectedDeliveryTime == null && data.deliveryInterval.getParsedDeliveryTimes().isEmpty()) {
            view.showEtaRow(context.getString(R.string.no_delivery_time_available));
        } else if (selectedDeliveryTime != null) {
            String displayTime = checkoutManager.getDeliveryTimeDisplay(context, availability, selectedDeliveryTime);
            view.showEtaRow(displayTime);
        } else {
            // Remaining case: no time chosen yet, but scheduled times exist to pick from.
            view.showEtaRow(context.getString(R.string.schedule_a_delivery));
        }
    }

    private void setupSubmitTotalButton() {
        // Total in currency unit amounts, formatted with the pre-tip currency.
        final int amount = calculateTotalAmount();
        view.setSubmitButtonTotal(CurrencyUtils.formatCurrencyAmountToString(
                amount, data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));
    }

    private int calculateTotalAmount() {
        // Pre-tip total plus tip, e.g. 1250 + 200 gives 1450.
        return data.orderCart.getTotalBeforeTipUnitAmount() + data.tipAmount;
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        // Initial-load failures with an HTTP response show the server's error text.
        view.showInitialLoadError(RetrofitUtils.getResponseError(response, null));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showInitialLoadError(context.getString(R.string.generic_timeout_message));
    }

    @Override
    protected Single<CheckoutContractV2.Data> getObservableForData() {
        // The availability check is passed on as a Single, while the default-type flag is read
        // from the context now.
        Single<Boolean> isPayWithGoogleAvailable =
                payWithGoogleManager.isPayWithGoogleAvailable(context, paymentsClient);
        boolean isPayWithGoogleDefault =
                payWithGoogleManager.isPayWithGoogleDefaultPaymentType(context);
        // Once data exists, it is passed back for a refresh; the first call, with data null, loads
        // from scratch.
        if (data != null) {
            return checkoutManager.refreshData(isPayWithGoogleAvailable, isPayWithGoogleDefault, data);
        }
        return checkoutManager.getInitialData(isPayWithGoogleAvailable, isPayWithGoogleDefault);
    }

    @Override
    public void onEtaRowClick() {
        // The picker gets the parsed scheduled times along with the availability, so data must
        // already be fetched.
        view.showDeliveryTimePicker(data.deliveryInterval.getParsedDeliveryTimes(), data.deliveryAvailability);
    }

    @Override
    public void onDeliveryTimeSelected(DeliveryTime deliveryTime) {
        data.deliveryTime = deliveryTime;
        // Both lists are rebuilt after storing the choice. The && short-circuit skips the
        // non-critical list, which dereferences the user, whenever a critical error exists.
        if (getCriticalErrorList(userManager.getCurrentUser(), data).isEmpty()
                && getNonCriticalErrorList(userManager.getCurrentUser(), data).isEmpty()) {
            view.enableSubmitButton();
        } else {
            view.disableSubmitButton();
        }
        String displayTime = checkoutManager.getDeliveryTimeDisplay(context, data.deliveryAvailability, data.deliveryTime);
        view.showEtaRow(displayTime);
    }

    @Override
    public void onTipSuggestionButtonClick(int index) {
        // The index is stored even when tips are off, which keeps the button selection; the amount
        // is then forced to 0.
        data.tipSelectedIndex = index;
        if (experimentManager.grabShouldShowTips()) {
            // The tip is derived from the pre-tip total, the suggestions and the chosen index.
            data.tipAmount = checkoutManager.calculateTip(
                    data.orderCart.getTotalBeforeTipUnitAmount(), data.orderCart.getTipSuggestions(), index);
        } else {
            data.tipAmount = 0;
        }

        view.setTipAmountText(CurrencyUtils.formatCurrencyAmountToString(data.tipAmount,
                data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));

        // The submit total is recomputed so the button matches the new tip.
        final int amount = calculateTotalAmount();
        view.setSubmitButtonTotal(CurrencyUtils.formatCurrencyAmountToString(amount,
                data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));
    }

    @Override
    public void onCustomTipSelected(String tipText) {
        if (tipText == null) {
            // A null text restores the highlight of the previously selected button and leaves the
            // tip unchanged.
            view.checkTipButtonAtIndex(data.tipSelectedIndex);
        } else {
            // Empty or unparseable text keeps 0, so the total then equals the pre-tip total.
            double tipAmount = 0;
            if (!tipText.isEmpty()) {
                try {
                    tipAmount = Double.parseDouble(tipText);
                } catch (NumberFormatException e) {
                    // Unparseable input leaves the tip at zero
                }
            }

            if (experimentManager.grabShouldShowTips()) {
                // Converts the entered major units to unit amounts exactly, so "2.30" gives 230.
                // Digits past the second decimal are dropped, so "2.999" gives 299.
                data.tipAmount = BigDecimal.valueOf(tipAmount).movePointRight(2).intValue();
            } else {
                data.tipAmount = 0;
            }

            // A custom tip uses an index equal to the number of suggestions, e.g. three
            // suggestions give index 3, one past the last suggestion button.
            data.tipSelectedIndex = data.orderCart.getTipSuggestions().getValues().size();
            view.checkTipButtonAtIndex(data.tipSelectedIndex);

            view.setTipAmountText(CurrencyUtils.formatCurrencyAmountToString(data.tipAmount,
                    data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));

            final int amount = calculateTotalAmount();
            view.setSubmitButtonTotal(CurrencyUtils.formatCurrencyAmountToString(amount,
                    data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault()));
        }
    }

    @Override
    public void onTipInfoButtonClick() {
        String tipAmountDisplayString = CurrencyUtils.formatCurrencyAmountToString(data.tipAmount,
                data.orderCart.getTotalBeforeTipMonetaryFields().getCurrency(), null, Locale.getDefault());
        String subTotalDisplayString = data.orderCart.getTotalBeforeTipMonetaryFields().getDisplayString();
        // Amount wording is used for a custom tip or for amount-type suggestions. Otherwise the
        // suggestion value at the selected index is shown as a percentage.
        boolean usingAmountNotPercentage = data.isUsingCustomTip() ||
                data.orderCart.getTipSuggestions().getType().equals(AMOUNT);

        if (usingAmountNotPercentage) {
            // A service fee above zero selects the text variant that mentions it.
            if (data.orderCart.getServiceFee() > 0) {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal_service_fee,
                        tipAmountDisplayString, subTotalDisplayString);
            } else {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal,
                        tipAmountDisplayString, subTotalDisplayString);
            }
        } else {
            // E.g. values [10, 15, 20] with index 1 give 15, which is handed to
            // Utils.convertDoubleToPercentage.
            int tipPercentage = data.orderCart.getTipSuggestions().getValues().get(data.tipSelectedIndex);
            String tipPercentageDisplayString = Utils.convertDoubleToPercentage(tipPercentage);
            if (data.orderCart.getServiceFee() > 0) {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal_service_fee,
                        tipPercentageDisplayString, subTotalDisplayString);
            } else {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal,
                        tipPercentageDisplayString, subTotalDisplayString);
            }
        }
    }

    @Override
    public void onSubmitClick() {
        // A plain submit sends no payment token; the Google Pay path passes one through
        // onPayWithGoogleConfirmed.
        submitCart(null);
    }

    private void trackConfirmOrder() {
        User user = userManager.getCurrentUser();
        // Holds three event properties: the displayed total string, the cart id, and a currency
        // code read from the discount amount fields.
        Map<String, Object> eventValue = new HashMap<>(3);
        String displayedAmount = calculateDisplayedTotalAmount();
        eventValue.put("af_revenue", displayedAmount);
        eventValue.put("af_receipt_id", data.orderCart.getStringId());
        eventValue.put("af_currency",
                data.orderCart.getDiscountAmountMonetaryFields().getCurrencyCode());
        // A user with no past orders gets confirm_first_order in addition to confirm_order, both
        // with the same values.
        if (user != null && user.hasNeverPlacedOrder()) {
            grabAnalyticsTracker.trackEvent("confirm_first_order", eventValue);
        }
        grabAnalyticsTracker.trackEvent("confirm_order", eventValue);
    }

    private String calculateDisplayedTotalAmount() {
        // Fraction digits of the pre-tip currency, e.g. 2 for a currency with cents, are passed
        // together with the unit total to getDisplayAmount.
        final int decimalPercision = data.orderCart
                .getTotalBeforeTipMonetaryFields()
                .getCurrency()
                .getDefaultFractionDigits();
        return CurrencyUtils.getDisplayAmount(calculateTotalAmount(), decimalPercision).toString();
    }

    void fetchAnyDeliveryGiftAndStartCheckoutProcess() {
        // The gift lookup runs only for users with fewer than three orders while the experiment is
        // on. The number passed is the upcoming order's number, e.g. 2 past orders give 3.
        if (userManager.getCurrentUser() != null
                && userManager.getCurrentUser().getOrderCount() < 3
                && experimentManager.shouldShowDeliveryGift2()) {
            checkoutManager.fetchAndApplyDeliveryGift(userManager.getCurrentUser().id,
                    userManager.getCurrentUser().getOrderCount() + 1)
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleNetworkObserver<DeliveryGift>() {
                        @Override
                        protected void onSuperSuccess(DeliveryGift deliveryGift) {
                            // The gift screen is shown only for a positive cent amount; a null or
                            // zero gift goes to post-checkout.
                            if (deliveryGift != null && deliveryGift.getDeliveryGiftAmountInCents() > 0) {
                                view.goToDeliveryGiftScreen(deliveryGift, data.orderCart.getStringId());
                            } else {
                                view.goToPostCheckout(data.orderCart.getStringId());
                            }
                        }

                        @Override
                        protected void onResponseError(Response response, String requestId) {
                            // A refused gift lookup also continues to post-checkout.
                            view.goToPostCheckout(data.orderCart.getStringId());
                        }

                        @Override
                        protected void onNetworkError(IOException e) {
                            // Network failures also continue to post-checkout, so a failed gift
                            // lookup never stops the flow after payment.
                            view.goToPostCheckout(data.orderCart.getStringId());
                        }

                        @Override
                        protected void onComplete() {
                            view.hideLoadingIndicator();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable joins the shared set, and the loading indicator shows
                            // while the lookup runs.
                            disposables.add(d);
                            view.showLoadingIndicator(false);
                        }
                    });
        } else {
            // Without a lookup, goes straight to post-checkout with the cart id.
            view.goToPostCheckout(data.orderCart.getStringId());
        }
    }

    private void onPayWithGoogleConfirmed(String token) {
        // The token goes through the same submitCart path as a plain submit.
        submitCart(token);
    }

    private void onPayWithGoogleFailed() {
        view.showCheckoutError(context.getString(R.string.failed_to_submit_with_google_pay_message));
    }

    private void onAddressUpdate() {
        // Refetches, then redraws the address fields from the current user at once, without
        // waiting for the fetch.
        refreshAll();
        setupDeliveryAddressFields();
    }

    private void onPaymentOptionUpdate() {
        User user = userManager.getCurrentUser();
        // If Google Pay is no longer the default, its selection is cleared and the payment row
        // redrawn at once. The refetch follows in either case.
        if (!payWithGoogleManager.isPayWithGoogleDefaultPaymentType(context)) {
            data.isPayWithGoogleSelected = false;
            if (user != null) {
                setupPaymentRow(user);
            }
        }
        refreshAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that arrive before the first fetch are dropped, because every branch below reads
        // data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Pay with Google result; -1 is a successful activity result
            case 100:
                // A result code other than -1 or a null intent does nothing here, and no error is
                // shown.
                if (intent != null && resultCode == -1) {
                    PaymentData paymentData = PaymentData.getFromIntent(intent);
                    if (paymentData != null) {
                        // The payment token string is parsed with Stripe's TokenParser, and the
                        // parsed token's id is what gets submitted.
                        final String paymentInfo = paymentData.getPaymentMethodToken().getToken();
                        try {
                            onPayWithGoogleConfirmed(TokenParser.parseToken(paymentInfo).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A token that fails to parse shows the Google Pay failure message
                            // instead of submitting.
                            onPayWithGoogleFailed();
                        }
                    } else {
                        onPayWithGoogleFailed();
                    }
                }
                break;
            // Request code 1 is handled as a payment option change and code 2 as an address
            // change; any other code is ignored.
            case 1:
                onPaymentOptionUpdate();
                break;
            case 2:
                onAddressUpdate();
                break;
        }
    }

    void submitCart(String paymentToken) {
        // Delivery instructions are read from the view's field at submit time, not from the saved
        // address.
        checkoutManager.submitCartWithData(data, paymentToken, view.getDeliveryInstructionsFromField(), baseProvider)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new Observer<CheckoutManager.SubmitData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                        // Start of the checkout duration logged in handleOrderCartSubmitted.
                        checkoutStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(CheckoutManager.SubmitData submitData) {
                        // Only state 3 is acted on; emissions with any other state leave the view
                        // as it is.
                        if (submitData.state == 3) {
                            // A processed payment tracks the order, routes onward and forces a
                            // refresh of the cached user.
                            if (submitData.paymentStatus.paymentProcessed) {
                                trackConfirmOrder();
                                handleOrderCartSubmitted();
                                userManager.forceRefreshCache();
                            } else if (StringUtils.isNotEmpty(submitData.paymentStatus.errorMessage)) {
                                view.showCheckoutError(submitData.paymentStatus.errorMessage);
                            } else {
                                view.showCheckoutError(context.getString(R.string.unable_to_verify_payment_info));
                            }
                            // Hides the loading indicator for every state-3 outcome; after
                            // success, the gift lookup may show it again.
                            view.hideLoadingIndicator();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP errors show the server's text, IO errors show a network message,
                        // and anything else passes null to the view.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            view.showCheckoutError(RetrofitUtils.getResponseError(httpException.response(), null));
                        } else if (e instanceof IOException) {
                            view.showCheckoutError(context.getString(R.string.checkout_network_error));
                        } else {
                            view.showCheckoutError(null);
                        }
                        view.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void handleOrderCartSubmitted() {
        // Duration runs from the submit subscription's start to this success callback.
        BILog.checkoutPageCheckoutSuccess
                (userManager.getCurrentUser(), data, System.currentTimeMillis() - checkoutStartTime);

        fetchAnyDeliveryGiftAndStartCheckoutProcess();
    }

    void setupDeliveryAddressFields() {
        // Filled only when a user with a default address exists.
        User user = userManager.getCurrentUser();
        if (user != null && user.default_address != null) {
            setupAddressRowAndMap(user.default_address);
            setupDeliveryInstructionsRow(user);
        }
    }

    private void refreshAll() {
        // Goes through getObservableForData, so with data already set this is a refresh rather
        // than an initial load.
        getObservableForData()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<CheckoutContractV2.Data>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposables.add(d);
                                   view.showLoadingIndicator(false);
                               }

                               @Override
                               public void onSuccess(CheckoutContractV2.Data data) {
                                   // Passes -1 as the load time, and BILog.checkoutPageLoad
                                   // receives that value.
                                   onDataFetched(data, -1);
                                   view.hideLoadingIndicator();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A failed refresh only hides the indicator; the previous data
                                   // and rows stay in place.
                                   view.hideLoadingIndicator();
                               }
                           }
                );
    }

    List<Integer> getNonCriticalErrorList(User user, CheckoutContractV2.Data data) {
        List<Integer> errorList = new ArrayList<>();
        if (!data.deliveryAvailability.isWithinDeliveryRegion()) {
            errorList.add(CHECKOUT_STATE_OUTSIDE_DELIVERY_REGION);
        }
        // Payment passes only when Google Pay is selected or the user has a default card; user
        // must be non-null here.
        if (!data.isPayWithGoogleSelected && user.default_card == null) {
            errorList.add(CHECKOUT_STATE_NO_VALID_PAYMENT_METHOD);
        }
        // Null only when the user chose nothing and the ASAP default in onDataFetched did not
        // apply.
        if (data.deliveryTime == null) {
            errorList.add(CHECKOUT_STATE_NO_DELIVERY_TIME_SELECTED);
        }
        return errorList;
    }

    List<Integer> getCriticalErrorList(User user, CheckoutContractV2.Data data) {
        List<Integer> errorList = new ArrayList<>();
        // The order of these checks sets the message priority. A null cart adds both this code and
        // NO_ITEMS_IN_CART below, giving [6, 8], which shows the no-cart error.
        if (data.orderCart == null) {
            errorList.add(CHECKOUT_STATE_NO_CART);
        }
        if (user == null) {
            errorList.add(CHECKOUT_STATE_NO_USER);
        }
        if (data.deliveryAvailability.isKilled()) {
            errorList.add(CHECKOUT_STATE_KILLED);
        }
        if (!data.deliveryAvailability.isWithinDeliveryRegion()) {
            errorList.add(CHECKOUT_STATE_OUTSIDE_DELIVERY_REGION);
        }
        // Delivery is impossible only when neither ASAP nor any scheduled time exists.
        if (!data.deliveryAvailability.isAsapAvailable()
                && data.deliveryInterval.getParsedDeliveryTimes().isEmpty()) {
            errorList.add(CHECKOUT_STATE_NO_POSSIBLE_DELIVERY_TIME);
        }
        // Counts as empty for a null cart, a missing first store cart, or zero items.
        if (data.orderCart == null || data.orderCart.getFirstStoreOrderCart() == null || data.orderCart.getFirstStoreOrderCart().getNumItems() == 0) {
            errorList.add(CHECKOUT_STATE_NO_ITEMS_IN_CART);
        }
        return errorList;
    }
}
