/*
 * Wires the list holder's suggestedItemsLinearLayout to the view with id
 * suggested_items_linear_layout at construction and drops it again on unbind.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemSuggestedItemsItem$AddItemSuggestedItemsItemHolder_ViewBinding implements Unbinder {
  private AddItemSuggestedItemsItem.AddItemSuggestedItemsItemHolder target;

  public AddItemSuggestedItemsItem$AddItemSuggestedItemsItemHolder_ViewBinding(
      AddItemSuggestedItemsItem.AddItemSuggestedItemsItemHolder target, View source) {
    this.target = target;

    target.suggestedItemsLinearLayout = Utils.findRequiredViewAsType(source, R.id.suggested_items_linear_layout, "field 'suggestedItemsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddItemSuggestedItemsItem.AddItemSuggestedItemsItemHolder target = this.target;
    // Throws on a repeated unbind, since target is nulled the first time; afterwards the holder
    // keeps no reference to the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestedItemsLinearLayout = null;
  }
}
