/*
 * Connects a substitution row holder to its views. The constructor finds the clickable container
 * and the type spinner in the root view. unbind clears both fields and the stored target.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemSubstitutionOptionsItem$AddItemSubstitutionOptionsItemHolder_ViewBinding implements Unbinder {
  private AddItemSubstitutionOptionsItem.AddItemSubstitutionOptionsItemHolder target;

  public AddItemSubstitutionOptionsItem$AddItemSubstitutionOptionsItemHolder_ViewBinding(
      AddItemSubstitutionOptionsItem.AddItemSubstitutionOptionsItemHolder target, View source) {
    this.target = target;

    // The container is looked up as a plain View because only its click is used; the spinner
    // lookup also checks the type.
    target.substitutionContainer = Utils.findRequiredView(source, R.id.substitution_container, "field 'substitutionContainer'");
    target.substitutionType = Utils.findRequiredViewAsType(source, R.id.subsitution_type, "field 'substitutionType'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddItemSubstitutionOptionsItem.AddItemSubstitutionOptionsItemHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.substitutionContainer = null;
    target.substitutionType = null;
  }
}
