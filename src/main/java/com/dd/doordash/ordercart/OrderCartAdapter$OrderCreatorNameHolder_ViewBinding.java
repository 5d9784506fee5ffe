/*
 * Binds the single name TextView of a group-order header row into an OrderCreatorNameHolder, and
 * clears it in unbind.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartAdapter$OrderCreatorNameHolder_ViewBinding implements Unbinder {
  private OrderCartAdapter.OrderCreatorNameHolder target;

  public OrderCartAdapter$OrderCreatorNameHolder_ViewBinding(
      OrderCartAdapter.OrderCreatorNameHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the inflated header layout lacks this id.
    target.orderCreatorNameTextView = Utils.findRequiredViewAsType(source, R.id.order_creator_name_text_view, "field 'orderCreatorNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartAdapter.OrderCreatorNameHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCreatorNameTextView = null;
  }
}
