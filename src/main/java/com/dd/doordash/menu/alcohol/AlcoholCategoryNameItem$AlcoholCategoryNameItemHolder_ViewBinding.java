/*
 * Wires the holder's category name TextView from an inflated row view and later clears it. The
 * constructor looks the view up once, and unbind may run only once for each binding.
 */
package com.dd.doordash.menu.alcohol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AlcoholCategoryNameItem$AlcoholCategoryNameItemHolder_ViewBinding implements Unbinder {
  private AlcoholCategoryNameItem.AlcoholCategoryNameItemHolder target;

  public AlcoholCategoryNameItem$AlcoholCategoryNameItemHolder_ViewBinding(AlcoholCategoryNameItem.AlcoholCategoryNameItemHolder target,
      View source) {
    this.target = target;

    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AlcoholCategoryNameItem.AlcoholCategoryNameItemHolder target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryNameTextView = null;
  }
}
