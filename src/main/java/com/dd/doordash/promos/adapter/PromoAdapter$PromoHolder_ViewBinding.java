/*
 * Binds the title and description views of one promo row to a PromoHolder, throwing at bind time
 * if either is missing or has the wrong type. Unbind nulls both fields, and a second unbind is
 * rejected with an exception.
 */
package com.dd.doordash.promos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PromoAdapter$PromoHolder_ViewBinding implements Unbinder {
  private PromoAdapter.PromoHolder target;

  public PromoAdapter$PromoHolder_ViewBinding(PromoAdapter.PromoHolder target, View source) {
    this.target = target;

    target.promoTitle = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'promoTitle'", TextView.class);
    target.promoDescription = Utils.findRequiredViewAsType(source, R.id.promo_description, "field 'promoDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoAdapter.PromoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoTitle = null;
    target.promoDescription = null;
  }
}
