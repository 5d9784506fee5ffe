/*
 * Connects the carousel holder's recyclerView field to the view with id recyclerView inside the
 * inflated row. The constructor performs the lookup. unbind releases the reference and can be
 * called only once.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ExploreT1StoresContainerItem$StoreCarouselHolder_ViewBinding implements Unbinder {
  private ExploreT1StoresContainerItem.StoreCarouselHolder target;

  public ExploreT1StoresContainerItem$StoreCarouselHolder_ViewBinding(ExploreT1StoresContainerItem.StoreCarouselHolder target, View source) {
    this.target = target;

    // A required lookup: a missing view or a view of another type fails here instead of leaving
    // the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreT1StoresContainerItem.StoreCarouselHolder target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
