/*
 * Assigns ClaimDeliveryGiftActivity's two button fields from views found by id in a root view, and
 * sets them back to null in unbind. findRequiredViewAsType fails if a view is missing or has
 * another type, and the field text goes into that error.
 */
package com.dd.doordash.deliverygift;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ClaimDeliveryGiftActivity_ViewBinding implements Unbinder {
  private ClaimDeliveryGiftActivity target;

  public ClaimDeliveryGiftActivity_ViewBinding(ClaimDeliveryGiftActivity target, View source) {
    this.target = target;

    target.viewYourGiftButton = Utils.findRequiredViewAsType(source, R.id.view_your_gift_button, "field 'viewYourGiftButton'", TextView.class);
    target.termsAndConditionsButton = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimDeliveryGiftActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewYourGiftButton = null;
    target.termsAndConditionsButton = null;
  }
}
