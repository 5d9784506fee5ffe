/*
 * Finds the single rate-order button of its holder by id and clears it on unbind. A missing or
 * mistyped view throws during binding, and a second unbind throws.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutRateOrderItem$RateOrderViewHolder_ViewBinding implements Unbinder {
  private PostCheckoutRateOrderItem.RateOrderViewHolder target;

  public PostCheckoutRateOrderItem$RateOrderViewHolder_ViewBinding(
      PostCheckoutRateOrderItem.RateOrderViewHolder target, View source) {
    this.target = target;

    target.rateOrderButton = Utils.findRequiredViewAsType(source, R.id.rate_order_button, "field 'rateOrderButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutRateOrderItem.RateOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeated unbind fails at the null check.
    this.target = null;

    target.rateOrderButton = null;
  }
}
