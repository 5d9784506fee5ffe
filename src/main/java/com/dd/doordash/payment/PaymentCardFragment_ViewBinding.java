/*
 * Looks up each of the fragment's bound view ids in the inflated view and assigns the result, cast
 * to the field's type, to the matching fragment field; the library helper raises an error naming
 * the field when a view is missing or has another type. unbind clears those fields again and may
 * run only once.
 */
package com.dd.doordash.payment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PaymentCardFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the fields to clear.
   */
  private PaymentCardFragment target;

  public PaymentCardFragment_ViewBinding(PaymentCardFragment target, View source) {
    this.target = target;

    target.creditCardImageView = Utils.findRequiredViewAsType(source, R.id.creditCardImageView, "field 'creditCardImageView'", ImageView.class);
    target.creditCardCVVTextView = Utils.findRequiredViewAsType(source, R.id.creditCardCVVTextView, "field 'creditCardCVVTextView'", EditText.class);
    target.ccTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cc_text_input_layout, "field 'ccTextInputLayout'", TextInputLayout.class);
    target.creditCardMonthTextView = Utils.findRequiredViewAsType(source, R.id.creditCardMonthTextView, "field 'creditCardMonthTextView'", EditText.class);
    target.creditCardYearTextView = Utils.findRequiredViewAsType(source, R.id.creditCardYearTextView, "field 'creditCardYearTextView'", EditText.class);
    target.creditCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.creditCardNumberTextView, "field 'creditCardNumberTextView'", EditText.class);
    target.creditCardZipTextView = Utils.findRequiredViewAsType(source, R.id.creditCardZipTextView, "field 'creditCardZipTextView'", EditText.class);
    target.addCardButton = Utils.findRequiredViewAsType(source, R.id.addCardButton, "field 'addCardButton'", RelativeLayout.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentCardFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which the null checks in its watchers and in
    // setCardImage test for.
    target.creditCardImageView = null;
    target.creditCardCVVTextView = null;
    target.ccTextInputLayout = null;
    target.creditCardMonthTextView = null;
    target.creditCardYearTextView = null;
    target.creditCardNumberTextView = null;
    target.creditCardZipTextView = null;
    target.addCardButton = null;
    target.camera = null;
  }
}
