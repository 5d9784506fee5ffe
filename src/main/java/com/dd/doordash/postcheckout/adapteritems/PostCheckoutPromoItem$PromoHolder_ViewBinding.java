/*
 * Finds the title, description and claim views of a promo row holder, and nulls them on unbind.
 * The claim button is looked up as a TextView, so any TextView subclass in the layout fits. A
 * missing id or a view of another type throws at bind time.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutPromoItem$PromoHolder_ViewBinding implements Unbinder {
  private PostCheckoutPromoItem.PromoHolder target;

  public PostCheckoutPromoItem$PromoHolder_ViewBinding(PostCheckoutPromoItem.PromoHolder target,
      View source) {
    this.target = target;

    target.promoTitleText = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'promoTitleText'", TextView.class);
    target.promoDescriptionText = Utils.findRequiredViewAsType(source, R.id.promo_description, "field 'promoDescriptionText'", TextView.class);
    target.promoClaimButton = Utils.findRequiredViewAsType(source, R.id.promo_claim, "field 'promoClaimButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutPromoItem.PromoHolder target = this.target;
    // Guards against a second unbind; the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoTitleText = null;
    target.promoDescriptionText = null;
    target.promoClaimButton = null;
  }
}
