/*
 * Connects the fragment's two button fields to views in an inflated layout. ButterKnife.bind
 * creates this object with the fragment and its root view, and unbind clears the fields and the
 * target, so a second unbind throws.
 */
package com.dd.doordash.ordercart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EditItemBottomSheetFragment_ViewBinding implements Unbinder {
  private EditItemBottomSheetFragment target;

  public EditItemBottomSheetFragment_ViewBinding(EditItemBottomSheetFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a LinearLayout; the quoted field name appears in
    // that error message.
    target.editItemButton = Utils.findRequiredViewAsType(source, R.id.edit_item_button, "field 'editItemButton'", LinearLayout.class);
    target.deleteItemButton = Utils.findRequiredViewAsType(source, R.id.delete_item_button, "field 'deleteItemButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditItemBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editItemButton = null;
    target.deleteItemButton = null;
  }
}
