/*
 * Connects the six views of an AddItemExtraOptionItem holder to their layout ids. The constructor
 * fills each field with a required lookup, typed for all but the divider, which stays a plain
 * View. unbind releases the target once: it clears the stored reference and then nulls every
 * field, so the holder no longer references the views.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemExtraOptionItem$AddItemExtraOptionItemHolder_ViewBinding implements Unbinder {
  private AddItemExtraOptionItem.AddItemExtraOptionItemHolder target;

  public AddItemExtraOptionItem$AddItemExtraOptionItemHolder_ViewBinding(
      AddItemExtraOptionItem.AddItemExtraOptionItemHolder target, View source) {
    this.target = target;

    target.extraOptionRadioButton = Utils.findRequiredViewAsType(source, R.id.extra_option_button, "field 'extraOptionRadioButton'", ImageView.class);
    target.extraOptionNameTextView = Utils.findRequiredViewAsType(source, R.id.extra_option_name_textview, "field 'extraOptionNameTextView'", TextView.class);
    target.extraOptionDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.extra_option_description_textview, "field 'extraOptionDescriptionTextView'", TextView.class);
    target.extraOptionPriceTextView = Utils.findRequiredViewAsType(source, R.id.extra_option_price_textview, "field 'extraOptionPriceTextView'", TextView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", RelativeLayout.class);
    // An untyped lookup is enough here because dividerView is declared as View.
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    AddItemExtraOptionItem.AddItemExtraOptionItemHolder target = this.target;
    // A repeated call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraOptionRadioButton = null;
    target.extraOptionNameTextView = null;
    target.extraOptionDescriptionTextView = null;
    target.extraOptionPriceTextView = null;
    target.optionLayout = null;
    target.dividerView = null;
  }
}
