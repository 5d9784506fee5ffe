/*
 * Fills the carousel holder's RecyclerView field from the view with id recyclerView in the given
 * root when constructed, failing if that view is absent, and sets the field back to null on
 * unbind; unbind works once, because it nulls the target and a second call throws
 * IllegalStateException.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class StoreCarouselContainerItem$StoreCarouselHolder_ViewBinding implements Unbinder {
  private StoreCarouselContainerItem.StoreCarouselHolder target;

  public StoreCarouselContainerItem$StoreCarouselHolder_ViewBinding(
    StoreCarouselContainerItem.StoreCarouselHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCarouselContainerItem.StoreCarouselHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
