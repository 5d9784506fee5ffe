/*
 * Wires the order creator's name TextView from an inflated row into its holder's field, and clears
 * that field again on unbind.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCreatorNameItem$OrderCreatorNameItemHolder_ViewBinding implements Unbinder {
  private OrderCreatorNameItem.OrderCreatorNameItemHolder target;

  public OrderCreatorNameItem$OrderCreatorNameItemHolder_ViewBinding(
      OrderCreatorNameItem.OrderCreatorNameItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change fails here at bind time rather than later.
    target.orderCreatorNameTextView = Utils.findRequiredViewAsType(source, R.id.order_creator_name_text_view, "field 'orderCreatorNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCreatorNameItem.OrderCreatorNameItemHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCreatorNameTextView = null;
  }
}
