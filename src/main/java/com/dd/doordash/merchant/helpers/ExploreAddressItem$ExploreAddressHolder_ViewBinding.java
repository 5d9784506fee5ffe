/*
 * Binds and releases the address TextView field of ExploreAddressItem.ExploreAddressHolder.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ExploreAddressItem$ExploreAddressHolder_ViewBinding implements Unbinder {
  private ExploreAddressItem.ExploreAddressHolder target;

  public ExploreAddressItem$ExploreAddressHolder_ViewBinding(
      ExploreAddressItem.ExploreAddressHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks a TextView with this id.
    target.exploreAddressText = Utils.findRequiredViewAsType(source, R.id.explore_address_text, "field 'exploreAddressText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreAddressItem.ExploreAddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.exploreAddressText = null;
  }
}
