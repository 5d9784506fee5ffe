/*
 * Connects the price filter row's holder to its three views. The constructor finds each view by id
 * in the inflated row and stores it in the holder's field, and unbind sets those fields back to
 * null.
 */
package com.dd.doordash.menu.helpers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.DDRangeBar;
import com.pridatro.food.pax.R;

public class MenuCategoryPriceFilterItem$MenuCategoryPriceFilterItemHolder_ViewBinding implements Unbinder {
  private MenuCategoryPriceFilterItem.MenuCategoryPriceFilterItemHolder target;

  public MenuCategoryPriceFilterItem$MenuCategoryPriceFilterItemHolder_ViewBinding(MenuCategoryPriceFilterItem.MenuCategoryPriceFilterItemHolder target,
      View source) {
    this.target = target;

    target.filterRangeBarLayout = Utils.findRequiredViewAsType(source, R.id.filter_range_bar_layout, "field 'filterRangeBarLayout'", RelativeLayout.class);
    target.priceRangeTextView = Utils.findRequiredViewAsType(source, R.id.price_range_text_view, "field 'priceRangeTextView'", TextView.class);
    // The range bar must be a DDRangeBar; a missing id or another view type makes this lookup
    // throw.
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.price_range_bar, "field 'rangeBar'", DDRangeBar.class);
  }

  @Override
  public void unbind() {
    MenuCategoryPriceFilterItem.MenuCategoryPriceFilterItemHolder target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterRangeBarLayout = null;
    target.priceRangeTextView = null;
    target.rangeBar = null;
  }
}
