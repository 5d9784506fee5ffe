/*
 * Looks up the activity's container and progress views in the given root and assigns them, and
 * clears both again on unbind.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class LoginV2Activity_ViewBinding implements Unbinder {
  private LoginV2Activity target;

  public LoginV2Activity_ViewBinding(LoginV2Activity target, View source) {
    this.target = target;

    // A missing id throws, and the quoted field name appears in that error.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginV2Activity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.progressBar = null;
  }
}
