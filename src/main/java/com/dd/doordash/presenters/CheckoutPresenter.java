/*
 * Drives the checkout screen. A fetch chain loads the order cart without cache, then loads its
 * delivery times, order options and the consumer's active promos in parallel. It drops an applied
 * wallet promo whose payment type doesn't match, and hands the bundle to onDataFetched, which
 * stores it in checkoutRepository and paints the view. The tip handlers then read that stored cart
 * and keep two indices, checkedIndex and previouslyCheckedIndex, so a pending custom-tip dialog
 * can fall back to the earlier choice. submitOrderCart posts the order, saving order options first
 * when there are any, then polls payment status a bounded number of times before moving to
 * post-checkout or reporting an error.
 */
package com.dd.doordash.presenters;

import android.content.Context;
import android.widget.Toast;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.CheckoutStatus;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.PaymentStatus;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.checkout.CheckoutContract;
import com.dd.doordash.checkout.CheckoutRepository;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.network.utils.NetworkException;
import com.dd.doordash.network.utils.NetworkObserver;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.utils.SurgeHelper;
import com.pridatro.food.pax.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * The base class supplies view, baseProvider, disposables and the fetch lifecycle that ends in
 * onDataFetched or one of the two error hooks below.
 */
public class CheckoutPresenter extends BaseRxDataFetcherPresenter<CheckoutContract.CheckoutPresenterData, CheckoutContract.View> implements CheckoutContract.Presenter {

    /**
     * Tip suggestion type values compared with TipSuggestions.getType(); "amount" values are set
     * directly as the tip, in the same cents unit as a confirmed custom tip.
     */
    public static final String AMOUNT = "amount";
    public static final String PERCENTAGE = "percentage";
    /**
     * The interval below starts at 0 and ticks every 2000 ms, so 15 attempts run at 0 s, 2 s, … up
     * to 28 s before the poll completes.
     */
    public static final int MAX_STATUS_CHECK_ATTEMPTS = 15;
    private static final long STATUS_CHECK_TIME_GAP = 2 * 1000; // 2s in ms
    private Context context;
    private CheckoutRepository checkoutRepository;
    private OrderCartRepository orderCartRepository;
    private PromoRepository promoRepository;
    /**
     * Holds only the payment-status poll, kept apart from the base disposables so any decisive
     * poll result can clear it and stop further ticks; unsubscribe clears it too.
     */
    private CompositeDisposable statusDisposables = new CompositeDisposable();
    /**
     * The index that was checked before the custom button was pressed; -1 whenever no custom
     * dialog is pending, and tip calculations fall back to it otherwise.
     */
    private int previouslyCheckedIndex = -1;
    /**
     * Checked tip button: 0..n-1 are suggestions and n, the suggestion count, is the custom
     * button; -1 until the first cart load sets it to the default index.
     */
    private int checkedIndex = -1;
    private UserManager userManager;
    private PriceManager priceManager;
    // Number of milliseconds between checks
    private long statusCheckTimeGap = STATUS_CHECK_TIME_GAP;
    private SurgeHelper surgeHelper;
    /**
     * Set when the submit subscription starts; the success log reports elapsed milliseconds from
     * it.
     */
    private long checkoutStartTime;

    @Inject
    public CheckoutPresenter(BaseProvider provider, Context context, OrderCartRepository orderCartRepository, UserManager userManager,
                             CheckoutRepository checkoutRepository, PromoRepository promoRepository, PriceManager priceManager, SurgeHelper surgeHelper) {
        super(provider);
        this.context = context;
        this.checkoutRepository = checkoutRepository;
        this.orderCartRepository = orderCartRepository;
        this.promoRepository = promoRepository;
        this.userManager = userManager;
        this.priceManager = priceManager;
        this.surgeHelper = surgeHelper;
    }

    /**
     * An "android_pay" promo matches only while the view reports that wallet both available and
     * selected. Any other promo type needs a current user who either has a default card or has
     * that wallet available and selected.
     */
    public boolean isPaymentPromoMatchPaymentOption(Promo promo) {
        switch (promo.getType()) {
            case "android_pay":
                return view.isGooglePayAvailable() && view.isGooglePaySelected();
            default:
                return userManager.getCurrentUser() != null
                        && (userManager.getCurrentUser().default_card != null
                        || view.isGooglePayAvailable() && view.isGooglePaySelected());
        }
    }

