/*
 * Binds the promo label and promo value TextViews of the promo row into a CartPromoCodeHolder, and
 * nulls both in unbind.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartAdapter$CartPromoCodeHolder_ViewBinding implements Unbinder {
  private OrderCartAdapter.CartPromoCodeHolder target;

  public OrderCartAdapter$CartPromoCodeHolder_ViewBinding(
      OrderCartAdapter.CartPromoCodeHolder target, View source) {
    this.target = target;

    // The id promo_code_title feeds the field named promoCodeText. The holder switches this
    // label's text depending on whether a promotion is applied.
    target.promoCodeText = Utils.findRequiredViewAsType(source, R.id.promo_code_title, "field 'promoCodeText'", TextView.class);
    target.promoCodeValue = Utils.findRequiredViewAsType(source, R.id.promo_code_value, "field 'promoCodeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartAdapter.CartPromoCodeHolder target = this.target;
    // Repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoCodeText = null;
    target.promoCodeValue = null;
  }
}
