/*
 * Binds the carousel row's holder to its outer LinearLayout. The constructor finds the layout by
 * id in the inflated row and stores it, and unbind clears the field.
 */
package com.dd.doordash.menu.helpers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuFeaturedItemsCarouselItem$MenuFeaturedItemsCarouselItemHolder_ViewBinding implements Unbinder {
  private MenuFeaturedItemsCarouselItem.MenuFeaturedItemsCarouselItemHolder target;

  public MenuFeaturedItemsCarouselItem$MenuFeaturedItemsCarouselItemHolder_ViewBinding(MenuFeaturedItemsCarouselItem.MenuFeaturedItemsCarouselItemHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a LinearLayout.
    target.outerLinearLayout = Utils.findRequiredViewAsType(source, R.id.outer_linear_layout, "field 'outerLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenuFeaturedItemsCarouselItem.MenuFeaturedItemsCarouselItemHolder target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outerLinearLayout = null;
  }
}
