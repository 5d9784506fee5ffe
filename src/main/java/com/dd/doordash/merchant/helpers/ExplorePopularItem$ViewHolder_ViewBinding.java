/*
 * Looks up the popular item holder's image view and three text views by id when constructed,
 * failing if any is missing or of another type, and clears all four references on unbind.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExplorePopularItem$ViewHolder_ViewBinding implements Unbinder {
  private ExplorePopularItem.ViewHolder target;

  public ExplorePopularItem$ViewHolder_ViewBinding(ExplorePopularItem.ViewHolder target,
      View source) {
    this.target = target;

    // The image is cast to SimpleDraweeView, the rest to TextView.
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'itemImageView'", SimpleDraweeView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.itemNameText = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field 'itemNameText'", TextView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplorePopularItem.ViewHolder target = this.target;
    // Target is cleared before the fields, so unbinding twice throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageView = null;
    target.priceText = null;
    target.itemNameText = null;
    target.storeNameText = null;
  }
}
