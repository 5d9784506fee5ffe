/*
 * Binds AddItemDetailItemHolder to its layout: the constructor finds the required LinearLayout by
 * id in the source view and stores it on the holder. unbind nulls that field and throws
 * IllegalStateException if bindings were already cleared.
 */
package com.dd.doordash.item.helpers;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemDetailItem$AddItemDetailItemHolder_ViewBinding implements Unbinder {
  private AddItemDetailItem.AddItemDetailItemHolder target;

  @UiThread
  public AddItemDetailItem$AddItemDetailItemHolder_ViewBinding(AddItemDetailItem.AddItemDetailItemHolder target,
      View source) {
    this.target = target;

    target.detailLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_item_linear_layout, "field 'detailLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddItemDetailItem.AddItemDetailItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLinearLayout = null;
  }
}
