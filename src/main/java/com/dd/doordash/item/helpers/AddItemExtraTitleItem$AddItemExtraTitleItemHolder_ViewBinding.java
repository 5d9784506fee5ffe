/*
 * Connects the title and description TextViews of an AddItemExtraTitleItem holder to the
 * header_title and header_description ids, and clears both fields on unbind.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemExtraTitleItem$AddItemExtraTitleItemHolder_ViewBinding implements Unbinder {
  private AddItemExtraTitleItem.AddItemExtraTitleItemHolder target;

  public AddItemExtraTitleItem$AddItemExtraTitleItemHolder_ViewBinding(
      AddItemExtraTitleItem.AddItemExtraTitleItemHolder target, View source) {
    this.target = target;

    target.extraTitleTextView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'extraTitleTextView'", TextView.class);
    target.extraDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.header_description, "field 'extraDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddItemExtraTitleItem.AddItemExtraTitleItemHolder target = this.target;
    // A second unbind throws because the first call set target to null; the target reference is
    // cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraTitleTextView = null;
    target.extraDescriptionTextView = null;
  }
}
