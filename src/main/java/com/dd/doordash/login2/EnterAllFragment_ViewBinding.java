/*
 * Connects an EnterAllFragment to its inflated layout. The constructor finds five TextInputLayout
 * and TextInputEditText pairs plus the Next button by id, and stores each in the fragment field of
 * the same name. unbind sets all eleven fields back to null. Binding must happen before the
 * fragment reads these fields, and a binding can be cleared only once.
 */
package com.dd.doordash.login2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterAllFragment_ViewBinding implements Unbinder {
  private EnterAllFragment target;

  @UiThread
  public EnterAllFragment_ViewBinding(EnterAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested type.
    // The quoted text names the field in that error, so a broken layout fails here rather than in
    // a listener.
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", TextInputLayout.class);
    target.firstEdit = Utils.findRequiredViewAsType(source, R.id.first_edit, "field 'firstEdit'", TextInputEditText.class);
    target.lastLayout = Utils.findRequiredViewAsType(source, R.id.last_layout, "field 'lastLayout'", TextInputLayout.class);
    target.lastEdit = Utils.findRequiredViewAsType(source, R.id.last_edit, "field 'lastEdit'", TextInputEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", TextInputEditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", TextInputLayout.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", TextInputEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", TextInputEditText.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterAllFragment target = this.target;
    // A second unbind finds target null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind sees null.
    target.firstLayout = null;
    target.firstEdit = null;
    target.lastLayout = null;
    target.lastEdit = null;
    target.emailLayout = null;
    target.emailEdit = null;
    target.phoneLayout = null;
    target.phoneEdit = null;
    target.passwordLayout = null;
    target.passwordEdit = null;
    target.nextButton = null;
  }
}
