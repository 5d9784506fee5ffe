/*
 * Fills the post-checkout receipt screen from a PostCheckoutOrderCart. On each cart update,
 * handleOrderCartUpdate pushes the item list, each fee line, the tip, the total and the payment
 * info into the PostCheckoutReceiptView. getOrderCartItems builds the adapter rows: it moves the
 * current user's order to the front and, for group carts, puts a creator-name row before each
 * order's items. Fee lines take one of two paths, chosen by an experiment flag and by whether the
 * detailed fee objects exist. The two icon-click handlers read the latest cart from orderMonitor
 * and do nothing until a cart is present.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.Order;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PostCheckoutOrderMonitor;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.ordercart.OrderCartItem;
import com.dd.doordash.ordercart.OrderCreatorNameItem;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.views.BaseView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutReceiptPresenter extends PostCheckoutPresenter<PostCheckoutReceiptPresenter.PostCheckoutReceiptView> {

    /**
     * Used twice: to compute the displayed total, and passed into every OrderCartItem row.
     */
    private PriceManager priceManager;
    /**
     * Used only to find the current user, so that user's order is listed first.
     */
    private UserManager userManager;

    @Inject
    public PostCheckoutReceiptPresenter(BaseProvider baseProvider, Context context,
                                        PostCheckoutOrderMonitor orderMonitor, SupportApi.Api supportApi,
                                        ExperimentManager experimentManager, PriceManager priceManager,
                                        UserManager userManager) {
        super(baseProvider, context, orderMonitor, supportApi, experimentManager);
        this.orderMonitor = orderMonitor;
        this.priceManager = priceManager;
        this.userManager = userManager;
    }

    /**
     * Overrides the base presenter's cart-update hook. It redraws the whole summary from
     * orderCart, and the location argument is not used.
     */
    @Override
    protected void handleOrderCartUpdate(PostCheckoutOrderCart orderCart, DDLocation location) {
        view.showOrderSummary();

        ((PostCheckoutReceiptView) view).showCartItemsList(getOrderCartItems(orderCart));
        view.showSubTotal(orderCart.getSubtotalMonetaryFields().getDisplayString());
        // Tax and minimum order fee pass an empty string as the custom zero string.
        view.showTax(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getTaxAmountMonetaryFields(), ""));
        view.showMinOrderFee(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getMinOrderFeeMonetaryFields(), ""));

        // The detailed-fee path needs the flag and all three detail objects to be non-null,
        // because each one is dereferenced below. If any is missing, the flat monetary fields are
        // used even when the flag is on.
        if (experimentManager.shouldUseNewOrderCartFees() && orderCart.getDeliveryFeeDetails() != null
            && orderCart.getDiscountDetails() != null && orderCart.getServiceRateDetails() != null) {

            //show delivery fee details
            view.showDeliveryFee(orderCart.getDeliveryFeeDetails().getOriginalFee().getUnitAmount(),
                orderCart.getDeliveryFeeDetails().getTotalFee().getUnitAmount(),
                orderCart.getDeliveryFeeDetails().getOriginalFee().getDisplayString(),
                orderCart.getDeliveryFeeMonetaryFields().getDisplayString());

            //show service rate details
            view.showAppliedServiceFee(
                orderCart.getServiceRateDetails().getOriginalFee().getUnitAmount(),
                orderCart.getServiceRateDetails().getFinalFee().getUnitAmount(),
                orderCart.getServiceRateDetails().getOriginalFee().getDisplayString(),
                orderCart.getServiceRateDetails().getFinalFee().getDisplayString()
            );

            //show discount details
            view.showDiscount(CurrencyUtils.getDisplayStringWithCustomZeroString(
                orderCart.getDiscountDetails().getAppliedDiscount(), ""));

        } else {
            // Fallback delivery fee: the original amount is 0 with an empty string, so the view
            // gets no separate original price to compare with.
            view.showDeliveryFee(0, orderCart.getDeliveryFeeMonetaryFields().getUnitAmount(), "",
                orderCart.getDeliveryFeeMonetaryFields().getDisplayString());

            //show service rate details
            view.showAppliedServiceFee(orderCart.getServiceFee(), orderCart.getServiceFee(),
                orderCart.getServiceFeeMonetaryFields().getDisplayString(),
                orderCart.getServiceFeeMonetaryFields().getDisplayString());

            view.showDiscount(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getDiscountAmountMonetaryFields(), ""));
        }

        // The tip lives on the store order cart, which may be null, and then the tip text is
        // empty.
        if (orderCart.getStoreOrderCart() != null) {
            view.showTip(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getStoreOrderCart().getTipAmountMonetaryFields(), ""));
        } else {
            view.showTip("");
        }

        // The total is computed by priceManager rather than read from the cart. It is formatted in
        // the subtotal's currency and the device's default locale.
        view.showTotalCost(CurrencyUtils.formatCurrencyAmountToString(priceManager.getOrderCartTotal(orderCart),
            orderCart.getSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault()));

        // The reorder button is hidden on every cart update.
        view.showReorderButton(false);

        // isNotEmpty is false for both null and "", so the view keeps any earlier fee message in
        // those cases.
        if (StringUtils.isNotEmpty(orderCart.getAllFeesMessage())) {
            view.showAllFeesMessage(orderCart.getAllFeesMessage());
        }

        // Only these two payment-method strings produce payment info; any other method leaves the
        // payment section untouched.
        if (orderCart.getPaymentMethod().equals("cash")) {
            view.showPaymentInfoCash(orderCart.getTotalCharged().getDisplayString());
        }
        else if (orderCart.getPaymentMethod().equals("grab_pay")){
            view.showPaymentInfoGrabPay(orderCart.getTotalCharged().getDisplayString());
        }
    }

    /**
     * Returns an empty list when there is no store order cart.
     */
    private List<AbstractFlexibleItem> getOrderCartItems(PostCheckoutOrderCart orderCart) {
        List<AbstractFlexibleItem> returnItems = new ArrayList<>();

        if (orderCart.getStoreOrderCart() != null) {
            List<Order> orders = orderCart.getStoreOrderCart().getOrders();

            // Show the current user's orderitems first.
            for (int i = 0; i < orders.size(); i++) {
                if (userManager.getCurrentUser() != null
                    && orders.get(i).consumer.id == userManager.getCurrentUser().id) {
                    orders.add(0, orders.remove(i));
                    break;
                }
            }

            for (Order order : orders) {
                // Null orders and orders without items are skipped completely, including their
                // creator-name row in group carts.
                if (order != null && order.getOrderItems() != null && order.getOrderItems().length > 0) {
                    if (orderCart.isGroup()) {
                        returnItems.add(new OrderCreatorNameItem(order.consumer));
                    }
                    for (OrderItem orderItem : order.getOrderItems()) {
                        returnItems.add(new OrderCartItem(orderItem, priceManager));
                    }
                }
            }
        }
        return returnItems;
    }

    /**
     * Picks the detailed service-rate message under the same flag as the fee display, but only
     * needs the service rate details to be non-null.
     */
    public void onServiceFeeIconClicked() {
        PostCheckoutOrderCart orderCart = orderMonitor.getOrderCart();

        if (orderCart != null) {

            if (experimentManager.shouldUseNewOrderCartFees() && orderCart.getServiceRateDetails() != null) {
                view.showServiceFeeDescription(orderCart.getServiceRateDetails().getMessage());
            }
            else {
                view.showServiceFeeDescription(orderCart.getServiceRateMessage());
            }
        }
    }

    public void onMinOrderFeeIconClicked() {
        PostCheckoutOrderCart orderCart = orderMonitor.getOrderCart();

        if (orderCart != null) {
            view.showMinOrderFeeDescription(orderCart);
        }
    }

    /**
     * Integer amounts are the carts' unit amounts, used for comparison; the string arguments are
     * ready-made display text.
     */
    public interface PostCheckoutReceiptView extends BaseView {
        void showCartItemsList(List<AbstractFlexibleItem> orderCartItems);
        void showSubTotal(String subTotal);
        void showMinOrderFee(String minOrderFee);
        void showTax(String taxAmount);
        void showDeliveryFee(int deliveryFeeOriginalAmount, int deliveryFeeFinalAmount,
                             String deliveryFeeOriginalAmountString, String deliveryFeeFinalAmountString);
        void showAppliedServiceFee(int appliedServiceFeeOriginalAmount, int appliedServiceFeeFinalAmount,
                                   String appliedServiceFeeOriginalAmountString, String appliedServiceFeeFinalAmountString);
        void showDiscount(String discount);
        void showTip(String tip);
        void showTotalCost(String totalCost);
        void showServiceFeeDescription(String serviceFeeDescription);
        void showMinOrderFeeDescription(PostCheckoutOrderCart orderCart);
        void showAllFeesMessage(String message);
        void showOrderSummary();
        void showPaymentInfoCash(String totalChargedDisplayString);
        void showPaymentInfoGrabPay(String totalChargedDisplayString);
        void showReorderButton(boolean show);
    }
}
