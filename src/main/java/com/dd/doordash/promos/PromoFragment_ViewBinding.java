/*
 * Binds the views of the promo fragment's layout to the fragment's fields by id, and clears them
 * again on unbind. Each lookup is required: a missing id, or a view of the wrong type, fails at
 * bind time with a message naming the field. The binding holds the fragment as its target until
 * unbind, which nulls every bound field and may be called only once.
 */
package com.dd.doordash.promos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PromoFragment_ViewBinding implements Unbinder {
  private PromoFragment target;

  public PromoFragment_ViewBinding(PromoFragment target, View source) {
    this.target = target;

    target.promoRecyclerView = Utils.findRequiredViewAsType(source, R.id.promo_recycler_view, "field 'promoRecyclerView'", RecyclerView.class);
    target.activePromoTextView = Utils.findRequiredViewAsType(source, R.id.active_promo, "field 'activePromoTextView'", TextView.class);
    target.removePromoTextView = Utils.findRequiredViewAsType(source, R.id.remove_promo, "field 'removePromoTextView'", TextView.class);
    // Bound as a plain View, so no type check applies to this field.
    target.appliedPromoView = Utils.findRequiredView(source, R.id.applied_promo_view, "field 'appliedPromoView'");
    target.promoUserInputEditText = Utils.findRequiredViewAsType(source, R.id.promo_user_input, "field 'promoUserInputEditText'", EditText.class);
    target.availablePromotionsLayout = Utils.findRequiredViewAsType(source, R.id.available_promotions_layout, "field 'availablePromotionsLayout'", LinearLayout.class);
    target.appliedPromoTitle = Utils.findRequiredViewAsType(source, R.id.active_promo_title, "field 'appliedPromoTitle'", TextView.class);
    target.appliedPromoDescription = Utils.findRequiredViewAsType(source, R.id.active_promo_description, "field 'appliedPromoDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoRecyclerView = null;
    target.activePromoTextView = null;
    target.removePromoTextView = null;
    target.appliedPromoView = null;
    target.promoUserInputEditText = null;
    target.availablePromotionsLayout = null;
    target.appliedPromoTitle = null;
    target.appliedPromoDescription = null;
  }
}
