/*
 * Attaches the twenty views of the cart's price-breakdown row to a CartDetailHolder, and later
 * detaches them. The holder's constructor calls ButterKnife.bind, which runs this constructor, so
 * every field is filled before the holder sets visibility and click handlers on them. unbind nulls
 * the same fields and drops the holder reference, so the binding no longer reaches the holder.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartAdapter$CartDetailHolder_ViewBinding implements Unbinder {
  private OrderCartAdapter.CartDetailHolder target;

  public OrderCartAdapter$CartDetailHolder_ViewBinding(OrderCartAdapter.CartDetailHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The library reports
    // the quoted field name when the id is absent or the view has another type, so a layout
    // missing any of these ids fails here rather than at first use.
    target.subtotalLabel = Utils.findRequiredViewAsType(source, R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    target.subtotalCost = Utils.findRequiredViewAsType(source, R.id.subtotal_cost, "field 'subtotalCost'", TextView.class);
    target.subtotalContainer = Utils.findRequiredViewAsType(source, R.id.subtotal_container, "field 'subtotalContainer'", RelativeLayout.class);
    target.deliveryLabel = Utils.findRequiredViewAsType(source, R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.deliveryCost = Utils.findRequiredViewAsType(source, R.id.delivery_cost, "field 'deliveryCost'", TextView.class);
    // The holder only shows or hides discountInfoContainer and surgeIcon, so they are fetched as
    // plain View without a cast.
    target.discountInfoContainer = Utils.findRequiredView(source, R.id.discount_info_container, "field 'discountInfoContainer'");
    target.discountCost = Utils.findRequiredViewAsType(source, R.id.discount_cost, "field 'discountCost'", TextView.class);
    target.taxesContainer = Utils.findRequiredViewAsType(source, R.id.taxes_container, "field 'taxesContainer'", RelativeLayout.class);
    target.taxesCost = Utils.findRequiredViewAsType(source, R.id.taxes_cost, "field 'taxesCost'", TextView.class);
    target.taxAndFeesContainer = Utils.findRequiredViewAsType(source, R.id.combined_tax_and_fees_container, "field 'taxAndFeesContainer'", RelativeLayout.class);
    target.taxAndFeesCost = Utils.findRequiredViewAsType(source, R.id.combined_tax_and_fees_cost_final, "field 'taxAndFeesCost'", TextView.class);
    target.taxAndFeesDiscount = Utils.findRequiredViewAsType(source, R.id.combined_tax_and_fees_cost_discount, "field 'taxAndFeesDiscount'", TextView.class);
    target.deliveryContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'deliveryContainer'", RelativeLayout.class);
    target.deliveryOriginalCost = Utils.findRequiredViewAsType(source, R.id.delivery_original_cost, "field 'deliveryOriginalCost'", TextView.class);
    target.extraOrderFeeContainer = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_container, "field 'extraOrderFeeContainer'", RelativeLayout.class);
    target.extraOrderFeeCost = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_cost, "field 'extraOrderFeeCost'", TextView.class);
    target.extraOrderFeeIcon = Utils.findRequiredViewAsType(source, R.id.extra_order_fee_icon, "field 'extraOrderFeeIcon'", ImageView.class);
    target.surgeIcon = Utils.findRequiredView(source, R.id.surge_icon, "field 'surgeIcon'");
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCost'", TextView.class);
    target.tipInfoContainer = Utils.findRequiredViewAsType(source, R.id.tip_info_container, "field 'tipInfoContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a repeated unbind hits the
    // null check and throws.
    OrderCartAdapter.CartDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added to one list has to be
    // added to the other.
    target.subtotalLabel = null;
    target.subtotalCost = null;
    target.subtotalContainer = null;
    target.deliveryLabel = null;
    target.deliveryCost = null;
    target.discountInfoContainer = null;
    target.discountCost = null;
    target.taxesContainer = null;
    target.taxesCost = null;
    target.taxAndFeesContainer = null;
    target.taxAndFeesCost = null;
    target.taxAndFeesDiscount = null;
    target.deliveryContainer = null;
    target.deliveryOriginalCost = null;
    target.extraOrderFeeContainer = null;
    target.extraOrderFeeCost = null;
    target.extraOrderFeeIcon = null;
    target.surgeIcon = null;
    target.totalCost = null;
    target.tipInfoContainer = null;
  }
}
