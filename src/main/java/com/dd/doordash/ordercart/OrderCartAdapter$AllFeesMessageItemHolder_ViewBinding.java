/*
 * Connects an AllFeesMessageItemHolder to its inflated row. The constructor finds the message
 * TextView in the source view and stores it in the holder, and unbind clears it again.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartAdapter$AllFeesMessageItemHolder_ViewBinding implements Unbinder {
  private OrderCartAdapter.AllFeesMessageItemHolder target;

  public OrderCartAdapter$AllFeesMessageItemHolder_ViewBinding(
      OrderCartAdapter.AllFeesMessageItemHolder target, View source) {
    this.target = target;

    target.allFeesMessageTextView = Utils.findRequiredViewAsType(source, R.id.all_fees_message_text_view, "field 'allFeesMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartAdapter.AllFeesMessageItemHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFeesMessageTextView = null;
  }
}
