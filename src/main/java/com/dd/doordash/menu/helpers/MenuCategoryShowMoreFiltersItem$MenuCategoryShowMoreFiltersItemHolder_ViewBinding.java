/*
 * Links the show-more row's holder to its two views. The constructor looks up the layout and the
 * divider by id in the row and assigns the holder's fields, and unbind nulls them.
 */
package com.dd.doordash.menu.helpers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuCategoryShowMoreFiltersItem$MenuCategoryShowMoreFiltersItemHolder_ViewBinding implements Unbinder {
  private MenuCategoryShowMoreFiltersItem.MenuCategoryShowMoreFiltersItemHolder target;

  public MenuCategoryShowMoreFiltersItem$MenuCategoryShowMoreFiltersItemHolder_ViewBinding(MenuCategoryShowMoreFiltersItem.MenuCategoryShowMoreFiltersItemHolder target,
      View source) {
    this.target = target;

    target.showMoreFiltersLayout = Utils.findRequiredViewAsType(source, R.id.show_more_filters_layout, "field 'showMoreFiltersLayout'", RelativeLayout.class);
    // The divider is kept as a plain View; only its presence is required.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    MenuCategoryShowMoreFiltersItem.MenuCategoryShowMoreFiltersItemHolder target = this.target;
    // Fails on a second unbind, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showMoreFiltersLayout = null;
    target.dividerView = null;
  }
}