    /**
     * Returns data unchanged when no applied code maps to a wallet promo or the promo fits the
     * payment option. Otherwise it removes the code from the cart. A non-successful removal, or a
     * network or IO failure, still passes the original data on so the page can load. Other errors
     * are rethrown wrapped in OnErrorNotImplementedException.
     */
    public Single<CheckoutContract.CheckoutPresenterData> removePromoIfPaymentOptionNotMatching(CheckoutContract.CheckoutPresenterData data) {
        Promo appliedPromo = promoRepository.getWalletPromoForCurrentlyAppliedCode(data.orderCart, data.walletPromos);
        if (appliedPromo == null || isPaymentPromoMatchPaymentOption(appliedPromo)) {
            return Single.just(data);
        }
        return promoRepository.removePromoFromOrderCart(data.orderCart, appliedPromo.code)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        // Recorded only after a successful removal, so onDataFetched warns only
                        // about a removal that actually happened; the cart is then refetched so
                        // data.orderCart carries post-removal totals.
                        data.removedPromo = appliedPromo;
                        return orderCartRepository.getOrderCartNoCache(1).flatMap(oc -> {
                            data.orderCart = oc;
                            return Single.just(data);
                        });
                    } else {
                        return Single.just(data);
                    }
                })
                .onErrorResumeNext(t -> {
                    if (t instanceof NetworkException || t instanceof IOException) {
                        return Single.just(data);
                    }
                    return Single.error(new OnErrorNotImplementedException(t));
                });
    }

    /**
     * A non-successful response becomes a NetworkException, and since nothing here recovers from
     * it, it fails the whole zip in getObservableForData.
     */
    public Single<List<Promo>> getActivePromos() {
        return promoRepository.getActivePromosForConsumer()
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new NetworkException(response, Promo.class));
                    }
                });
    }

    /**
     * Same unwrapping as the promos call; a failure here also fails the whole page load.
     */
    public Single<DeliveryInterval> getDeliveryInterval(OrderCartV2 orderCart) {
        return orderCartRepository.getAvailableDeliveryTimes(orderCart.getId())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new NetworkException(response, DeliveryInterval.class));
                    }
                });
    }

    /**
     * Non-successful responses are turned into NetworkException first so the onErrorReturn below
     * treats them like IO failures; any other error is rethrown wrapped.
     */
    public Single<List<OrderOption>> getOrderOptions(OrderCartV2 orderCart) {
        return orderCartRepository.getOrderOptions(orderCart.getId())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    } else {
                        return Single.error(new NetworkException(response, OrderOption.class));
                    }
                }).onErrorReturn(t -> {
                    if (t instanceof IOException || t instanceof NetworkException) {
                        // network failures fall back to an empty list of order options
                        return new ArrayList<>();
                    }
                    throw new OnErrorNotImplementedException(t);
                });
    }

    /**
     * Order matters: the data goes into checkoutRepository first because initTips, updateUI and
     * every tip handler read the cart back from there and return early while it is null.
     */
    @Override
    protected void onDataFetched(CheckoutContract.CheckoutPresenterData data, long duration) {
        checkoutRepository.setData(data.orderCart, data.deliveryInterval, data.orderOptions);
        BILog.checkoutPageLoad(context, data.orderCart, null, priceManager.getOrderCartTotal(data.orderCart), duration);
        view.orderCartFetched(data.orderCart);
        initTips(data.orderCart);
        updateUI();
        // Warn the user that the promo was removed
        if (data.removedPromo != null) {
            view.showWrongPaymentTypeWarningForPromo();
        }
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.setFetchOrderCartError(RetrofitUtils.getResponseError(response, response.message()));
    }

    @Override
    protected void onDataFetchNetworkError() {
        // IO failures show the generic timeout text rather than a server message.
        view.setFetchOrderCartError(context.getString(R.string.generic_timeout_message));
    }

    /**
     * The zip emits only once all three inner requests succeed. Because getOrderOptions recovers
     * from network errors, only a delivery-interval or promo failure fails the load.
     */
    @Override
    protected Single<CheckoutContract.CheckoutPresenterData> getObservableForData() {
        return orderCartRepository.getOrderCartNoCache(1)
                .flatMap(orderCart -> Single.zip(
                        getDeliveryInterval(orderCart),
                        getOrderOptions(orderCart),
                        getActivePromos(),
                        (deliveryInterval, orderOptions, walletPromos) -> {
                            CheckoutContract.CheckoutPresenterData data = new CheckoutContract.CheckoutPresenterData();
                            data.orderCart = orderCart;
                            data.deliveryInterval = deliveryInterval;
                            data.orderOptions = orderOptions;
                            data.walletPromos = walletPromos;
                            return data;
                        }))
                // drop an applied wallet promo that doesn't match the payment option
                .flatMap(this::removePromoIfPaymentOptionNotMatching);
    }

    /**
     * On the first load checkedIndex is -1 and takes the cart's default index; later reloads keep
     * the user's choice. A confirmed custom tip reapplies the cents stored in tipAmount. Otherwise
     * the checked suggestion is recalculated against the new cart, then the buttons are redrawn
     * with the checked index.
     */
    void initTips(OrderCartV2 orderCart) {
        TipSuggestions tipSuggestions = orderCart.getTipSuggestions();
        if (checkedIndex == -1) {
            checkedIndex = tipSuggestions.defaultIndex;
        }
        boolean isCustomTip = isCustomTip();
        if (isCustomTip) {
            setCustomTipValue(tipAmount);
        } else {
            setTipSuggestionValue(orderCart, tipSuggestions);
        }
        view.showTipSuggestions(orderCart.getTipSuggestions(), checkedIndex);
    }

    /**
     * True only when the custom button is checked and no fallback is pending, meaning the dialog
     * was confirmed; e.g. 3 suggestions, checkedIndex 3 and previouslyCheckedIndex -1 give true,
     * while an open dialog keeps it false.
     */
    boolean isCustomTip() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return false;
        return isCustomTipButtonChecked(orderCart) && previouslyCheckedIndex == -1;
    }

    /**
     * A custom tip always counts as a cash amount whatever the suggestion type; otherwise only the
     * "amount" type does.
     */
    boolean isTipDollarAmount(String type) {
        return isCustomTip() || type.equals(AMOUNT);
    }

    /**
     * Applies a cents value to the stored cart, then refreshes the tip and the recomputed order
     * total, both formatted in the subtotal's currency and the default locale.
     */
    void setCustomTipValue(int tipAmount) {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        orderCart.setTipAmount(tipAmount);
        String tipAmountString = CurrencyUtils.formatCurrencyAmountToString(orderCart.getTipAmount(),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        String orderTotalString = CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderCartTotal(orderCart),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        view.updateTipAmountString(tipAmountString, orderTotalString);
    }

    /**
     * The custom button sits right after the suggestions, so its index equals the suggestion
     * count; e.g. 4 suggestions put it at index 4.
     */
    private boolean isCustomTipButtonChecked(OrderCartV2 orderCart) {
        return checkedIndex == orderCart.getTipSuggestions().getValues().size();
    }

    private int getCustomButtonIndex(OrderCartV2 orderCart) {
        return orderCart.getTipSuggestions().getValues().size();
    }

    /**
     * Percentage type: tip = ceil(base × fraction), rounding up to a whole cent; e.g. base 2350 at
     * 15% gives ceil(352.5) = 353. Amount type uses the suggestion value as-is. Both use the
     * earlier choice while a custom dialog is pending. Any other type leaves the tip untouched but
     * still refreshes the strings.
     */
    private void setTipSuggestionValue(OrderCartV2 orderCart, TipSuggestions tipSuggestions) {
        if (tipSuggestions.getType().equals(PERCENTAGE)) {
            orderCart.setTipAmount((int) Math.ceil(getTipCalculationBase() * getTipPercentage()));
        } else if (tipSuggestions.getType().equals(AMOUNT)) {
            int selectedIndex = previouslyCheckedIndex != -1 ? previouslyCheckedIndex : checkedIndex;
            orderCart.setTipAmount(tipSuggestions.getValues().get(selectedIndex));
        }
        String tipAmountString = CurrencyUtils.formatCurrencyAmountToString(orderCart.getTipAmount(),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        String orderTotalString = CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderCartTotal(orderCart),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        view.updateTipAmountString(tipAmountString, orderTotalString);
    }

    /**
     * The new index is used directly only while previouslyCheckedIndex is -1.
     */
    public void onTipSuggestionButtonClick(int index) {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;
        checkedIndex = index;
        setTipSuggestionValue(orderCart, orderCart.getTipSuggestions());
    }

    /**
     * Stores the current choice only when switching to custom. Reopening the dialog from an
     * already checked custom button therefore keeps the original fallback instead of overwriting
     * it with the custom index.
     */
    public void onCustomTipButtonClick(int index) {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        if (!isCustomTipButtonChecked(orderCart)) {
            previouslyCheckedIndex = checkedIndex;
        }
        checkedIndex = index;
        view.showCustomTipDialog(orderCart);
    }

    /**
     * Confirming makes the custom button the checked one and clears the fallback, so isCustomTip
     * turns true and later reloads reapply tipAmount.
     */
    public void onCustomTipDialogPositiveClick(final String customTipString) {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        checkedIndex = getCustomButtonIndex(orderCart);
        previouslyCheckedIndex = -1;

        // Empty input, or text that isn't a number such as a lone ".", means no tip.
        double tipDollars;
        try {
            tipDollars = customTipString.isEmpty() ? 0 : Double.parseDouble(customTipString);
        } catch (NumberFormatException e) {
            tipDollars = 0;
        }
        // The amount is rounded to the nearest cent, e.g. "2.5" becomes 250.
        tipAmount = (int) Math.round(tipDollars * 100); // convert dollars to pennies
        orderCart.setTipAmount(tipAmount);
        String tipAmountString = CurrencyUtils.formatCurrencyAmountToString(orderCart.getTipAmount(),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        String orderTotalString = CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderCartTotal(orderCart),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        view.updateTipAmountString(tipAmountString, orderTotalString);
    }

    /**
     * Cancelling reverts only when the dialog was opened from another button: the earlier index is
     * restored and rechecked in the view. When a confirmed custom tip was being edited,
     * previouslyCheckedIndex is already -1 and nothing changes. The tip amount is untouched either
     * way, since opening the dialog never changed it.
     */
    public void onCustomTipDialogNegativeClick() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        if (isCustomTipButtonChecked(orderCart) && previouslyCheckedIndex != -1) {
            checkedIndex = previouslyCheckedIndex;
            previouslyCheckedIndex = -1;
            view.checkTipButtonAtIndex(checkedIndex);
        }
    }

    /**
     * Shows the tip as money when it is custom or of "amount" type, otherwise as the checked
     * percentage. The base shown is subtotal plus service fee, and the resource differs only by
     * whether a service fee exists.
     */
    public void onTipInfoClicked() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        final String tipAmountString = CurrencyUtils.formatCurrencyAmountToString(orderCart.getTipAmount(),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        final String subtotalString = CurrencyUtils.formatCurrencyAmountToString(orderCart.getSubtotal() + orderCart.getServiceFee(),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());

        if (isTipDollarAmount(orderCart.getTipSuggestions().type)) {
            if (orderCart.getServiceFee() > 0) {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal_service_fee, tipAmountString, subtotalString);
            } else {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal, tipAmountString, subtotalString);
            }
        } else {
            // getTipPercentage gives a fraction, so ×100 turns 0.15 back into 15.0.
            final String tipPercentageString = Utils.convertDoubleToPercentage(getTipPercentage() * 100);
            if (orderCart.getServiceFee() > 0) {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal_service_fee, tipPercentageString, subtotalString);
            } else {
                view.showTipInfo(R.string.dasher_tip_info_icon_text_subtotal, tipPercentageString, subtotalString);
            }
        }
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * Last confirmed custom tip in cents, kept so initTips can reapply it after a reload; 0 until
     * a custom tip is confirmed.
     */
    private int tipAmount;

    /**
     * The subtotal plus the service fee, the same base the tip info dialog shows.
     */
    public int getTipCalculationBase() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        // With no stored cart the base is 0, which makes a percentage tip 0.
        if (orderCart == null) return 0;
        return orderCart.getSubtotal() + orderCart.getServiceFee();
    }

    /**
     * The checked percentage suggestion as a fraction, e.g. 15 gives 0.15. While the custom dialog
     * is pending, the earlier choice is used, as for amounts.
     */
    public double getTipPercentage() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return 0;
        int selectedIndex = previouslyCheckedIndex != -1 ? previouslyCheckedIndex : checkedIndex;
        // Dividing by 100.0 keeps the fraction; integer division would turn 15 into 0.
        return orderCart.getTipSuggestions().getValues().get(selectedIndex) / 100.0;
    }

    /**
     * Repaints from the stored cart. Only the "grab_pay" and "credit_card" default methods change
     * the payment row; any other value leaves it as it is. The surge dialog appears only when
     * surgeHelper says so, with the state it returns for this store and extra fee.
     */
    public void updateUI() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) return;

        view.updateStoreName(orderCart.getStoreName());
        view.updateUIForDeliveryAddress();
        view.updateUIForMenuOptions();
        if ("grab_pay".equals(userManager.getCurrentUser().getDefaultPaymentMethod())) {
            view.setPaymentMethodGrabPay();
        } else if ("credit_card".equals(userManager.getCurrentUser().getDefaultPaymentMethod())) {
            view.updateUIForCreditCardData(userManager.getCurrentUser().default_card);
        }
        view.updateUIForOrderCartTotal(CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderCartTotal(orderCart),
                orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault()));
        view.setDefaultEta(orderCart);
        view.validateOrderCart();
        if (surgeHelper.shouldShowStoreSurgeDialog(orderCart.getStoreId(), orderCart.getExtraSosDeliveryFee())) {
            int surgeState = surgeHelper.getStoreSurgeStateChangeAndSetCache(orderCart.getStoreId(), orderCart.getExtraSosDeliveryFee());
            showSurgeDialog(context, surgeState, orderCart.getDeliveryFee(), orderCart.getExtraSosDeliveryFee(), orderCart.getSubtotalMonetaryFields().getCurrency());
        }
    }

    /**
     * Polls immediately and then every statusCheckTimeGap ms on the IO scheduler, at most
     * MAX_STATUS_CHECK_ATTEMPTS times, with results delivered on the UI thread. Each decisive
     * response or error clears statusDisposables, which disposes the interval and stops polling.
     * If every attempt stays pending, onComplete hides the dialog and shows a verification error.
     */
    public void checkPaymentStatus(final CheckoutStatus checkoutStatus, final CheckoutWrapper checkoutInfo) {
        Observable.interval(0, statusCheckTimeGap, TimeUnit.MILLISECONDS, baseProvider.io()) // poll the payment status
                .subscribeOn(baseProvider.io())
                .take(MAX_STATUS_CHECK_ATTEMPTS)
                .flatMapSingle(attempt -> orderCartRepository.checkPaymentStatus(String.valueOf(checkoutStatus.getOrderCartId())))
                .observeOn(baseProvider.ui())
                .subscribe(new NetworkObserver<Response<PaymentStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showSubmitDialog();
                        statusDisposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.hideSubmitDialog();
                        statusDisposables.clear();
                        view.setPaymentVerificationError("", checkoutInfo);
                    }

                    @Override
                    protected void onSuperNext(Response<PaymentStatus> paymentStatusResponse) {
                        PaymentStatus paymentStatus = paymentStatusResponse.body();

                        // While payment is still pending nothing happens, and the next tick polls
                        // again.
                        if (!paymentStatus.pendingPayment) {
                            if (paymentStatus.paymentProcessed) {
                                CheckoutStatus.OrderCart orderCart = checkoutStatus.getOrderCart();

                                boolean isDefaultTip = false;
                                boolean wasCustomTip = false;

                                // Both flags stay false when the status lacks cart or tip
                                // suggestion data. Custom means checkedIndex equals the suggestion
                                // count, as in isCustomTipButtonChecked.
                                if (orderCart != null && checkoutStatus.getOrderCartTipSuggestions() != null) {
                                    isDefaultTip = checkedIndex == checkoutStatus.getOrderCartTipSuggestions().getDefaultIndex();
                                    wasCustomTip = checkedIndex == checkoutStatus.getOrderCartTipSuggestions().getValues().size();
                                }

                                BILog.checkoutPageCheckoutSuccess(
                                        userManager.getCurrentUser(),
                                        checkoutInfo.orderCart,
                                        priceManager.getOrderCartTotal(checkoutInfo.orderCart),
                                        checkoutInfo,
                                        isDefaultTip,
                                        wasCustomTip,
                                        System.currentTimeMillis() - checkoutStartTime);

                                view.goToPostCheckout(checkoutStatus.getOrderCartId(), checkoutInfo, isDefaultTip, wasCustomTip);
                                // The checked-out cart is dropped from the cache, then the poll is
                                // stopped.
                                orderCartRepository.clearCache();
                                statusDisposables.clear();
                            } else {
                                view.hideLoadingIndicator();
                                view.hideSubmitDialog();
                                view.setPaymentVerificationError("", checkoutInfo);
                                statusDisposables.clear();
                            }
                        }
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.hideSubmitDialog();
                        Toast.makeText(DoorDashApp.getInstance().getApplicationContext(),
                                R.string.generic_timeout_message, Toast.LENGTH_SHORT).show();
                        statusDisposables.clear();
                    }

                    @Override
                    protected void onResponseError(Response response) {
                        view.hideSubmitDialog();
                        view.setPaymentVerificationError("", checkoutInfo);
                        statusDisposables.clear();
                    }
                });
    }

    /**
     * Also stops a running status poll, which lives outside the base class disposables.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        statusDisposables.clear();
    }

    /**
     * When the cart has a current order and options are stored, the options are saved first, and
     * checkout is posted only if that succeeds. A failed save becomes a NetworkException and
     * reaches the response-error handler. Otherwise checkout is posted directly. On success,
     * checkPaymentStatus takes over the submit dialog.
     */
    public void submitOrderCart(final CheckoutWrapper checkoutInfo) {
        Single<Response<CheckoutStatus>> checkoutSingle;

        if (checkoutInfo.orderCart.getCurrentOrder() != null && checkoutRepository.getOrderOptions() != null &&
                !checkoutRepository.getOrderOptions().isEmpty()) {
            checkoutSingle = orderCartRepository.updateOrderOptions(checkoutInfo.orderCart.getCurrentOrder().id, checkoutRepository.getOrderOptions())
                    .flatMap(response -> {
                        if (response.isSuccessful()) {
                            return orderCartRepository.submitOrderCart(checkoutInfo.orderCart.getIdString(), OrderCartRepository.createParamsForCheckout(checkoutInfo));
                        } else {
                            return Single.error(new NetworkException(response, OrderOption.class));
                        }
                    });
        } else {
            checkoutSingle = orderCartRepository.submitOrderCart(checkoutInfo.orderCart.getIdString(), OrderCartRepository.createParamsForCheckout(checkoutInfo));
        }

        checkoutSingle.subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<Response<CheckoutStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showSubmitDialog();
                        // Set at subscription, so the logged duration covers the option save, the
                        // checkout post and all polling.
                        checkoutStartTime = System.currentTimeMillis();
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuperSuccess(Response<CheckoutStatus> response) {
                        checkPaymentStatus(response.body(), checkoutInfo);
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        Toast.makeText(DoorDashApp.getInstance().getApplicationContext(),
                                R.string.generic_timeout_message, Toast.LENGTH_SHORT).show();
                        view.hideSubmitDialog();
                    }

                    @Override
                    protected void onResponseError(Response response, String error) {
                        // The error passed in is not used; the message is read from the response
                        // through RetrofitUtils.
                        String message = RetrofitUtils.getResponseError(response, "");
                        view.setCheckoutError(message, checkoutInfo);
                        view.hideSubmitDialog();
                    }

                    @Override
                    protected void onComplete() {
                    }
                });
    }

    /**
     * Picks the title and text by surgeState. 1 shows both the old and the new fee. -1 and 2 show
     * the new fee with decreased or increased wording. -2 shows the no-surge text with the new
     * fee. Any other state shows nothing.
     */
    public void showSurgeDialog(Context context, int surgeState, int deliveryFee, int extraSosDeliveryFee, Currency currency) {
        final String originalDeliveryFeeString = getOriginalDeliveryFeeString(context, deliveryFee, extraSosDeliveryFee, currency);
        final String newDeliveryFeeString = getDeliveryFeeString(context, deliveryFee, currency);
        switch (surgeState) {
            case -2:
                view.showSurgeDialog(context.getString(R.string.surge_none_title),
                        context.getString(R.string.surge_none_description, newDeliveryFeeString));
                break;
            case 1:
                view.showSurgeDialog(context.getString(R.string.surge_title),
                        context.getString(R.string.surge_description, originalDeliveryFeeString, newDeliveryFeeString));
                break;
            case -1:
                view.showSurgeDialog(context.getString(R.string.surge_decreased_title),
                        context.getString(R.string.surge_descreased_description, newDeliveryFeeString));
                break;
            case 2:
                view.showSurgeDialog(context.getString(R.string.surge_increased_title),
                        context.getString(R.string.surge_increased_description, newDeliveryFeeString));
                break;
            default:
                break;
        }
    }

    /**
     * The fee without its surge part, e.g. 599 with 200 extra gives 399; the "free" resource
     * string is passed to the formatter.
     */
    String getOriginalDeliveryFeeString(Context context, int deliveryFee, int extraSosDeliveryFee, Currency currency) {
        return CurrencyUtils.formatCurrencyAmountToString(deliveryFee - extraSosDeliveryFee, currency,
                context.getString(R.string.free), Locale.getDefault());
    }

    /**
     * Formats the full fee, surge part included, the same way.
     */
    String getDeliveryFeeString(Context context, int deliveryFee, Currency currency) {
        return CurrencyUtils.formatCurrencyAmountToString(deliveryFee, currency,
                context.getString(R.string.free), Locale.getDefault());
    }
}
