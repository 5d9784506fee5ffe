/*
 * Binds MenuOptionItem's title and two radio buttons from the source view by id, failing if any is
 * missing or has another type. unbind() nulls those fields and clears the target first, so calling
 * it twice throws instead of clearing twice.
 */
package com.dd.doordash.menuoptions;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuOptionItem_ViewBinding implements Unbinder {
  private MenuOptionItem target;

  public MenuOptionItem_ViewBinding(MenuOptionItem target, View source) {
    this.target = target;

    target.menuOptionItemTitle = Utils.findRequiredViewAsType(source, R.id.menu_option_item_title, "field 'menuOptionItemTitle'", TextView.class);
    target.menuOptionYes = Utils.findRequiredViewAsType(source, R.id.menu_option_yes, "field 'menuOptionYes'", RadioButton.class);
    target.menuOptionNo = Utils.findRequiredViewAsType(source, R.id.menu_option_no, "field 'menuOptionNo'", RadioButton.class);
  }

  @Override public void unbind() {
    MenuOptionItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, setOrderOption() would dereference them, so it must not run after
    // unbind().
    target.menuOptionItemTitle = null;
    target.menuOptionYes = null;
    target.menuOptionNo = null;
  }
}
