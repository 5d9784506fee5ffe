/*
 * Binds the eight views of a payment list row into PaymentHolder's fields: name, last four digits,
 * expiration, the clickable item layout, the check icon, and the undo container with its text and
 * button. On unbind it nulls all eight fields again.
 */
package com.dd.doordash.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PaymentAdapter$PaymentHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.PaymentHolder target;

  public PaymentAdapter$PaymentHolder_ViewBinding(PaymentAdapter.PaymentHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The row layout must
    // therefore hold all eight ids, with these exact view classes.
    target.paymentNameTextView = Utils.findRequiredViewAsType(source, R.id.payment_name_text_view, "field 'paymentNameTextView'", TextView.class);
    target.lastFourDigitsTextView = Utils.findRequiredViewAsType(source, R.id.last_four_digits, "field 'lastFourDigitsTextView'", TextView.class);
    target.expirationDateTextView = Utils.findRequiredViewAsType(source, R.id.expiration_text_view, "field 'expirationDateTextView'", TextView.class);
    target.paymentItemLayout = Utils.findRequiredViewAsType(source, R.id.payment_item_layout, "field 'paymentItemLayout'", RelativeLayout.class);
    target.paymentCheckbox = Utils.findRequiredViewAsType(source, R.id.payment_checkbox, "field 'paymentCheckbox'", ImageView.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undo'", LinearLayout.class);
    target.undoText = Utils.findRequiredViewAsType(source, R.id.undo_text, "field 'undoText'", TextView.class);
    target.undoButton = Utils.findRequiredViewAsType(source, R.id.undo_button, "field 'undoButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing the stored target first makes a second unbind throw before any field is
    // touched.
    PaymentAdapter.PaymentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentNameTextView = null;
    target.lastFourDigitsTextView = null;
    target.expirationDateTextView = null;
    target.paymentItemLayout = null;
    target.paymentCheckbox = null;
    target.undo = null;
    target.undoText = null;
    target.undoButton = null;
  }
}
