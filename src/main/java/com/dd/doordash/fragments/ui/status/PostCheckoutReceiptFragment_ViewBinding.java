/*
 * Connects the receipt fragment's annotated view fields to an inflated layout, and later
 * disconnects them. The constructor looks up each field's view by resource id under the given root
 * view, and checks the class when the field is a specific widget type. unbind drops the reference
 * to the fragment and nulls the same fields, so the fragment no longer holds the views. Each
 * binding object can be unbound once; a second call throws.
 */
package com.dd.doordash.fragments.ui.status;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PostCheckoutReceiptFragment target;

  /**
   * Must run after the layout is inflated, since every lookup searches under source.
   */
  public PostCheckoutReceiptFragment_ViewBinding(PostCheckoutReceiptFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the layout, or the view is not of the
    // requested class, ButterKnife throws an IllegalStateException that names the field from the
    // description string.
    target.summaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_recycler_view, "field 'summaryRecyclerView'", RecyclerView.class);
    target.orderSummaryPaymentInfo = Utils.findRequiredViewAsType(source, R.id.order_summary_payment_info, "field 'orderSummaryPaymentInfo'", TextView.class);
    target.subtotalLabel = Utils.findRequiredViewAsType(source, R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    target.subtotalCost = Utils.findRequiredViewAsType(source, R.id.subtotal_cost, "field 'subtotalCost'", TextView.class);
    target.subtotalContainer = Utils.findRequiredViewAsType(source, R.id.subtotal_container, "field 'subtotalContainer'", RelativeLayout.class);
    target.taxesCost = Utils.findRequiredViewAsType(source, R.id.taxes_cost, "field 'taxesCost'", TextView.class);
    target.deliveryLabel = Utils.findRequiredViewAsType(source, R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.deliveryCost = Utils.findRequiredViewAsType(source, R.id.delivery_cost, "field 'deliveryCost'", TextView.class);
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCost'", TextView.class);
    // Fields declared as plain View use the untyped lookup, which checks only that a view with the
    // id exists.
    target.discountInfoContainer = Utils.findRequiredView(source, R.id.discount_info_container, "field 'discountInfoContainer'");
    target.discountCost = Utils.findRequiredViewAsType(source, R.id.discount_cost, "field 'discountCost'", TextView.class);
    target.taxesContainer = Utils.findRequiredViewAsType(source, R.id.taxes_container, "field 'taxesContainer'", RelativeLayout.class);
    target.deliveryContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'deliveryContainer'", RelativeLayout.class);
    target.totalContainer = Utils.findRequiredViewAsType(source, R.id.total_container, "field 'totalContainer'", RelativeLayout.class);
    target.deliveryOriginalCost = Utils.findRequiredViewAsType(source, R.id.delivery_original_cost, "field 'deliveryOriginalCost'", TextView.class);
    target.tipInfoContainer = Utils.findRequiredViewAsType(source, R.id.tip_info_container, "field 'tipInfoContainer'", RelativeLayout.class);
    target.tipCost = Utils.findRequiredViewAsType(source, R.id.tip_cost, "field 'tipCost'", TextView.class);
    target.extraOrderFeeContainer = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_container, "field 'extraOrderFeeContainer'", RelativeLayout.class);
    target.extraOrderFeeCost = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_cost, "field 'extraOrderFeeCost'", TextView.class);
    target.serviceFeeCost = Utils.findRequiredViewAsType(source, R.id.service_fee_cost, "field 'serviceFeeCost'", TextView.class);
    target.serviceOriginalCost = Utils.findRequiredViewAsType(source, R.id.service_original_cost, "field 'serviceOriginalCost'", TextView.class);
    target.serviceFeeIcon = Utils.findRequiredViewAsType(source, R.id.service_fee_icon, "field 'serviceFeeIcon'", ImageView.class);
    target.extraOrderFeeIcon = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_icon, "field 'extraOrderFeeIcon'", ImageView.class);
    target.serviceFeeContainer = Utils.findRequiredViewAsType(source, R.id.service_fee_container, "field 'serviceFeeContainer'", RelativeLayout.class);
    target.surgeIcon = Utils.findRequiredView(source, R.id.surge_icon, "field 'surgeIcon'");
    target.allFeesMessageTextView = Utils.findRequiredViewAsType(source, R.id.all_fees_message_text_view, "field 'allFeesMessageTextView'", TextView.class);
    target.orderSummaryDetails = Utils.findRequiredView(source, R.id.order_summary_details, "field 'orderSummaryDetails'");
  }

  /**
   * Releases the views held by the fragment so they can be collected after its view is gone.
   */
  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields are, so the null check
    // catches any second call before anything is touched.
    PostCheckoutReceiptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same 27 fields the constructor assigned. A field added to one list but not the
    // other would either stay unbound or keep its view after unbinding.
    target.summaryRecyclerView = null;
    target.orderSummaryPaymentInfo = null;
    target.subtotalLabel = null;
    target.subtotalCost = null;
    target.subtotalContainer = null;
    target.taxesCost = null;
    target.deliveryLabel = null;
    target.deliveryCost = null;
    target.totalCost = null;
    target.discountInfoContainer = null;
    target.discountCost = null;
    target.taxesContainer = null;
    target.deliveryContainer = null;
    target.totalContainer = null;
    target.deliveryOriginalCost = null;
    target.tipInfoContainer = null;
    target.tipCost = null;
    target.extraOrderFeeContainer = null;
    target.extraOrderFeeCost = null;
    target.serviceFeeCost = null;
    target.serviceOriginalCost = null;
    target.serviceFeeIcon = null;
    target.extraOrderFeeIcon = null;
    target.serviceFeeContainer = null;
    target.surgeIcon = null;
    target.allFeesMessageTextView = null;
    target.orderSummaryDetails = null;
  }
}
