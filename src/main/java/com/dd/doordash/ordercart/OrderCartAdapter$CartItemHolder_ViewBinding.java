/*
 * Binds the eight views of one cart item row into a CartItemHolder when the holder calls
 * ButterKnife.bind, and nulls them in unbind. Each lookup fails with the quoted field name if the
 * layout lacks the id.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartAdapter$CartItemHolder_ViewBinding implements Unbinder {
  private OrderCartAdapter.CartItemHolder target;

  public OrderCartAdapter$CartItemHolder_ViewBinding(OrderCartAdapter.CartItemHolder target,
      View source) {
    this.target = target;

    // The holder only attaches tap and long-press listeners to this view, so it is fetched without
    // a cast.
    target.cartItemLayout = Utils.findRequiredView(source, R.id.cartItemLayout, "field 'cartItemLayout'");
    target.cartItemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.cartItemQuantityTextView, "field 'cartItemQuantityTextView'", TextView.class);
    target.cartItemNameTextView = Utils.findRequiredViewAsType(source, R.id.cartItemNameTextView, "field 'cartItemNameTextView'", TextView.class);
    target.cartItemPriceTextView = Utils.findRequiredViewAsType(source, R.id.cartItemPriceTextView, "field 'cartItemPriceTextView'", TextView.class);
    target.cartItemSelectCheckbox = Utils.findRequiredViewAsType(source, R.id.cartItemSelectCheckbox, "field 'cartItemSelectCheckbox'", CheckBox.class);
    // The id cart_item_options fills the holder field named linearLayout. The holder empties and
    // refills this container's children on each bind.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_options, "field 'linearLayout'", LinearLayout.class);
    target.cartItemCategoryName = Utils.findRequiredViewAsType(source, R.id.cart_item_category_name, "field 'cartItemCategoryName'", TextView.class);
    target.preferenceOptionTextView = Utils.findRequiredViewAsType(source, R.id.preferenceOption, "field 'preferenceOptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartAdapter.CartItemHolder target = this.target;
    // After the first unbind the target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItemLayout = null;
    target.cartItemQuantityTextView = null;
    target.cartItemNameTextView = null;
    target.cartItemPriceTextView = null;
    target.cartItemSelectCheckbox = null;
    target.linearLayout = null;
    target.cartItemCategoryName = null;
    target.preferenceOptionTextView = null;
  }
}
