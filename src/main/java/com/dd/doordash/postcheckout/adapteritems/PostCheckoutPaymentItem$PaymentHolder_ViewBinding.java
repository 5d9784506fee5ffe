/*
 * Finds the title and subtitle text views of a payment row holder by id and releases them on
 * unbind. A lookup throws when a view is missing or has the wrong type. A second unbind throws
 * because the first one clears the target.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutPaymentItem$PaymentHolder_ViewBinding implements Unbinder {
  private PostCheckoutPaymentItem.PaymentHolder target;

  public PostCheckoutPaymentItem$PaymentHolder_ViewBinding(
      PostCheckoutPaymentItem.PaymentHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.payment_method_title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.payment_method_subtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutPaymentItem.PaymentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees the bindings as already
    // gone.
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
