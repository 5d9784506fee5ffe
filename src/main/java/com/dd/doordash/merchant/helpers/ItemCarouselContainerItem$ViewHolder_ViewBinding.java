/*
 * Fills the item-carousel holder's recyclerView field from the view with id
 * item_carousel_recyclerview. unbind drops that reference and may be called only once.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ItemCarouselContainerItem$ViewHolder_ViewBinding implements Unbinder {
  private ItemCarouselContainerItem.ViewHolder target;

  public ItemCarouselContainerItem$ViewHolder_ViewBinding(ItemCarouselContainerItem.ViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing view or a wrong view type fails at construction instead of
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_carousel_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemCarouselContainerItem.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
