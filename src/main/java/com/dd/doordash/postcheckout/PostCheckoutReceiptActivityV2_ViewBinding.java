/*
 * Connects the activity's view fields to views found under a root view and routes taps on the
 * credit button to onViewCreditClicked. The constructor looks up each required view by id,
 * checking the type where a specific class is declared, and keeps both the target and the button
 * so unbind can undo the work. unbind clears every view field on the target and removes the
 * button's listener. It can run only once, because the first call drops the target reference.
 */
package com.dd.doordash.postcheckout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutReceiptActivityV2_ViewBinding implements Unbinder {
  private PostCheckoutReceiptActivityV2 target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131297373;

  /**
   * The source must contain every listed id; Butter Knife's required lookups fail when a view is
   * missing or has the wrong type instead of returning null.
   */
  public PostCheckoutReceiptActivityV2_ViewBinding(PostCheckoutReceiptActivityV2 target, View source) {
    this.target = target;

    View view;
    target.receiptContainer = Utils.findRequiredViewAsType(source, R.id.receipt_container, "field 'receiptContainer'", ViewGroup.class);
    target.deliveryInfoTextView = Utils.findRequiredViewAsType(source, R.id.delivery_info, "field 'deliveryInfoTextView'", TextView.class);
    target.summaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_recycler_view, "field 'summaryRecyclerView'", RecyclerView.class);
    target.subtotalCost = Utils.findRequiredViewAsType(source, R.id.subtotal_cost, "field 'subtotalCost'", TextView.class);
    // Fields declared as plain View are fetched without a type check, while typed fields go
    // through findRequiredViewAsType.
    target.taxContainer = Utils.findRequiredView(source, R.id.taxes_container, "field 'taxContainer'");
    target.taxesCost = Utils.findRequiredViewAsType(source, R.id.taxes_cost, "field 'taxesCost'", TextView.class);
    target.deliveryCost = Utils.findRequiredViewAsType(source, R.id.delivery_cost, "field 'deliveryCost'", TextView.class);
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCost'", TextView.class);
    target.discountInfoContainer = Utils.findRequiredView(source, R.id.discount_info_container, "field 'discountInfoContainer'");
    target.discountCost = Utils.findRequiredViewAsType(source, R.id.discount_cost, "field 'discountCost'", TextView.class);
    target.deliveryOriginalCost = Utils.findRequiredViewAsType(source, R.id.delivery_original_cost, "field 'deliveryOriginalCost'", TextView.class);
    target.tipCostTextView = Utils.findRequiredViewAsType(source, R.id.tip_cost, "field 'tipCostTextView'", TextView.class);
    target.tipCostContainer = Utils.findRequiredView(source, R.id.tip_info_container, "field 'tipCostContainer'");
    target.extraOrderFeeContainer = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_container, "field 'extraOrderFeeContainer'", RelativeLayout.class);
    target.extraOrderFeeCost = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_cost, "field 'extraOrderFeeCost'", TextView.class);
    target.serviceFeeCost = Utils.findRequiredViewAsType(source, R.id.service_fee_cost, "field 'serviceFeeCost'", TextView.class);
    target.serviceFeeIcon = Utils.findRequiredViewAsType(source, R.id.service_fee_icon, "field 'serviceFeeIcon'", ImageView.class);
    target.serviceOriginalCost = Utils.findRequiredViewAsType(source, R.id.service_original_cost, "field 'serviceOriginalCost'", TextView.class);
    target.extraOrderFeeIcon = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_icon, "field 'extraOrderFeeIcon'", ImageView.class);
    target.serviceFeeContainer = Utils.findRequiredViewAsType(source, R.id.service_fee_container, "field 'serviceFeeContainer'", RelativeLayout.class);
    target.refundContainer = Utils.findRequiredViewAsType(source, R.id.refund_container, "field 'refundContainer'", RelativeLayout.class);
    target.refundTextView = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refundTextView'", TextView.class);
    target.ddCreditContainer = Utils.findRequiredViewAsType(source, R.id.dd_credit_container, "field 'ddCreditContainer'", ViewGroup.class);
    target.ddCreditTextView = Utils.findRequiredViewAsType(source, R.id.dd_credit_details, "field 'ddCreditTextView'", TextView.class);
    target.reorderButton = Utils.findRequiredView(source, R.id.summary_reorder, "field 'reorderButton'");
    // The method description only labels a lookup failure; the listener below is what calls
    // onViewCreditClicked on the captured target.
    view = Utils.findRequiredView(source, R.id.view_credit_button, "method 'onViewCreditClicked'");
    view2131297373 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap logs the event and opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCreditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PostCheckoutReceiptActivityV2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any later show method would
    // meet null fields.
    target.receiptContainer = null;
    target.deliveryInfoTextView = null;
    target.summaryRecyclerView = null;
    target.subtotalCost = null;
    target.taxContainer = null;
    target.taxesCost = null;
    target.deliveryCost = null;
    target.totalCost = null;
    target.discountInfoContainer = null;
    target.discountCost = null;
    target.deliveryOriginalCost = null;
    target.tipCostTextView = null;
    target.tipCostContainer = null;
    target.extraOrderFeeContainer = null;
    target.extraOrderFeeCost = null;
    target.serviceFeeCost = null;
    target.serviceFeeIcon = null;
    target.serviceOriginalCost = null;
    target.extraOrderFeeIcon = null;
    target.serviceFeeContainer = null;
    target.refundContainer = null;
    target.refundTextView = null;
    target.ddCreditContainer = null;
    target.ddCreditTextView = null;
    target.reorderButton = null;

    // The listener is removed through the stored button view, because the target has no field for
    // that button.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
  }
}
