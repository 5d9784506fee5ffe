/*
 * Binds EnterPasswordFragment's six view fields to views looked up by id in the inflated layout,
 * and nulls them in unbind. ButterKnife's required-view helpers throw when an id is missing or a
 * view has the wrong class, naming the field from the quoted description. unbind may run only once
 * per binding.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterPasswordFragment_ViewBinding implements Unbinder {
  private EnterPasswordFragment target;

  public EnterPasswordFragment_ViewBinding(EnterPasswordFragment target, View source) {
    this.target = target;

    target.indexAndLengthText = Utils.findRequiredViewAsType(source, R.id.index_and_length, "field 'indexAndLengthText'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    target.validIcon = Utils.findRequiredView(source, R.id.valid_icon, "field 'validIcon'");
    target.showPasswordImage = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPasswordImage'", ImageView.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EnterPasswordFragment target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment.
    this.target = null;

    target.indexAndLengthText = null;
    target.passwordEdit = null;
    target.validIcon = null;
    target.showPasswordImage = null;
    target.passwordLine = null;
    target.nextButton = null;
  }
}
