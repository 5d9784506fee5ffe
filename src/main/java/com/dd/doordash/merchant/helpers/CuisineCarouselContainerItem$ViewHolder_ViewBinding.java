/*
 * Binds and releases the carousel RecyclerView field of CuisineCarouselContainerItem.ViewHolder
 * from an inflated view.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class CuisineCarouselContainerItem$ViewHolder_ViewBinding implements Unbinder {
  private CuisineCarouselContainerItem.ViewHolder target;

  public CuisineCarouselContainerItem$ViewHolder_ViewBinding(
      CuisineCarouselContainerItem.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cuisine_carousel_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuisineCarouselContainerItem.ViewHolder target = this.target;
    // A second unbind call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
