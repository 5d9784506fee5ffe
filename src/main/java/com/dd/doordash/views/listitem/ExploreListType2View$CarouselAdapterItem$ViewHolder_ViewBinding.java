/*
 * Binds the single image field of a carousel row's view holder by id, and clears it on unbind. The
 * holder's constructor triggers this binding through ButterKnife.bind with the item's inflated
 * view.
 */
package com.dd.doordash.views.listitem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreListType2View$CarouselAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private ExploreListType2View.CarouselAdapterItem.ViewHolder target;

  /**
   * item_image is required, so a carousel item layout without it fails when the holder is created.
   */
  public ExploreListType2View$CarouselAdapterItem$ViewHolder_ViewBinding(ExploreListType2View.CarouselAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ExploreListType2View.CarouselAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
  }
}
