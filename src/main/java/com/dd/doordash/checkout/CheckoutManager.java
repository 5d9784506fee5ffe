/*
 * Drives checkout on top of the order cart API: it loads the cart and everything the screen needs,
 * computes tips, submits the order and then polls for its payment result. getInitialData and
 * refreshData both fetch the current cart, then its delivery times, order options and delivery
 * availability. They merge these into one CheckoutContractV2.Data, carry over the earlier tip and
 * delivery time while those are still valid, and drop a pay-with-Google promo that no longer
 * applies. submitCartWithData takes that Data back, so its tip and delivery time must already be
 * set. The shared OrderCartRepository has its cache cleared after each server-side cart change,
 * and its group order cart hash selects which cart is loaded.
 */
package com.dd.doordash.checkout;

import android.content.Context;

import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.CheckoutStatus;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.PaymentStatus;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.base.utils.DateManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.ApiUtils;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CheckoutManager {

    /**
     * Request keys sent with the cart submission by getCheckoutParams.
     */
    private static final String ORDERCART_TIP_AMOUNT_KEY = "tip_amount";
    private static final String ORDERCART_TOTAL_KEY = "client_total";
    private static final String ORDERCART_DASHER_INSTRUCTIONS_KEY = "dasher_instructions";
    private static final String ORDERCART_VERIFY_AGE_REQUIREMENT_KEY = "verified_age_requirement";
    private static final String ORDERCART_PLATFORM_KEY = "platform";
    private static final String ORDERCART_PLATFORM_ANDROID = "android";
    private static final String ORDERCART_DELIVERY_TIME_KEY = "scheduled_delivery_time";
    private static final String ORDERCART_STRIPE_TOKEN = "stripe_token";

    /**
     * Seconds between payment status checks after the cart is submitted.
     */
    private static final int POLLING_INTERVAL = 2;
    private static final int MAX_STATUS_CHECK_ATTEMPTS = 15; // roughly 30 seconds with polling every 2 seconds

    private ConsumerApi.OrderCartApi orderCartApi;
    private ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi;
    /**
     * Holds the cached cart and the optional group order cart hash; this class reads the hash,
     * resets it and clears the cache.
     */
    private OrderCartRepository orderCartRepository;
    private PromoRepository promoRepository;
    private ExperimentManager experimentManager;
    private ConsumerApi.PromoApi promoApi;

    @Inject
    public CheckoutManager(
            ConsumerApi.OrderCartApi orderCartApi,
            ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi,
            ConsumerApi.PromoApi promoApi,
            PromoRepository promoRepository,
            OrderCartRepository orderCartRepository,
            ExperimentManager experimentManager) {

        this.orderCartApi = orderCartApi;
        this.stripeAPIKeyApi = stripeAPIKeyApi;
        this.orderCartRepository = orderCartRepository;
        this.promoRepository = promoRepository;
        this.promoApi = promoApi;
        this.experimentManager = experimentManager;
    }

    /**
     * Gets the initial data for the checkout.
     */
    public Single<CheckoutContractV2.Data> getInitialData(Single<Boolean> payWithGoogleSelectedSingle,
            boolean isPayWithGoogleEnabled) {
        // Passing null as the previous data makes copyDataIfPossible pick the default tip and
        // carry over no delivery time.
        return getDataForCheckoutSingle(payWithGoogleSelectedSingle, isPayWithGoogleEnabled, null);
    }

    /**
     * Re-gets fresh data for the checkout
     * @param currentData existing data to use, same tip, delivery time if possible.
     */
    public Single<CheckoutContractV2.Data> refreshData(Single<Boolean> payWithGoogleSelectedSingle,
            boolean isPayWithGoogleEnabled, CheckoutContractV2.Data currentData) {

        return getDataForCheckoutSingle(payWithGoogleSelectedSingle, isPayWithGoogleEnabled, currentData);
    }

    private Single<CheckoutContractV2.Data> getDataForCheckoutSingle(Single<Boolean> payWithGoogleSelectedSingle,
            boolean isPayWithGoogleEnabled, CheckoutContractV2.Data currentData) {

        // The pay-with-Google choice is awaited first, then the cart is loaded; every later
        // request needs the cart id, so nothing else starts until both are known.
        return payWithGoogleSelectedSingle.flatMap(isPayWithGoogleSelected -> getCurrentCheckoutOrderCart()
                .flatMap(orderCart -> {

                    Single<DeliveryInterval> deliveryIntervalSingle = getDeliveryInterval(orderCart.getId());
                    // Without a first order there is nothing to fetch options for, so an empty
                    // list is used and the zip below still gets four sources.
                    Single<List<OrderOption>> orderOptionsSingle = orderCart.getFirstOrder() != null ?
                            getOrderOptions(orderCart.getFirstOrder().getId()) : Single.just(new ArrayList<>());
                    Single<DeliveryAvailability> deliveryAvailabilitySingle = getDeliveryAvailability(orderCart.getId());

                    // zip emits only after all four sources succeed; an error from any one of them
                    // fails the whole load.
                    Single<CheckoutContractV2.Data> dataSingle = Single.zip(Single.just(orderCart), deliveryIntervalSingle,
                            orderOptionsSingle, deliveryAvailabilitySingle, (cart, interval, options, availability)
                                    -> new CheckoutContractV2.Data(cart, interval, availability, options))
                            .map(data -> {
                                copyDataIfPossible(currentData, data);
                                // Counts as selected only when the feature is also enabled. For
                                // example, a selected value of true with isPayWithGoogleEnabled
                                // false gives false, which then triggers the promo removal below.
                                data.isPayWithGoogleSelected = isPayWithGoogleSelected && isPayWithGoogleEnabled;
                                return data;
                            });

                    // Remove a Google Pay promo when Google Pay isn't selected, then reload the cart
                    return dataSingle.flatMap(checkoutData -> {
                        Promo appliedPromo = checkoutData.orderCart.getCurrentlyAppliedPromo();
                        if (appliedPromo != null && appliedPromo.isGooglePayPromo()
                                && !checkoutData.isPayWithGoogleSelected) {
                            return promoApi.removePromoFromOrderCartRxV2(checkoutData.orderCart.getId(),
                                PromoRepository.createPromoApiParams(appliedPromo.getCode()))
                                .toSingle(() -> {
                                    checkoutData.removedPromo = appliedPromo;
                                    // The cart changed on the server, so the cached copy is
                                    // cleared before the cart is fetched again.
                                    orderCartRepository.clearCache();
                                    return checkoutData;
                                })
                                .flatMap(checkoutData2 -> getCurrentCheckoutOrderCart().map(latestOrderCart -> {
                                    checkoutData2.orderCart = latestOrderCart; // Set the orderCart to the newest version
                                    return checkoutData2;
                                }));
                        } else {
                            return Single.just(checkoutData);
                        }
                    });
                }));
    }

    /**
     * Applies a delivery gift to the order cart
     */
    public Single<DeliveryGift> fetchAndApplyDeliveryGift(int orderCartId, int deliveryGiftId) {
        // The flatMap re-emits the same gift, so the result is exactly what applyDeliveryGift
        // emits, errors included.
        return promoRepository
                .applyDeliveryGift(orderCartId, deliveryGiftId)
                .flatMap(ignored -> Single.just(ignored));
    }

    /**
     * Fills the tip and delivery time of freshly loaded data, reusing the previous values only
     * where they still fit the new cart. The tip choice is reset when there is no previous data or
     * the cart's tip suggestions differ from before, since an old index could point at a different
     * option.
     */
    private void copyDataIfPossible(CheckoutContractV2.Data originalData, CheckoutContractV2.Data newData) {
        CheckoutOrderCart cart = newData.orderCart;

        if (originalData == null || !cart.getTipSuggestions().equals(originalData.orderCart.getTipSuggestions())) {

            newData.tipSelectedIndex = cart.getTipSuggestions().getDefaultIndex();
            if (experimentManager.grabShouldShowTips()) {
                // With percentage suggestions, a default value of 15 and a total of 1000, this
                // gives 150. When the tips experiment is off, the tip is 0 in both branches
                // whatever the index.
                newData.tipAmount = calculateTip(cart.getTotalBeforeTipUnitAmount(), cart.getTipSuggestions(),
                    newData.tipSelectedIndex);
            } else {
                newData.tipAmount = 0;
            }

        } else {
            if (experimentManager.grabShouldShowTips()) {
                newData.tipAmount = originalData.tipAmount;
            } else {
                newData.tipAmount = 0;
            }

            // The suggestions match the previous ones, so the earlier index and amount are kept as
            // they were, even an amount that calculateTip would not produce.
            newData.tipSelectedIndex = originalData.tipSelectedIndex;
        }

        // A previous delivery time is kept only if the new interval still offers it, judged by the
        // time's equals; otherwise the new Data keeps its own delivery time.
        if (originalData != null && originalData.deliveryTime != null &&
                newData.deliveryInterval.getParsedDeliveryTimes().contains(originalData.deliveryTime)) {
            newData.deliveryTime = originalData.deliveryTime;
        }
    }

    private Single<DeliveryAvailability> getDeliveryAvailability(int orderCartId) {
        return orderCartApi.getDeliveryAvailability(orderCartId);
    }

    /**
     * Makes two requests. The first finds the current cart. The second loads that cart's checkout
     * view, using the repository's group order cart hash when one is set and the cart's own string
     * id otherwise.
     */
    private Single<CheckoutOrderCart> getCurrentCheckoutOrderCart() {
        return orderCartApi.getCurrentCheckoutOrderCart()
                .flatMap(orderCart -> {
                    String orderCartHash = orderCartRepository.getGroupOrderCartHash() != null
                            ? orderCartRepository.getGroupOrderCartHash() : orderCart.getStringId();
                    return orderCartApi.getCheckoutOrderCart(orderCartHash, CheckoutOrderCart.API_PARAM);
                });
    }

    private Single<DeliveryInterval> getDeliveryInterval(int orderCartId) {
        Map<String, Object> queryParam = new HashMap<>();

        // Only ask for times up until 120 hours from now
        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.HOUR, 120);
        // The end time is sent as a formatted date string, so the window is measured from the
        // device clock at call time.
        queryParam.put("end_time", DateManager.formatDateForApi(endTime.getTime()));

        // Only HTTP error responses become an empty DeliveryInterval; any other failure still
        // fails the whole checkout load.
        return orderCartApi.getAvailableDeliveryTimesV2(String.valueOf(orderCartId), queryParam)
                .onErrorResumeNext(throwable -> {
                    // An HTTP error is treated as no delivery times being available.
                    if (throwable instanceof HttpException) {
                        return Single.just(new DeliveryInterval());
                    } else {
                        return Single.error(throwable);
                    }
                });
    }

    /**
     * Requests the order's options with an empty field list and the single sub-field option, in
     * the query shape that ApiUtils.createFieldParams builds.
     */
    private Single<List<OrderOption>> getOrderOptions(int orderId) {
        List<Object> fields = new ArrayList<>();
        List<Object> sub_fields = Collections.singletonList("option");
        Map<String, Object> queryParams = ApiUtils.createFieldParams(fields, sub_fields);
        return orderCartApi.getOrderOptionsV2(orderId, queryParams);
    }

    /**
     * ASAP times show the availability's localized range, and scheduled times show the formatted
     * day and time of deliveryTime.date; deliveryTime is dereferenced, so it must not be null.
     */
    public String getDeliveryTimeDisplay(Context context, DeliveryAvailability deliveryAvailability, DeliveryTime deliveryTime) {
        String dateDisplay = "";
        if (deliveryTime.isAsap) {
            dateDisplay = deliveryAvailability.getAsapTimeRangeLocalizedString(context);
        } else {
            dateDisplay = DateManager.dayHourMinuteTimeString(deliveryTime.date);
        }

        return dateDisplay;
    }

    /**
     * Returns data object with status information
     */
    public Observable<SubmitData> submitCartWithData(
            CheckoutContractV2.Data data, String stripeToken, String dasherInstructions, BaseProvider baseProvider) {

        // Starts from a SubmitData in the submitting state; each later step fills in this same
        // object, which is what finally gets emitted.
        return Single.fromCallable(() -> {
            SubmitData submitData = new SubmitData();
            submitData.state = SubmitData.STATE_SUBMITTING;
            return submitData;
        }).flatMap(submitData -> {
            CheckoutOrderCart.Order order = data.orderCart.getFirstOrder();
            // Options are saved to the first order before submitting, but only when there is an
            // order and at least one option; a failure there stops the submission.
            if (order != null && !data.orderOptions.isEmpty()) {
                return orderCartApi
                        .updateOrderOptionsV2(order.getId(), data.orderOptions)
                        .andThen(Single.just(submitData));
            } else {
                return Single.just(submitData);
            }
        }).flatMap(submitData ->
                orderCartApi.submitOrderCart(data.orderCart.getId(),
                        getCheckoutParams(data, stripeToken, dasherInstructions)).map(
                checkoutStatus -> {
                    submitData.checkoutStatus = checkoutStatus;
                    // Submitting changes the cart on the server, so the repository cache is
                    // cleared.
                    orderCartRepository.clearCache();
                    return submitData;
                })).toObservable()
                .concatMap(submitData -> {
                    // After submission, the payment status is requested every POLLING_INTERVAL
                    // seconds on the computation scheduler, with the first check one interval in.
                    // concatMap waits for each request to finish before starting the next, so
                    // checks never overlap.
                    return Observable.interval(POLLING_INTERVAL, TimeUnit.SECONDS, baseProvider.computation())
                            .concatMap(t -> {
                                submitData.intervalCount = t;
                                return orderCartApi.checkPaymentStatusRxV2(
                                        data.orderCart.getId()).flatMap(paymentStatus -> {
                                    submitData.paymentStatus = paymentStatus;
                                    // Every completed check marks the state processed, even when
                                    // the payment is still pending.
                                    submitData.state = SubmitData.STATE_PROCESSED;
                                    if (paymentStatus.paymentProcessed) {
                                        // Clearing the hash makes getCurrentCheckoutOrderCart fall
                                        // back to the cart's own id on the next load.
                                        orderCartRepository.setGroupOrderCartHash(null);
                                    }
                                    return Single.just(submitData);
                                }).toObservable();
                            });
                })
                .filter(firstOrTimeOut()) // Only emit once payment is no longer pending or polling timed out
                .takeUntil(firstOrTimeOut()); // Stop polling at that point
    }

    /**
     * Builds the submit request body. checkoutData.deliveryTime is read without a null check, so a
     * delivery time must be chosen before submitting.
     */
    private Map<String, Object> getCheckoutParams(CheckoutContractV2.Data checkoutData, String stripeToken, String dasherInstructions) {
        Map<String, Object> checkoutParams = new HashMap<>();
        checkoutParams.put(ORDERCART_TIP_AMOUNT_KEY, checkoutData.tipAmount);
        // The client total is the pre-tip total plus the tip; for example, 1234 with a tip of 186
        // gives 1420.
        checkoutParams.put(ORDERCART_TOTAL_KEY, checkoutData.orderCart.getTotalBeforeTipUnitAmount() + checkoutData.tipAmount);

        // ASAP orders send the is_asap flag and no scheduled time; scheduled orders send only the
        // formatted time.
        if (checkoutData.deliveryTime.isAsap) {
            checkoutParams.put("is_asap", true);
        } else {
            checkoutParams.put(ORDERCART_DELIVERY_TIME_KEY,
                    DateManager.formatDateForApi(checkoutData.deliveryTime.date));
        }

        checkoutParams.put(ORDERCART_VERIFY_AGE_REQUIREMENT_KEY, true);
        checkoutParams.put(ORDERCART_PLATFORM_KEY, ORDERCART_PLATFORM_ANDROID);
        checkoutParams.put("client_extra_sos_delivery_fee", checkoutData.orderCart.getExtraSosDeliveryFee());
        checkoutParams.put(ORDERCART_DASHER_INSTRUCTIONS_KEY, dasherInstructions);

        // For a null or empty token the key is left out rather than sent blank.
        if (stripeToken != null && !stripeToken.isEmpty()) {
            checkoutParams.put(ORDERCART_STRIPE_TOKEN, stripeToken);
        }

        // The payment method and partner source are fixed values sent with every submission.
        checkoutParams.put("payment_method", "grab_pay");
        checkoutParams.put("partner_source", "grab");
        return checkoutParams;
    }

    private Predicate<SubmitData> firstOrTimeOut() {
        // True once the payment is no longer pending or the tick count passes
        // MAX_STATUS_CHECK_ATTEMPTS. Ticks start at 0, so the strict comparison first times out at
        // tick 16, the seventeenth check, about 34 seconds after submission. Because filter and
        // takeUntil both use this test, the stream emits only the first matching SubmitData and
        // then completes.
        return data -> !data.paymentStatus.pendingPayment || data.intervalCount > MAX_STATUS_CHECK_ATTEMPTS;
    }

    /**
     * A percentage suggestion is taken of the total before tip and rounded up to a whole unit, e.g.
     * 15 of 1234 gives 185.1, which becomes 186. An amount suggestion is the tip itself. An index
     * outside the suggestions (the custom tip, or -1) gives no tip.
     */
    public int calculateTip(int totalBeforeTipAmount, TipSuggestions tipSuggestions, int checkoutTipIndex) {
        List<Integer> values = tipSuggestions.getValues();
        // The index is checked before the list is read, so an empty suggestion list gives 0 for
        // every index.
        if (checkoutTipIndex < 0 || checkoutTipIndex >= values.size()) {
            return 0;
        }
        int value = values.get(checkoutTipIndex);
        if (TipSuggestions.PERCENTAGE.equals(tipSuggestions.getType())) {
            // Dividing by 100.0 keeps the fraction so ceil can round up; 20 of 1000 is exactly 200
            // and stays 200.
            return (int) Math.ceil(totalBeforeTipAmount * value / 100.0);
        }
        return value;
    }

    /**
     * Progress record for one submitCartWithData call: each step mutates the same instance, and
     * every poll overwrites intervalCount and paymentStatus.
     */
    public static class SubmitData {
        static final int STATE_CANCELLED = 1;
        static final int STATE_SUBMITTING = 2;
        static final int STATE_PROCESSED = 3;

        /**
         * Holds one of the STATE_ constants: submission sets STATE_SUBMITTING first, and every
         * poll sets STATE_PROCESSED.
         */
        int state;
        /**
         * Index of the latest poll tick, starting at 0; firstOrTimeOut compares it with
         * MAX_STATUS_CHECK_ATTEMPTS to end polling.
         */
        long intervalCount;
        CheckoutStatus checkoutStatus;
        PaymentStatus paymentStatus;
    }
}
