/*
 * Connects an EnterEmailFragment to its inflated layout by storing five views found by id in the
 * fragment's fields. unbind sets them back to null. The constructor must run before the fragment
 * reads these fields, and unbind may run only once.
 */
package com.dd.doordash.login2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterEmailFragment_ViewBinding implements Unbinder {
  private EnterEmailFragment target;

  @UiThread
  public EnterEmailFragment_ViewBinding(EnterEmailFragment target, View source) {
    this.target = target;

    target.indexAndLengthText = Utils.findRequiredViewAsType(source, R.id.index_and_length, "field 'indexAndLengthText'", TextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEdit'", EditText.class);
    // validIcon and emailLine are fetched as plain Views with no type check, so any view type with
    // these ids is accepted.
    target.validIcon = Utils.findRequiredView(source, R.id.valid_icon, "field 'validIcon'");
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterEmailFragment target = this.target;
    // A second unbind finds target already null and throws here, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexAndLengthText = null;
    target.emailEdit = null;
    target.validIcon = null;
    target.emailLine = null;
    target.nextButton = null;
  }
}
