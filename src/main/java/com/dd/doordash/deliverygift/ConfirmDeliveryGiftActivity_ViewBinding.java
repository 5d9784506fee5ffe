/*
 * Assigns ConfirmDeliveryGiftActivity's continue button, dollar image and gift text fields from
 * views found by id in a root view, and sets them back to null in unbind. A missing view, or one
 * of the wrong type, makes findRequiredViewAsType fail, and its message names the field.
 */
package com.dd.doordash.deliverygift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ConfirmDeliveryGiftActivity_ViewBinding implements Unbinder {
  private ConfirmDeliveryGiftActivity target;

  public ConfirmDeliveryGiftActivity_ViewBinding(ConfirmDeliveryGiftActivity target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", TextView.class);
    target.dollarImage = Utils.findRequiredViewAsType(source, R.id.delivery_gift_dollar_image, "field 'dollarImage'", ImageView.class);
    target.freeGiftText = Utils.findRequiredViewAsType(source, R.id.a_free_gift_text, "field 'freeGiftText'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDeliveryGiftActivity target = this.target;
    // A second unbind throws because target is already null; the local copy lets the fields be
    // cleared after the stored reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.dollarImage = null;
    target.freeGiftText = null;
  }
}
