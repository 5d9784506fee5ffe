/*
 * Binds EnterNameFragment's six view fields to views found by id in the inflated layout, and
 * clears them again in unbind. Each lookup throws when the id is missing or the view has the wrong
 * class, and the error names the field from the quoted description. unbind throws if the binding
 * was already cleared, and it drops the fragment reference before nulling the fields.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterNameFragment_ViewBinding implements Unbinder {
  private EnterNameFragment target;

  public EnterNameFragment_ViewBinding(EnterNameFragment target, View source) {
    this.target = target;

    target.indexAndLengthText = Utils.findRequiredViewAsType(source, R.id.index_and_length, "field 'indexAndLengthText'", TextView.class);
    target.firstEdit = Utils.findRequiredViewAsType(source, R.id.edit_first, "field 'firstEdit'", EditText.class);
    target.firstLine = Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.lastEdit = Utils.findRequiredViewAsType(source, R.id.edit_last, "field 'lastEdit'", EditText.class);
    target.lastLine = Utils.findRequiredView(source, R.id.last_line, "field 'lastLine'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EnterNameFragment target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexAndLengthText = null;
    target.firstEdit = null;
    target.firstLine = null;
    target.lastEdit = null;
    target.lastLine = null;
    target.nextButton = null;
  }
}
