/*
 * Binds a StoreViewHolder's cover image and promotion callout after the parent binding has bound
 * the fields it declares. unbind reverses this in the opposite order: it clears this class's two
 * fields, then calls the parent's unbind.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dd.doordash.merchant.MerchantFlexibleHolder_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class StoreViewHolder_ViewBinding extends MerchantFlexibleHolder_ViewBinding {
  private StoreViewHolder target;

  public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.merchant_cover_image = Utils.findRequiredViewAsType(source, R.id.merchant_cover_image, "field 'merchant_cover_image'", SimpleDraweeView.class);
    target.promotionCallout = Utils.findRequiredViewAsType(source, R.id.promotion_callout, "field 'promotionCallout'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at once instead of clearing the
    // fields twice.
    this.target = null;

    target.merchant_cover_image = null;
    target.promotionCallout = null;

    super.unbind();
  }
}
