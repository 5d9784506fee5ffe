/*
 * Wires the four views of a filter row's holder. The constructor looks up each view by id in the
 * inflated row and assigns it to the holder's field, and unbind clears those fields again.
 */
package com.dd.doordash.menu.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuCategoryFilterItem$MenuCategoryFilterItemHolder_ViewBinding implements Unbinder {
  private MenuCategoryFilterItem.MenuCategoryFilterItemHolder target;

  public MenuCategoryFilterItem$MenuCategoryFilterItemHolder_ViewBinding(MenuCategoryFilterItem.MenuCategoryFilterItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the row
    // layout must contain all four ids.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", RelativeLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", ImageView.class);
    target.filterNameTextView = Utils.findRequiredViewAsType(source, R.id.filter_name_textview, "field 'filterNameTextView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    MenuCategoryFilterItem.MenuCategoryFilterItemHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.filterButton = null;
    target.filterNameTextView = null;
    target.dividerView = null;
  }
}
