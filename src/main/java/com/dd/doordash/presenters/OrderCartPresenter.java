/*
 * Drives the order cart screen. It checks whether Google Pay is available and set as the default
 * payment type, then loads cart data through the order cart manager. When the data arrives it is
 * stored in the data field, a page load is logged, and cart, group-order header, promo and banner
 * state are pushed to the view. User actions read that stored data, so most handlers expect a
 * completed fetch. Network work runs on the provider's io scheduler and reports on its ui
 * scheduler, and each subscription joins the inherited disposables.
 */
package com.dd.doordash.presenters;

import android.content.Context;
import android.view.Menu;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.DiscountDetails;
import com.dd.doordash.base.models.MerchantPromotion;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.ordercart.OrderCartContract;
import com.dd.doordash.ordercart.OrderCartManager;
import com.google.android.gms.wallet.PaymentsClient;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

public class OrderCartPresenter
        extends BaseRxDataFetcherPresenter<OrderCartContract.Data, OrderCartContract.View>
        implements OrderCartContract.Presenter {

    private final OrderCartManager orderCartManager;
    private final PriceManager priceManager;
    private final UserManager userManager;
    private final ExperimentManager experimentManager;
    private final GrabAnalyticsTracker grabAnalyticsTracker;

    /**
     * Last cart data, set by onDataFetched or a successful promo apply. It is null until then;
     * refreshPromoState and onDeleteItemClick check for that, while most click handlers
     * dereference it directly.
     */
    private OrderCartContract.Data data;
    /**
     * Set through setSkipMinSubtotalWarning. When true, checkout skips the minimum-subtotal
     * promotion dialog and goes on to the age check or the checkout screen.
     */
    private boolean skipMinSubtotalWarning;
    /**
     * Raw map taken from the serialized argument in setView and passed unchanged to the page-load
     * log. It stays null if no HashMap was ever passed.
     */
    private HashMap trackingContext;
    private final Context context;
    private PayWithGoogleManager payWithGoogleManager;

    /**
     * Built again at the start of each fetch and handed to the availability check.
     */
    private PaymentsClient paymentsClient;
    /**
     * Cached from the last availability check; case 3 of handleEligibleViewClicked reads it to
     * choose between making Google Pay the default and starting setup.
     */
    private boolean isGooglePayAvailable;
    private boolean isGooglePaySelected;

    /**
     * Dependencies are injected here; the payment client is built later, on each data fetch.
     */
    @Inject
    public OrderCartPresenter(Context context, OrderCartManager orderCartManager, PriceManager priceManager, PayWithGoogleManager payWithGoogleManager, UserManager userManager, BaseProvider baseProvider, ExperimentManager experimentManager, GrabAnalyticsTracker grabAnalyticsTracker) {
        super(baseProvider);
        this.context = context;
        this.orderCartManager = orderCartManager;
        this.userManager = userManager;
        this.payWithGoogleManager = payWithGoogleManager;
        this.priceManager = priceManager;
        this.experimentManager = experimentManager;
        this.grabAnalyticsTracker = grabAnalyticsTracker;
    }

    @Override
    public void setView(OrderCartContract.View view, Serializable serializedData) {
        super.setView(view);
        // instanceof is false for null, so a missing or non-map argument leaves trackingContext
        // unchanged.
        if (serializedData instanceof HashMap) {
            this.trackingContext = (HashMap) serializedData;
        }
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        // Shows the error text derived from the response, with the response's HTTP message passed
        // as the second argument.
        view.showErrorToast(RetrofitUtils.getResponseError(response, response.message()));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showErrorToast(context.getString(R.string.generic_timeout_message));
    }

    @Override
    public Single<OrderCartContract.Data> getObservableForData() {
        // determine GooglePay availability and selection status first
        // go fetch the data next
        paymentsClient = getPaymentsClient();
        // The Google Pay status has to be recorded on the manager before its data observable is
        // built, so the cart fetch is chained with flatMap after the availability Single instead
        // of running alongside it. If the availability check errors, flatMap never runs and no
        // cart fetch is made.
        return isPayWithGoogleAvailable().flatMap(isAvailable -> {
            isGooglePayAvailable = isAvailable;
            isGooglePaySelected = isPayWithGoogleDefaultPaymentType();
            orderCartManager.setGooglePayStatus(isGooglePayAvailable, isGooglePaySelected);
            return orderCartManager.getObservableForData();
        });
    }

    /**
     * Each of these three helpers delegates to payWithGoogleManager with the stored context.
     */
    Single<Boolean> isPayWithGoogleAvailable() {
        // Reads the paymentsClient field, so getPaymentsClient must run first, as
        // getObservableForData does.
        return payWithGoogleManager.isPayWithGoogleAvailable(context, paymentsClient);
    }

    boolean isPayWithGoogleDefaultPaymentType() {
        return payWithGoogleManager.isPayWithGoogleDefaultPaymentType(context);
    }

    PaymentsClient getPaymentsClient() {
        return payWithGoogleManager.buildPaymentClient(context);
    }

    @Override
    public void onDataFetched(
            OrderCartContract.Data data,
            long pageLoadTime) {
        // Stored first so that refreshPromoState, called below, reads the new cart.
        this.data = data;

        // Logs the load with the total computed by the price manager and the tracking context from
        // setView, which may be null.
        BILog.orderCartPageLoad(
                userManager.getCurrentUser(),
                data.orderCartV2,
                priceManager.getOrderCartTotal(data.orderCartV2),
                pageLoadTime,
                trackingContext);

        view.orderCartFetched(data.orderCartV2, data.orderCartV2.isOrderCartCreator(userManager.getCurrentUser()));

        // true marks an initial fetch, so a promo that is already applied hides the banner instead
        // of announcing success.
        refreshPromoState(true);

        if (data.orderCartV2 != null && data.orderCartV2.isGroup()) {
            setGroupOrderCartUI(data);
        }

        // The callout banner shows only when discount details carry a non-empty message; otherwise
        // it is hidden, so a banner from an earlier fetch is cleared.
        if (data.orderCartV2.getDiscountDetails() != null && StringUtils.isNotEmpty(data.orderCartV2.getDiscountDetails().getMessage())) {
            view.showSmallCalloutBanner(data.orderCartV2.getDiscountDetails().getSmallCalloutBannerDataSource());
        } else {
            view.hideSmallCalloutBanner();
        }

        // The marketing banner follows the presence of a subscription plan in the fetched data.
        if (data.subscriptionPlan != null) {
            view.showSmallMarketingBanner(data.subscriptionPlan.getSmallMarketingBannerDataSourceImp());
        } else {
            view.hideSmallMarketingBanner();
        }
    }

    @Override
    public void onTaxAndFeesClicked(OrderCartV2 orderCart) {
        // A null text means the cart has no positive service or small-order fee, and then no
        // dialog opens.
        String displayText = getPriceTransparencyDialogText(orderCart);
        if (displayText != null) {
            view.displayPriceTransparencyDialog(displayText);
        }
    }

    /**
     * Builds the compact group header. The dollar limit text stays empty when the per-person cap
     * is zero or less, while the bottom sheet in onGroupHeaderLayoutClick shows the none string in
     * that case.
     */
    private void setGroupOrderCartUI(OrderCartContract.Data data) {
        String dollarLimitText = "";
        if (data.orderCartV2.getMaxIndividualCostMonetaryFields().getUnitAmount() > 0) {
            dollarLimitText = context.getString(R.string.dollar_limit, data.orderCartV2.getMaxIndividualCostMonetaryFields().getDisplayString());
        }

        view.showGroupOrderHeader(
                context.getString(
                        R.string.group_order_by,
                        data.orderCartV2.getCreator().getFirstName(),
                        Utils.getFirstLetterOfLastName(data.orderCartV2.getCreator().getLastName())
                ),
                dollarLimitText);
    }

    /**
     * Rebuilds the promo view model from data and maps it to a banner. Source 3 is announced as
     * applied only after an explicit apply (isInitialFetch false) and is hidden on first load. For
     * other sources, unregistered users first get the login prompt, and then paymentOptionStatus
     * picks a further banner call.
     */
    public void refreshPromoState(boolean isInitialFetch) {
        // Does nothing before the first fetch has stored data.
        if (data == null) return;
        OrderCartContract.Data.PromoViewModel promoViewModel = orderCartManager.constructPromoViewModel(data);

        if (promoViewModel == null) {
            view.hidePaymentPromoBanner();
        } else {
            if (promoViewModel.source == 3) {
                if (!isInitialFetch) {
                    // if this is not initial fetch, tell user promo has been successfully applied.
                    view.showPaymentPromoAppliedSuccessful(promoViewModel.promo.getDescription());
                } else {
                    // on initial fetch the promo is already applied, so just hide the banner
                    view.hidePaymentPromoBanner();
                }
            } else {
                // only unregistered users are told they need to log in to apply a promo
                if (!userManager.isUserRegistered()) {
                    view.showPaymentPromoNeedsLogin(promoViewModel.promo.getDescription(), promoViewModel.promo.isGooglePayPromo());
                }

                // Status 1 offers to apply, 2 and 3 ask to switch payment option, and 4 and 5 ask
                // for setup. Any other value makes no further view call.
                switch (promoViewModel.paymentOptionStatus) {
                    case 1:
                        view.showPaymentPromoCanApply(promoViewModel.promo.getDescription(), promoViewModel.promo.isGooglePayPromo());
                        break;
                    case 2:
                    case 3:
                        // prompt the user to change default payment option in settings
                        view.showPaymentPromoNeedsSwitchPaymentOption(promoViewModel.promo.getDescription(), promoViewModel.promo.isGooglePayPromo());
                        break;
                    case 4:
                    case 5:
                        // Passes true for the Google Pay flag whatever the promo is, where the
                        // other branches pass promo.isGooglePayPromo().
                        view.showPaymentPromoNeedsSetup(promoViewModel.promo.getDescription(), true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onManualPromoCodeClicked() {
        // Manual promo entry is only open to registered users; others are sent to sign-up first.
        if (userManager.isUserRegistered()) {
            view.goToManualPromoScreen();
        } else {
            view.goToSignUpScreenBeforePromo();
        }

    }

    @Override
    public void onCheckoutClick(OrderCartV2 orderCart) {
        // Logged before the registration check, so taps by unregistered users are counted too; the
        // analytics event at the end also fires on both paths.
        BILog.orderCartPageSelectCheckout(
                userManager.getCurrentUser(),
                orderCart,
                priceManager.getOrderCartTotal(orderCart));

        if (userManager.isUserRegistered()) {
            checkRelevantDialogsAtCheckout(orderCart);
        } else {
            view.goToSignUpScreenBeforeCheckout();
        }

        grabAnalyticsTracker.trackEvent("check_out", null);
    }

    /**
     * Checks in a fixed priority: an unmet promotion minimum first, then the minimum age, and the
     * checkout screen opens only when neither applies. Example: subtotal 1200 and best promotion
     * minimum 1500 show the dialog with 300 still needed.
     */
    @Override
    public void checkRelevantDialogsAtCheckout(OrderCartV2 orderCart) {
        // check whether the subtotal reaches the best promotion's minimum,
        // and pop a dialog here if it doesn't

        MerchantPromotion bestMerchantPromotion = null;
        // A best promotion is looked up only when the cart has a store order cart; otherwise it
        // stays null and the minimum-subtotal dialog cannot show.
        if (orderCart.getStoreOrderCart() != null) {
            bestMerchantPromotion = orderCartManager.getBestMerchantPromotion(orderCart.getMerchantPromotions());
        }
        if (shouldShowMinSubtotalNotReachedForPromotion(orderCart, bestMerchantPromotion)) {
            // The guard has already checked these promotion fields for null, so they can be
            // unboxed for the subtraction.
            view.showMinSubtotalNotReachedForBestPromotion(
                    bestMerchantPromotion.getMinSubtotal() - orderCart.getSubtotal(),
                    bestMerchantPromotion.getMinSubtotal(),
                    bestMerchantPromotion.getDeliveryFee(),
                    bestMerchantPromotion.getMinSubtotalMonetaryFields().getCurrency()
            );
        } else if (orderCart.getMinAgeRequirement() > 0) {
            view.showMinAgeRequirementDialog(orderCart);
        } else {
            view.goToCheckoutScreen();
        }
    }

    @Override
    public void onSurgeFeeClicked(OrderCartV2 orderCart) {
        // An extra fee of zero or less returns without showing anything.
        if (orderCart.getExtraSosDeliveryFee() <= 0) {
            return;
        }
        view.showSurgeDialog();
    }

    @Override
    public void onAddMoreItemsClicked(OrderCartV2 orderCart) {
        view.navigateToMenu(orderCart.getStoreId());
    }

    @Override
    public void onCreateGroupOrderClick() {
        // Reads the stored data, so it needs a completed fetch with a store order cart.
        view.startCreateGroupOrderActivity(
                data.orderCartV2.getStoreId(),
                data.orderCartV2.getStoreOrderCart().getStore().getBusinessVerticalName());
    }

    @Override
    public void onDeleteItemClick() {
        // Only the cart's creator gets the checkout button back after an item is deleted, and each
        // link of the chain is null-checked first.
        if(data != null && data.orderCartV2 != null && data.orderCartV2.isOrderCartCreator(userManager.getCurrentUser())){
            view.showCheckoutButton();
        }
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        String dollarLimitText;
        if (data.orderCartV2.getMaxIndividualCostMonetaryFields().getUnitAmount() > 0) {
            dollarLimitText = context.getString(R.string.dollar_limit, data.orderCartV2.getMaxIndividualCostMonetaryFields().getDisplayString());
        } else {
            dollarLimitText = context.getString(R.string.none);
        }

        String groupOrderBy = context.getString(R.string.group_order_by, data.orderCartV2.getCreator().getFirstName(), Utils.getFirstLetterOfLastName(data.orderCartV2.getCreator().getLastName()));

        // The last argument tells the sheet whether the current user created the group order, by
        // comparing the creator's id with the current user's id.
        view.showGroupOrderBottomSheet(
                data.orderCartV2.getStoreOrderCart().getStore(),
                groupOrderBy,
                dollarLimitText,
                data.orderCartV2.getCreator().id == userManager.getCurrentUser().id);
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        // Builds the same three share strings as onGroupOrderHeaderInviteClick: the chooser title,
        // a line naming the creator, and a body with the creator name, store display name and
        // shortened link.
        view.startShareActivity(
                context.getString(R.string.share_via),
                context.getString(
                        R.string.join_group_order,
                        data.orderCartV2.getCreator().getFirstName()),
                context.getString(
                        R.string.group_order_share_text,
                        data.orderCartV2.getCreator().getFirstName(),
                        data.orderCartV2.getStoreOrderCart().getStore().getDisplayName(),
                        data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        // Shares exactly what the bottom sheet invite does, so both texts need to be changed
        // together.
        view.startShareActivity(
                context.getString(R.string.share_via),
                context.getString(
                        R.string.join_group_order,
                        data.orderCartV2.getCreator().getFirstName()),
                context.getString(
                        R.string.group_order_share_text,
                        data.orderCartV2.getCreator().getFirstName(),
                        data.orderCartV2.getStoreOrderCart().getStore().getDisplayName(),
                        data.orderCartV2.getShortenedUrl()));
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        // Deletes on the io scheduler and reacts on ui; on completion the screen is closed.
        orderCartManager.deleteGroupOrderCart(data.orderCartV2.getIdString()).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                // An IOException shows the generic delete error. An HttpException reads an error
                // from its response, with the same text passed as the second argument. Any other
                // error is rethrown, wrapped in OnErrorNotImplementedException, instead of being
                // shown to the user.
                if (e instanceof IOException) {
                    view.showErrorToast(context.getString(R.string.delete_group_order_error));
                } else if (e instanceof HttpException) {
                    view.showErrorToast(RetrofitUtils.getResponseError(((HttpException) e).response(), context.getString(R.string.delete_group_order_error)));
                } else {
                    throw new OnErrorNotImplementedException(e);
                }
            }
        });
    }

    @Override
    public void onSmallCalloutBannerClicked() {
        // Only the add_more_items action is handled; it opens the store menu, and any other action
        // does nothing.
        DiscountDetails discountDetails = data.orderCartV2.getDiscountDetails();
        if (discountDetails != null) {
            String requiredAction = discountDetails.getRequiredAction();
            switch (requiredAction) {
                case "add_more_items":
                    view.navigateToMenu(data.orderCartV2.getStoreId());
                    break;
            }
        }
    }

    @Override
    public void onSmallMarketingBannerClick() {
        // Enrollment opens only when the fetched data carries a subscription plan.
        if (data.subscriptionPlan != null) {
            view.goToSubscriptionEnrollment(data.subscriptionPlan.getId());
        }
    }

    /**
     * Every condition must hold: a nonzero cart delivery fee, the warning not skipped, a promotion
     * with both its minimum subtotal and delivery fee set, and a subtotal below that minimum. The
     * null checks come before the comparison so unboxing never meets null. Example: fee 299,
     * subtotal 1000, minimum 1500 gives true; subtotal 1500 gives false, since an equal value is
     * not below.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean shouldShowMinSubtotalNotReachedForPromotion(OrderCartV2 orderCart, MerchantPromotion promotion) {
        return orderCart.getDeliveryFee() != 0 &&
                !skipMinSubtotalWarning &&
                promotion != null &&
                promotion.getMinSubtotal() != null &&
                promotion.getDeliveryFee() != null &&
                orderCart.getSubtotal() < promotion.getMinSubtotal();
    }

    @Override
    public void setSkipMinSubtotalWarning(boolean skipMinSubtotalWarning) {
        this.skipMinSubtotalWarning = skipMinSubtotalWarning;
    }

    /**
     * A null Single from the manager means there is nothing to apply, so no request is made and no
     * indicator is shown. On success the returned data replaces the stored data and promo state is
     * refreshed as non-initial, which announces a source 3 promo as applied.
     */
    private void applyPromoIfPossible() {
        Single<OrderCartContract.Data> single = orderCartManager.getSingleForApplyPromo(data);
        if (single != null) {
            single.subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleNetworkObserver<OrderCartContract.Data>() {
                        @Override
                        protected void onSuperSuccess(OrderCartContract.Data response) {
                            // handle success of applying promo
                            data = response;
                            view.orderCartFetched(data.orderCartV2, data.orderCartV2.isOrderCartCreator(userManager.getCurrentUser()));
                            refreshPromoState(false);
                        }

                        @Override
                        protected void onComplete() {
                            view.hideLoadingIndicator();
                        }

                        @Override
                        protected void onNetworkError(IOException e) {
                            // handle apply failure
                            // don't show specific error msg when network error happens
                            view.showPaymentPromoApplyFailed(null);
                        }

                        @Override
                        protected void onResponseError(Response response, String errorMessage) {
                            // handle apply failure
                            // try to extract the error msg from the response
                            view.showPaymentPromoApplyFailed(RetrofitUtils.getResponseError(response, errorMessage));
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading indicator appears on subscription, before the request
                            // runs.
                            disposables.add(d);
                            view.showLoadingIndicator(false);
                        }
                    });
        }
    }

    @Override
    public void onPrepareOptionsMenu(
            Menu menu,
            boolean shouldDisplayDeleteIcon) {
        // The create-group icon is offered only for a loaded cart that is not already a group
        // order.
        if (data != null && data.orderCartV2 != null && !data.orderCartV2.isGroup()) {
            view.showCreateGroupOrderIcon();
        }
        // Exactly one of the delete or edit items is shown, as the caller decides.
        if (shouldDisplayDeleteIcon) {
            view.showDeleteMenuItem(menu);
        } else {
            view.showEditMenuItem(menu);
        }
    }

    /**
     * Assembles the tax-and-fees text and returns null when neither the service fee nor the
     * small-order fee is positive. When the experiment flag is on and service rate details exist,
     * the service fee amount and its message come from those details.
     */
    public String getPriceTransparencyDialogText(OrderCartV2 orderCart) {
        orderCart.getTaxAmount();
        // Defaults taken from the cart; the experiment branch below may replace the service fee
        // and its message.
        int serviceFee = orderCart.getServiceFee();
        int smallOrderFee = orderCart.getMinOrderFee();
        String serviceFeeDisplay = orderCart.getServiceRateMessage();

        if (experimentManager.shouldUseNewOrderCartFees() && orderCart.getServiceRateDetails() != null) {
            serviceFee = orderCart.getServiceRateDetails().getFinalFee().getUnitAmount();
            serviceFeeDisplay = orderCart.getServiceRateDetails().getMessage();
        }
        // The line items use the cart's monetary display strings, not the serviceFee value
        // computed above, so the experiment changes only whether the service line appears and
        // which message follows it.
        String tax = context.getString(R.string.sales_tax_line_item, orderCart.getTaxAmountMonetaryFields().getDisplayString());
        String serviceFeeLine = context.getString(R.string.service_fee_line_item, orderCart.getServiceFeeMonetaryFields().getDisplayString());
        String smallOrderFeeLine = context.getString(R.string.small_order_fee_line_item, orderCart.getMinOrderFeeMonetaryFields().getDisplayString());
        String smallOrderFeeDescription = context.getString(R.string.small_order_fee_description, orderCart.getMinOrderSubtotalMonetaryFields().getDisplayString());
        String dialogText;

        // Logged on every call, including calls that then return null.
        BILog.showPriceTransparencyDialog(orderCart, "tax_and_fees");

        // Example: service fee 0 and small-order fee 200 give the tax line, the small-order line
        // and its description. When both are positive the result is tax, small-order and service
        // lines, then the two explanations separated by a blank line.
        if (serviceFee > 0 || smallOrderFee > 0) {
            if (serviceFee <= 0) {
                dialogText = tax + smallOrderFeeLine + "\n" + smallOrderFeeDescription;
            } else if (smallOrderFee <= 0) {
                dialogText = tax + serviceFeeLine + "\n" + serviceFeeDisplay;
            } else {
                dialogText = tax + smallOrderFeeLine + serviceFeeLine + "\n" + smallOrderFeeDescription + "\n\n" + serviceFeeDisplay;
            }
            return dialogText;
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the promo view model, confirms a source 3 promo, and otherwise acts on
     * paymentOptionStatus. Status 1 applies, 4 starts Google Pay setup, and 2 and 5 open payment
     * options. Status 3 makes Google Pay the default when it is available, then either confirms a
     * Google Pay promo that is already applied or applies one.
     */
    @Override
    public void handleEligibleViewClicked() {
        // Unregistered users are sent to sign-up, and the promo handling below does not run for
        // them.
        if (!userManager.isUserRegistered()) {
            view.goToSignUpScreen();
            return;
        }

        // Written into data, which applyPromoIfPossible then passes to the manager.
        data.promoViewModel = orderCartManager.constructPromoViewModel(data);

        if (data.promoViewModel == null) return;

        // if it's offer source, the promo is already applied, we don't need to show any dialog
        if (data.promoViewModel.source == 3) {
            view.showPaymentPromoAppliedSuccessful(data.promoViewModel.promo.getDescription());
            return;
        }

        switch (data.promoViewModel.paymentOptionStatus) {
            case 1:
                applyPromoIfPossible();
                break;
            case 4:
                // no GooglePay, then send user to GooglePay setup screen
                view.startGooglePaySetup();
                break;
            case 2:
            case 5:
                view.goToPaymentOptionsScreen();
                break;
            case 3:
                // Uses the availability cached by the last fetch. Both the stored preference and
                // the manager's status are switched to selected before any apply request starts.
                if (isGooglePayAvailable) {
                    payWithGoogleManager.setPayWithGoogleAsDefaultPaymentType(context, true);
                    orderCartManager.setGooglePayStatus(isGooglePayAvailable, true);
                    // if the current applied cart promo is Google Pay promo, display success dialogue
                    if (data.orderCartV2.getCurrentlyAppliedPromo() != null && data.orderCartV2.getCurrentlyAppliedPromo().isGooglePayPromo()) {
                        view.showPaymentPromoAppliedSuccessful(data.orderCartV2.getCurrentlyAppliedPromo().description);
                    } else {
                        applyPromoIfPossible();
                    }
                } else {
                    view.startGooglePaySetup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void removeItemsFromOrderCart(List<OrderItem> itemsToRemove) {
        // Shows the updating indicator on subscribe, and doFinally hides the loading indicator
        // after success, error or disposal. The view gets the cart returned by the server, while
        // creator status is read from the stored data, which this method does not replace.
        orderCartManager.getSingleForRemoveItems(itemsToRemove)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .doFinally(() -> view.hideLoadingIndicator())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {
                    @Override
                    protected void onSuperSuccess(OrderCartV2 response) {
                        view.orderCartFetched(response, data.orderCartV2.isOrderCartCreator(userManager.getCurrentUser()));
                    }

                    @Override
                    protected void onComplete() {
                        view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        view.showErrorToast(context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    protected void onResponseError(Response response, String errorMessage) {
                        // Server errors pass the remove-failed text to getResponseError, while
                        // network errors show the generic timeout text.
                        view.showErrorToast(RetrofitUtils.getResponseError(response, context.getString(R.string.fail_to_remove_item_from_cart)));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showUpdatingCartIndicator();
                    }
                });

    }
}
