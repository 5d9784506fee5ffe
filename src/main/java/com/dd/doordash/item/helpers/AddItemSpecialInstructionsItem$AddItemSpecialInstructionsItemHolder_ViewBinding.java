/*
 * Connects a special-instructions row holder to its views. The constructor finds the instructions
 * edit text, the header title and the characters-left label in the root view and assigns them to
 * the holder's fields. unbind nulls them so the holder stops referencing the view tree.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemSpecialInstructionsItem$AddItemSpecialInstructionsItemHolder_ViewBinding implements Unbinder {
  private AddItemSpecialInstructionsItem.AddItemSpecialInstructionsItemHolder target;

  public AddItemSpecialInstructionsItem$AddItemSpecialInstructionsItemHolder_ViewBinding(
      AddItemSpecialInstructionsItem.AddItemSpecialInstructionsItemHolder target, View source) {
    this.target = target;

    // The field is filled from the dasher_instructions_edit_text id. Each lookup fails with an
    // exception if the view is missing or has the wrong type.
    target.specialInstructionsEditText = Utils.findRequiredViewAsType(source, R.id.dasher_instructions_edit_text, "field 'specialInstructionsEditText'", EditText.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.characterLeft = Utils.findRequiredViewAsType(source, R.id.special_instruction_character_left, "field 'characterLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    AddItemSpecialInstructionsItem.AddItemSpecialInstructionsItemHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialInstructionsEditText = null;
    target.headerTitle = null;
    target.characterLeft = null;
  }
}
