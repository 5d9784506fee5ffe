/*
 * Shows the receipt for a finished order cart whose id comes from the launching intent, and closes
 * the screen at once if that id is absent. After injection and view binding, onCreate gives the
 * presenter this view and the id. The presenter is subscribed in onResume and unsubscribed in
 * onPause, and it reports back through refreshUi, the error method and the loading methods of the
 * view contract. refreshUi stores the cart in a field and fills each receipt row through its own
 * show method, and most optional rows hide themselves when their formatted amount is empty. Fee
 * rows read either the newer fee detail objects or the older flat fields, depending on an
 * experiment flag and on whether the details are present.
 */
package com.dd.doordash.postcheckout;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.Delivery;
import com.dd.doordash.base.models.Order;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.ordercart.OrderCartItem;
import com.dd.doordash.ordercart.OrderCreatorNameItem;
import com.dd.doordash.payment.PaymentActivity;
import com.dd.doordash.support.GrabHelpActivity;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutReceiptActivityV2 extends BaseActivity
        implements PostCheckoutReceiptContract.View {

    /**
     * Page name and click name sent to the self-help analytics calls; the page name is shared by
     * the page-load event in refreshUi and the view-credits click.
     */
    private static final String SELF_HELP_PAGE = "receipt";
    private static final String SELF_HELP_PAGE_CLICK_VIEW_CREDITS = "view_credits";

    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so none can be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.receipt_container)
    ViewGroup receiptContainer;
    @BindView(R.id.delivery_info)
    TextView deliveryInfoTextView;
    @BindView(R.id.summary_recycler_view)
    RecyclerView summaryRecyclerView;
    @BindView(R.id.subtotal_cost)
    TextView subtotalCost;
    @BindView(R.id.taxes_container)
    View taxContainer;
    @BindView(R.id.taxes_cost)
    TextView taxesCost;
    @BindView(R.id.delivery_cost)
    TextView deliveryCost;
    @BindView(R.id.total_cost)
    TextView totalCost;
    @BindView(R.id.discount_info_container)
    View discountInfoContainer;
    @BindView(R.id.discount_cost)
    TextView discountCost;
    @BindView(R.id.delivery_original_cost)
    TextView deliveryOriginalCost;
    @BindView(R.id.tip_cost)
    TextView tipCostTextView;
    @BindView(R.id.tip_info_container)
    View tipCostContainer;
    @BindView(R.id.extra_order_fee_container)
    RelativeLayout extraOrderFeeContainer;
    @BindView(R.id.extra_order_fee_cost)
    TextView extraOrderFeeCost;
    @BindView(R.id.service_fee_cost)
    TextView serviceFeeCost;
    @BindView(R.id.service_fee_icon)
    ImageView serviceFeeIcon;
    @BindView(R.id.service_original_cost)
    TextView serviceOriginalCost;
    @BindView(R.id.extra_order_fee_icon)
    ImageView extraOrderFeeIcon;
    @BindView(R.id.service_fee_container)
    RelativeLayout serviceFeeContainer;
    @BindView(R.id.refund_container)
    RelativeLayout refundContainer;
    @BindView(R.id.refund)
    TextView refundTextView;
    @BindView(R.id.dd_credit_container)
    ViewGroup ddCreditContainer;
    @BindView(R.id.dd_credit_details)
    TextView ddCreditTextView;
    @BindView(R.id.summary_reorder)
    protected View reorderButton;

    /**
     * Assigned by the component's inject call in onCreate, which runs before the presenter is
     * first used.
     */
    @Inject
    PostCheckoutReceiptContract.Presenter presenter;
    @Inject
    PriceManager priceManager;
    @Inject
    ExperimentManager experimentManager;

    /**
     * Created empty in initRecyclerView; each refresh replaces its whole data set with the cart's
     * rows.
     */
    private FlexibleAdapter<AbstractFlexibleItem> orderCartAdapter;
    /**
     * Assigned first in refreshUi, before any show method reads its currency or a fee dialog reads
     * its messages; it is null until the first refresh, which the help menu checks for.
     */
    private PostCheckoutOrderCart orderCart;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to empty so that a missing extras bundle, a missing key and an empty id all
        // take the same finish path below.
        String orderCartId = "";
        if (getIntent().getExtras() != null) {
            orderCartId = getIntent().getExtras()
                    .getString("intent-order-cart-id-key");
        }
        if (StringUtils.isEmpty(orderCartId)) {
            // Returning right after finish skips injection, layout and binding, so no injected or
            // bound field is set on this instance.
            finish();
            return;
        }

        DoorDashApp.getInstance()
                .component()
                .inject(this);
        setContentView(R.layout.fragment_specific_order_summary_v2);
        ButterKnife.bind(this);

        // The view is attached before the cart id is set, and both happen before onResume calls
        // subscribe.
        presenter.setView(this);
        presenter.setData(orderCartId);

        initRecyclerView();
    }

    /**
     * Vertical list backed by an empty FlexibleAdapter; refreshUi later swaps in the item rows
     * through showCartItemsList.
     */
    private void initRecyclerView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        summaryRecyclerView.setLayoutManager(mLayoutManager);
        orderCartAdapter = new FlexibleAdapter<>(new ArrayList<>());
        summaryRecyclerView.setAdapter(orderCartAdapter);
    }

    /**
     * Subscribes again on every resume, paired with the unsubscribe in onPause, so presenter work
     * follows the foreground lifecycle.
     */
    @Override protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override protected void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_receipt_help, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // Help opens only after a cart has been loaded; before that the tap falls through to the
        // default handling.
        if (item.getItemId() == R.id.action_help && orderCart != null) {
            startActivity(GrabHelpActivity.intent(PostCheckoutReceiptActivityV2.this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.view_credit_button)
    public void onViewCreditClicked() {
        // Logs the click against the current user before opening the payment screen.
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE,
                SELF_HELP_PAGE_CLICK_VIEW_CREDITS);

        startActivity(new Intent(this, PaymentActivity.class));
    }

    @Override public void refreshUi(final PostCheckoutOrderCart orderCart) {
        this.orderCart = orderCart;
        // Runs on every refresh, so each cart the presenter delivers logs another page load
        // against that cart's delivery id.
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery()
                .getId(), SELF_HELP_PAGE);

        // Set up the UI
        receiptContainer.setVisibility(View.VISIBLE);
        setTitle(orderCart.getStoreName());

        // The new fee details are used only when the flag is on and all three detail objects are
        // non-null; if any one is missing, every fee row takes the old fields, so the rows never
        // mix the two sources.
        if (experimentManager.shouldUseNewOrderCartFees() && orderCart.getServiceRateDetails()
                != null && orderCart.getDeliveryFeeDetails() != null && orderCart.getDiscountDetails() != null) {
            //use new fee details
            showDeliveryFee(orderCart.getDeliveryFeeDetails()
                    .getOriginalFee()
                    .getUnitAmount(), orderCart.getDeliveryFeeDetails()
                    .getTotalFee()
                    .getUnitAmount());
            // Passing "" as the custom zero string is what lets showDiscount hide the row when the
            // formatter produces that zero text.
            showDiscount(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getDiscountDetails()
                    .getAppliedDiscount(), ""));
            // Passes original and final unit amounts together with their display strings; a final
            // amount below the original brings up the struck-through original.
            showAppliedServiceFee(orderCart.getServiceRateDetails()
                    .getOriginalFee()
                    .getUnitAmount(), orderCart.getServiceRateDetails()
                    .getFinalFee()
                    .getUnitAmount(), orderCart.getServiceRateDetails()
                    .getOriginalFee()
                    .getDisplayString(), orderCart.getServiceRateDetails()
                    .getFinalFee()
                    .getDisplayString());
        } else {
            // Use old fee details
            showDeliveryFee(0, orderCart.getDeliveryFee());
            showDiscount(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getDiscountAmountMonetaryFields(), ""));
            // The delivery fee above is passed with an original of 0, and the service fee here is
            // passed as both original and final, so on this path neither row can show a
            // struck-through original.
            showAppliedServiceFee(orderCart.getServiceFee(), orderCart.getServiceFee(),
                    orderCart.getServiceFeeMonetaryFields()
                            .getDisplayString(),
                    orderCart.getServiceFeeMonetaryFields()
                            .getDisplayString());
        }

        showDeliveryInfo(orderCart.getDelivery());
        // Rows come from the cart's orders, with the current user's order moved first.
        showCartItemsList(getOrderCartItems(orderCart));
        showSubTotal(orderCart.getSubtotalMonetaryFields()
                .getDisplayString());
        showTax(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getTaxAmountMonetaryFields(), ""));
        showMinOrderFee(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getMinOrderFeeMonetaryFields(), ""));
        showTip(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getStoreOrderCart()
                .getTipAmountMonetaryFields(), ""));
        showRefund(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getRefundedAmountMonetaryFields(), ""));
        // The total comes from PriceManager as an integer amount for the whole cart rather than
        // from a display string.
        showTotalCost(priceManager.getOrderCartTotal(orderCart));
        showCredit(CurrencyUtils.getDisplayStringWithCustomZeroString(orderCart.getCreditedAmountMonetaryFields(), ""));
        showReorderButton(false);
    }

    private void showDeliveryInfo(Delivery delivery) {
        // Fills the format string with the printable delivery address and the formatted actual
        // delivery time.
        String info = getString(R.string.delivery_info_text, delivery.getDeliveryAddress()
                .getAddress()
                .getPrintableAddress(), Utils.formatDateTime(delivery.getActualDeliveryTime()));
        deliveryInfoTextView.setText(info);
    }

    private void showCartItemsList(List<AbstractFlexibleItem> items) {
        orderCartAdapter.updateDataSet(items);
    }

    private void showSubTotal(String subtotalAmount) {
        subtotalCost.setText(subtotalAmount);
    }

    private void showTax(String tax) {
        // Both branches set visibility, so a row shown by an earlier refresh is hidden again when
        // a later cart has no tax.
        if (StringUtils.isNotEmpty(tax)) {
            taxContainer.setVisibility(View.VISIBLE);
            taxesCost.setText(tax);
        } else {
            taxContainer.setVisibility(View.GONE);
        }
    }

    private void showDiscount(final String discountAmount) {
        if (StringUtils.isNotEmpty(discountAmount)) {
            discountInfoContainer.setVisibility(View.VISIBLE);
            // Wraps the amount in the discount format string instead of showing it bare.
            String discountCostText =
                    getString(R.string.post_checkout_receipt_discount_format, discountAmount);
            discountCost.setText(discountCostText);
        } else {
            discountInfoContainer.setVisibility(View.GONE);
        }
    }

    private void showAppliedServiceFee(final int originalServiceFee, final int finalServiceFee, String originalServiceFeeDisplayString, String finalServiceFeeDisplayString) {
        // The listener is attached again on each call and replaces the previous one.
        serviceFeeIcon.setOnClickListener(v -> showServiceFeeDescription());
        // Example: original 299 and final 199 show the original display string struck through,
        // next to the final display string in black.
        if (finalServiceFee < originalServiceFee) {
            serviceOriginalCost.setVisibility(View.VISIBLE);
            serviceOriginalCost.setText(originalServiceFeeDisplayString);
            // The strike-through bit is ORed into the current flags, so other paint flags on the
            // view are kept.
            serviceOriginalCost.setPaintFlags(serviceOriginalCost.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            serviceOriginalCost.setVisibility(View.GONE);
        }
        // A final fee of 0 hides the whole service fee row.
        if (finalServiceFee == 0) {
            serviceFeeContainer.setVisibility(View.GONE);
            serviceFeeCost.setTextColor(ContextCompat.getColor(this, R.color.black));
            serviceFeeCost.setText(R.string.delivery_free);
        } else {
            serviceFeeContainer.setVisibility(View.VISIBLE);
            serviceFeeCost.setTextColor(ContextCompat.getColor(this, R.color.black));
            serviceFeeCost.setText(finalServiceFeeDisplayString);
        }
    }

    private void showMinOrderFee(String minOrderFeeAmount) {
        if (StringUtils.isNotEmpty(minOrderFeeAmount)) {
            extraOrderFeeContainer.setVisibility(View.VISIBLE);
            extraOrderFeeCost.setText(minOrderFeeAmount);
            // The description listener is attached only when the fee row is shown.
            extraOrderFeeIcon.setOnClickListener(v -> showMinOrderFeeDescription());
        } else {
            extraOrderFeeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Example: original 399 with fee 0 shows 399 struck through and the free text in green, while
     * original 0 with fee 299 shows only 299, formatted in black.
     */
    private void showDeliveryFee(int originalDeliveryFee, int deliveryFee) {
        if (deliveryFee < originalDeliveryFee) {
            deliveryOriginalCost.setVisibility(View.VISIBLE);
            // Even on the new-fee path, the currency comes from the cart's delivery fee monetary
            // fields.
            deliveryOriginalCost.setText(CurrencyUtils.formatCurrencyAmountToString(originalDeliveryFee,
                    orderCart.getDeliveryFeeMonetaryFields().getCurrency(),
                    getString(R.string.delivery_free), Locale.getDefault()));
            deliveryOriginalCost.setPaintFlags(deliveryCost.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            deliveryOriginalCost.setVisibility(View.GONE);
        }
        if (deliveryFee == 0) {
            // A zero fee is shown as the free text in green instead of a formatted amount.
            deliveryCost.setTextColor(ContextCompat.getColor(this, R.color.DD_GREEN));
            deliveryCost.setText(R.string.delivery_free);
        } else {
            deliveryCost.setTextColor(ContextCompat.getColor(this, R.color.black));
            deliveryCost.setText(CurrencyUtils.formatCurrencyAmountToString(deliveryFee,
                    orderCart.getDeliveryFeeMonetaryFields().getCurrency(),
                    getString(R.string.delivery_free), Locale.getDefault()));
        }
    }

    private void showTip(String tipAmount) {
        // Same rule as the other optional rows: empty or null hides the row, and anything else
        // shows it.
        if (StringUtils.isEmpty(tipAmount)) {
            tipCostContainer.setVisibility(View.GONE);
        } else {
            tipCostContainer.setVisibility(View.VISIBLE);
            tipCostTextView.setText(tipAmount);
        }
    }

    private void showRefund(String refundedAmount) {
        if (StringUtils.isEmpty(refundedAmount)) {
            refundContainer.setVisibility(View.GONE);
        } else {
            refundContainer.setVisibility(View.VISIBLE);
            // The amount is placed inside the refund format string.
            refundTextView.setText(
                    getString(R.string.post_checkout_receipt_refund_format, refundedAmount));
        }
    }

    private void showTotalCost(int totalAmountCents) {
        // Formatted in the subtotal's currency with the current default locale.
        totalCost.setText(CurrencyUtils.formatCurrencyAmountToString(totalAmountCents,
                orderCart.getSubtotalMonetaryFields()
                        .getCurrency(), null, Locale.getDefault()));
    }

    private void showCredit(String creditAmount) {
        if (StringUtils.isEmpty(creditAmount)) {
            ddCreditContainer.setVisibility(View.GONE);
        } else {
            ddCreditContainer.setVisibility(View.VISIBLE);
            // The amount is placed inside the credit-applied text.
            ddCreditTextView.setText(getString(R.string.receipt_credit_applied_text, creditAmount));
        }
    }

    private void showReorderButton(boolean show) {
        reorderButton.setVisibility(View.GONE);
        reorderButton.setEnabled(show);
    }


    private void showServiceFeeDescription() {
        String message;
        // Unlike refreshUi, this checks only the service rate details, so when other details are
        // null the dialog message can come from the new source while the amounts came from the old
        // fields.
        if (experimentManager.shouldUseNewOrderCartFees() && orderCart.getServiceRateDetails() != null) {
            message = orderCart.getServiceRateDetails()
                    .getMessage();
        } else {
            message = orderCart.getServiceRateMessage();
        }
        DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.service_fee),
                message)
                .show();
    }

    private void showMinOrderFeeDescription() {
        // The dialog is built from the whole cart stored in the field.
        DDAlertDialogCreator.createMinOrderFeeDialog(this, orderCart)
                .show();
    }

    @Override
    public void showFetchOrderCartFailMessage(final String errorMessage) {
        // Forwards the presenter's error text to the shared error dialog.
        showSimpleErrorDialog(errorMessage);
    }

    @Override public void showLoadingIndicator(final boolean shouldShow) {
        getProgressDialog().show();
    }

    @Override public void hideLoadingIndicator() {
        dismissProgress();
    }

    /**
     * Builds the flat row list: for each order, an optional name header followed by one row per
     * item.
     */
    private List<AbstractFlexibleItem> getOrderCartItems(final PostCheckoutOrderCart orderCart) {
        final List<AbstractFlexibleItem> orderCartItems = new ArrayList<>();

        if (orderCart.getStoreOrderCart() != null) {
            List<Order> orders = orderCart.getStoreOrderCart().getOrders();

            // Move the current user's order to the top of the list
            for (int i = 0; i < orders.size(); i++) {
                // Only the first matching order moves, and remove then add keeps the others in
                // order; for example [A, B, C], with C belonging to the user, becomes [C, A, B].
                if (userManager.getCurrentUser() != null && orders.get(i) != null
                        && orders.get(i).consumer.id == userManager.getCurrentUser().id) {
                    orders.add(0, orders.remove(i));
                    break;
                }
            }

            for (final Order order : orders) {
                // Null orders and orders with no items add no rows, not even a name header.
                if (order == null || order.getOrderItems() == null || order.getOrderItems().length == 0) {
                    continue;
                }

                // Group carts put the consumer's name before that consumer's items; other carts
                // list the items only.
                if (orderCart.isGroup()) {
                    orderCartItems.add(new OrderCreatorNameItem(order.consumer));
                }

                for (final OrderItem orderItem : order.getOrderItems()) {
                    orderCartItems.add(new OrderCartItem(orderItem, priceManager));
                }
            }
        }

        // Stays empty when the cart has no store order cart.
        return orderCartItems;
    }
}
