/*
 * Binds and releases the image and name fields of ExploreCuisineItem.ViewHolder from an inflated
 * item view.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreCuisineItem$ViewHolder_ViewBinding implements Unbinder {
  private ExploreCuisineItem.ViewHolder target;

  public ExploreCuisineItem$ViewHolder_ViewBinding(ExploreCuisineItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the view with that id is absent or of another
    // type.
    target.cuisineImageView = Utils.findRequiredViewAsType(source, R.id.cuisine_explore_item_image, "field 'cuisineImageView'", SimpleDraweeView.class);
    target.cuisineNameText = Utils.findRequiredViewAsType(source, R.id.cuisine_explore_item_name, "field 'cuisineNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreCuisineItem.ViewHolder target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuisineImageView = null;
    target.cuisineNameText = null;
  }
}
