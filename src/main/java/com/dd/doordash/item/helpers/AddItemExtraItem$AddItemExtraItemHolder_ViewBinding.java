/*
 * Binds and releases the extra options LinearLayout on an AddItemExtraItem holder: the constructor
 * looks the view up by id, and unbind clears the stored target before nulling the field.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemExtraItem$AddItemExtraItemHolder_ViewBinding implements Unbinder {
  private AddItemExtraItem.AddItemExtraItemHolder target;

  public AddItemExtraItem$AddItemExtraItemHolder_ViewBinding(
      AddItemExtraItem.AddItemExtraItemHolder target, View source) {
    this.target = target;

    target.extraOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.extra_options_linear_layout, "field 'extraOptionsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddItemExtraItem.AddItemExtraItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraOptionsLinearLayout = null;
  }
}
