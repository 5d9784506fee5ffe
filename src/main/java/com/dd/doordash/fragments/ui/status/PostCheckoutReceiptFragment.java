/*
 * Shows the receipt for a placed order cart: a list of cart items, then rows for subtotal, tax,
 * discount, delivery, service and minimum-order fees, tip, total and payment method. The fragment
 * is a passive view for an injected presenter. The presenter gets the cart id from the arguments
 * set by newInstance, then pushes formatted strings and fee amounts back through the show methods.
 * The presenter is subscribed only between onResume and onPause, so its updates reach the widgets
 * only while the fragment is resumed. Each optional row is shown or collapsed on every call,
 * depending on whether its text is empty.
 */
package com.dd.doordash.fragments.ui.status;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.presenters.PostCheckoutReceiptPresenter;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The show methods only set widgets, so the presenter decides which values and rows appear; the
 * fragment keeps no order data of its own beyond the adapter's items.
 */
public class PostCheckoutReceiptFragment extends BaseFragment implements PostCheckoutReceiptPresenter.PostCheckoutReceiptView {
    /***************************** UI Mapping *******************************/
    @BindView(R.id.summary_recycler_view)
    protected RecyclerView summaryRecyclerView;
    @BindView(R.id.order_summary_payment_info)
    TextView orderSummaryPaymentInfo;
    @BindView(R.id.subtotal_label)
    TextView subtotalLabel;
    @BindView(R.id.subtotal_cost)
    TextView subtotalCost;
    @BindView(R.id.subtotal_container)
    RelativeLayout subtotalContainer;
    @BindView(R.id.taxes_cost)
    TextView taxesCost;
    @BindView(R.id.delivery_label)
    TextView deliveryLabel;
    @BindView(R.id.delivery_cost)
    TextView deliveryCost;
    @BindView(R.id.total_cost)
    TextView totalCost;
    @BindView(R.id.discount_info_container)
    View discountInfoContainer;
    @BindView(R.id.discount_cost)
    TextView discountCost;
    @BindView(R.id.taxes_container)
    RelativeLayout taxesContainer;
    @BindView(R.id.delivery_container)
    RelativeLayout deliveryContainer;
    @BindView(R.id.total_container)
    RelativeLayout totalContainer;
    @BindView(R.id.delivery_original_cost)
    TextView deliveryOriginalCost;

    @BindView(R.id.tip_info_container)
    RelativeLayout tipInfoContainer;
    @BindView(R.id.tip_cost)
    TextView tipCost;

    @BindView(R.id.extra_order_fee_container)
    RelativeLayout extraOrderFeeContainer;
    @BindView(R.id.extra_order_fee_cost)
    TextView extraOrderFeeCost;
    @BindView(R.id.service_fee_cost)
    TextView serviceFeeCost;
    @BindView(R.id.service_original_cost)
    TextView serviceOriginalCost;
    @BindView(R.id.service_fee_icon)
    ImageView serviceFeeIcon;
    @BindView(R.id.extra_order_fee_icon)
    ImageView extraOrderFeeIcon;
    @BindView(R.id.service_fee_container)
    RelativeLayout serviceFeeContainer;
    @BindView(R.id.surge_icon)
    View surgeIcon;
    @BindView(R.id.all_fees_message_text_view)
    TextView allFeesMessageTextView;
    @BindView(R.id.order_summary_details)
    View orderSummaryDetails;

    /***************************** Data Members *******************************/
    @Inject
    PostCheckoutReceiptPresenter presenter;

    /**
     * The adapter is created once in onCreate, so the same instance outlives any recreated view,
     * and initRecyclerView attaches it to each newly inflated list.
     */
    private FlexibleAdapter<AbstractFlexibleItem> orderCartAdapter;

