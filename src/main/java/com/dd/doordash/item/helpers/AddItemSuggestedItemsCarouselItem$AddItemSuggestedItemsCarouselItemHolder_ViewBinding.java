/*
 * Wires the carousel holder's outerLinearLayout to the view with id outer_linear_layout at
 * construction and clears that reference on unbind.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemSuggestedItemsCarouselItem$AddItemSuggestedItemsCarouselItemHolder_ViewBinding implements Unbinder {
  private AddItemSuggestedItemsCarouselItem.AddItemSuggestedItemsCarouselItemHolder target;

  public AddItemSuggestedItemsCarouselItem$AddItemSuggestedItemsCarouselItemHolder_ViewBinding(
      AddItemSuggestedItemsCarouselItem.AddItemSuggestedItemsCarouselItemHolder target,
      View source) {
    this.target = target;

    target.outerLinearLayout = Utils.findRequiredViewAsType(source, R.id.outer_linear_layout, "field 'outerLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddItemSuggestedItemsCarouselItem.AddItemSuggestedItemsCarouselItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fire on any later call.
    this.target = null;

    target.outerLinearLayout = null;
  }
}
