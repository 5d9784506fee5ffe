/*
 * Binds the eight view fields of an OrderCartItem.ItemViewHolder to views under its row root, and
 * nulls them on unbind. ButterKnife.bind in the view holder's constructor reaches this
 * constructor, so every lookup happens when the holder is built.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OrderCartItem$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderCartItem.ItemViewHolder target;

  public OrderCartItem$ItemViewHolder_ViewBinding(OrderCartItem.ItemViewHolder target, View source) {
    this.target = target;

    // cartItemLayout stays an untyped View; the other lookups also check the view's class, and
    // each throws if its id is missing from source or the found view has the wrong type.
    target.cartItemLayout = Utils.findRequiredView(source, R.id.cartItemLayout, "field 'cartItemLayout'");
    target.cartItemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.cartItemQuantityTextView, "field 'cartItemQuantityTextView'", TextView.class);
    target.cartItemNameTextView = Utils.findRequiredViewAsType(source, R.id.cartItemNameTextView, "field 'cartItemNameTextView'", TextView.class);
    target.cartItemPriceTextView = Utils.findRequiredViewAsType(source, R.id.cartItemPriceTextView, "field 'cartItemPriceTextView'", TextView.class);
    target.cartItemSelectCheckbox = Utils.findRequiredViewAsType(source, R.id.cartItemSelectCheckbox, "field 'cartItemSelectCheckbox'", CheckBox.class);
    // The id cart_item_options feeds the field named linearLayout, which OrderCartItem fills with
    // option and instruction rows.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_options, "field 'linearLayout'", LinearLayout.class);
    target.cartItemCategoryName = Utils.findRequiredViewAsType(source, R.id.cart_item_category_name, "field 'cartItemCategoryName'", TextView.class);
    target.preferenceOptionTextView = Utils.findRequiredViewAsType(source, R.id.preferenceOption, "field 'preferenceOptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCartItem.ItemViewHolder target = this.target;
    // A second unbind throws here, and target is cleared first so the check holds for every later
    // call.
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
