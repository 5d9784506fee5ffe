/*
 * Connects a SavePasswordFragment to the views of an inflated layout: the constructor finds three
 * views by id and stores them in the fragment's fields, and unbind sets those fields back to null.
 * The constructor must run before the fragment uses the fields, and each binding can be cleared
 * only once.
 */
package com.dd.doordash.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class SavePasswordFragment_ViewBinding implements Unbinder {
  private SavePasswordFragment target;

  @UiThread
  public SavePasswordFragment_ViewBinding(SavePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout without any of these views fails here.
    target.savePasswordButton = Utils.findRequiredViewAsType(source, R.id.save_password_button, "field 'savePasswordButton'", RelativeLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePasswordFragment target = this.target;
    // Because target is cleared first, a second unbind call finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savePasswordButton = null;
    target.inputPassword = null;
    target.inputLayoutPassword = null;
  }
}