    /**
     * Stores the cart id under the key that onCreateView reads back. A fragment built with the
     * bare constructor has no arguments, so getArguments() would return null there and the read
     * would throw.
     */
    public static PostCheckoutReceiptFragment newInstance(String cartId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent-order-cart-id-key", cartId);
        PostCheckoutReceiptFragment fragment = new PostCheckoutReceiptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCartAdapter = new FlexibleAdapter<>(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before initRecyclerView touches summaryRecyclerView,
        // and the presenter must be injected before setView and setCartId are called on it.
        View view = inflater.inflate(R.layout.fragment_specific_order_summary, container, false);
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);
        initRecyclerView();
        presenter.setView(this);
        // The cart id is set here, before onResume calls subscribe, so the presenter already has
        // it when subscribe runs.
        presenter.setCartId(getArguments().getString("intent-order-cart-id-key"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so each resume starts a fresh subscription and no
        // presenter callbacks are expected while paused.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        summaryRecyclerView.setLayoutManager(layoutManager);
        summaryRecyclerView.setAdapter(orderCartAdapter);
    }

    @Override
    public void showCartItemsList(List<AbstractFlexibleItem> cartItemList) {
        // Replaces the adapter's whole item list with the given one rather than appending to it.
        orderCartAdapter.updateDataSet(cartItemList);
    }

    @Override
    public void showOrderSummary() {
        orderSummaryDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubTotal(String subTotal) {
        subtotalCost.setText(subTotal);
    }

    @Override
    public void showTax(String tax) {
        // StringUtils.isNotEmpty treats null like "", so the presenter can pass either to hide the
        // whole tax row.
        if (StringUtils.isNotEmpty(tax)) {
            taxesContainer.setVisibility(View.VISIBLE);
            taxesCost.setText(tax);
        } else {
            taxesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReorderButton(boolean isActive) {
    }

    @Override
    public void showDiscount(String discount) {
        if (StringUtils.isNotEmpty(discount)) {
            discountInfoContainer.setVisibility(View.VISIBLE);
            // The amount is placed into a format resource, so the presenter passes only the
            // discount value, not the finished label.
            String discountWithPromo = getActivity().getString(R.string.post_checkout_receipt_discount_format, discount);
            discountCost.setText(discountWithPromo);
        } else {
            discountInfoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppliedServiceFee(int originalFee, int fee, String originalFeeText, String feeText) {
        // The integer amounts, not the texts, choose the layout. For example, originalFee 300 and
        // fee 200 shows originalFeeText struck through next to feeText. With fee 0, the later GONE
        // overrides this VISIBLE, so the row ends up hidden even though its cost text is set to
        // the free label.
        serviceFeeContainer.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated calls do not stack
        // handlers.
        serviceFeeIcon.setOnClickListener(view -> presenter.onServiceFeeIconClicked());
        if (fee < originalFee) {
            serviceOriginalCost.setVisibility(View.VISIBLE);
            serviceOriginalCost.setText(originalFeeText);
            // OR-ing with the current flags adds strike-through while keeping any paint flags
            // already set.
            serviceOriginalCost.setPaintFlags(serviceOriginalCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            serviceOriginalCost.setVisibility(View.GONE);
        }

        if (fee == 0) {
            serviceFeeContainer.setVisibility(View.GONE);
            serviceFeeCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            serviceFeeCost.setText(R.string.delivery_free);
        } else {
            serviceFeeCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            serviceFeeCost.setText(feeText);
        }
    }

    @Override
    public void showMinOrderFee(String minOrderFee) {
        // An empty or null value hides the minimum-order row, and the icon tap is wired to the
        // presenter only when the row is shown.
        if (StringUtils.isNotEmpty(minOrderFee)) {
            extraOrderFeeContainer.setVisibility(View.VISIBLE);
            extraOrderFeeCost.setText(minOrderFee);
            extraOrderFeeIcon.setOnClickListener(view -> presenter.onMinOrderFeeIconClicked());
        } else {
            extraOrderFeeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeliveryFee(int originalFee, int fee, String originalFeeText, String feeText) {
        // Same comparison as for the service fee. For example, originalFee 500 and fee 0 shows the
        // original text struck through and the cost as the free label in green. A fee equal to or
        // above the original hides the struck-through text. Unlike the service fee, the delivery
        // row stays visible at zero.
        if (fee < originalFee) {
            deliveryOriginalCost.setVisibility(View.VISIBLE);
            deliveryOriginalCost.setText(originalFeeText);
            deliveryOriginalCost.setPaintFlags(deliveryCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            deliveryOriginalCost.setVisibility(View.GONE);
        }
        if (fee == 0) {
            // Green marks a zero delivery fee. The else branch sets black again, so a view reused
            // after an earlier zero fee does not stay green.
            deliveryCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.DD_GREEN));
            deliveryCost.setText(R.string.delivery_free);
        } else {
            deliveryCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            deliveryCost.setText(feeText);
        }
    }

    @Override
    public void showTip(String tip) {
        if (StringUtils.isNotEmpty(tip)) {
            tipInfoContainer.setVisibility(View.VISIBLE);
            tipCost.setText(tip);
        } else {
            tipInfoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTotalCost(String total) {
        totalCost.setText(total);
    }

    @Override
    public void showServiceFeeDescription(String serviceFeeDescription) {
        // Opens a plain alert titled with the service fee string, with the presenter's text as its
        // message.
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(),
                getString(R.string.service_fee),
                serviceFeeDescription).show();
    }

    @Override
    public void showMinOrderFeeDescription(PostCheckoutOrderCart postCheckoutOrderCart) {
        // This dialog builds its content from the whole cart object rather than from a
        // preformatted string.
        DDAlertDialogCreator.createMinOrderFeeDialog(getActivity(), postCheckoutOrderCart).show();
    }

    @Override
    public void showAllFeesMessage(String allFeesMessage) {
        allFeesMessageTextView.setText(allFeesMessage);
    }

    @Override
    public void showPaymentInfoCash(String paymentInfo) {
        // Both payment-info methods write to the same text view through different format
        // resources, so the later call's text is the one shown.
        orderSummaryPaymentInfo.setVisibility(View.VISIBLE);
        orderSummaryPaymentInfo.setText(getActivity().getString(R.string.post_checkout_receipt_payment_info_cash, paymentInfo));
    }

    @Override
    public void showPaymentInfoGrabPay(String paymentInfo) {
        orderSummaryPaymentInfo.setVisibility(View.VISIBLE);
        orderSummaryPaymentInfo.setText(getActivity().getString(R.string.post_checkout_receipt_payment_info_grab_pay, paymentInfo));
    }

    @Override
    public void showProgress(String message) {
        // TextUtils.isEmpty treats null and "" alike, so both show the default progress dialog;
        // any other text becomes the dialog's message.
        if (TextUtils.isEmpty(message)) {
            getProgressDialog().show();
        } else {
            getProgressDialog(message).show();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showError(String message) {
        showSimpleErrorDialog(message);
    }
}
