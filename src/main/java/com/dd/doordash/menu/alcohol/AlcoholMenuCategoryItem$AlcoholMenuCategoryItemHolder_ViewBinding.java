/*
 * Binds the four view fields of a category row holder to ids in its inflated row layout, and
 * clears them on unbind. The holder's ButterKnife.bind call in its constructor leads here.
 */
package com.dd.doordash.menu.alcohol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AlcoholMenuCategoryItem$AlcoholMenuCategoryItemHolder_ViewBinding implements Unbinder {
  private AlcoholMenuCategoryItem.AlcoholMenuCategoryItemHolder target;

  public AlcoholMenuCategoryItem$AlcoholMenuCategoryItemHolder_ViewBinding(
      AlcoholMenuCategoryItem.AlcoholMenuCategoryItemHolder target, View source) {
    this.target = target;

    target.menuCategoryContainer = Utils.findRequiredViewAsType(source, R.id.menu_category_container, "field 'menuCategoryContainer'", RelativeLayout.class);
    target.menuCategoryName = Utils.findRequiredViewAsType(source, R.id.menu_category_name, "field 'menuCategoryName'", TextView.class);
    target.menuCategoryItemCount = Utils.findRequiredViewAsType(source, R.id.menu_category_item_count, "field 'menuCategoryItemCount'", TextView.class);
    // dividerView is looked up as a plain View, with no type check.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    AlcoholMenuCategoryItem.AlcoholMenuCategoryItemHolder target = this.target;
    // unbind can run only once; the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuCategoryContainer = null;
    target.menuCategoryName = null;
    target.menuCategoryItemCount = null;
    target.dividerView = null;
  }
}
