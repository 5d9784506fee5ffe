/*
 * Binds EnterPhoneFragment's six view fields to views found by id in the inflated layout, and
 * clears them in unbind. Each lookup throws when the id is absent or the view has the wrong class,
 * and the error names the field from the quoted description. unbind throws if called a second
 * time, and it drops its fragment reference before nulling the fields.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterPhoneFragment_ViewBinding implements Unbinder {
  private EnterPhoneFragment target;

  public EnterPhoneFragment_ViewBinding(EnterPhoneFragment target, View source) {
    this.target = target;

    target.indexAndLengthText = Utils.findRequiredViewAsType(source, R.id.index_and_length, "field 'indexAndLengthText'", TextView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'promptText'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.validIcon = Utils.findRequiredView(source, R.id.valid_icon, "field 'validIcon'");
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EnterPhoneFragment target = this.target;
    // Guards against a double unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexAndLengthText = null;
    target.promptText = null;
    target.phoneEdit = null;
    target.validIcon = null;
    target.phoneLine = null;
    target.nextButton = null;
  }
}
