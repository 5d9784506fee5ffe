/*
 * Connects EnterEmailPasswordFragment's view fields to the views of an inflated layout and
 * releases them again. The constructor looks up each view by id under the given root and stores it
 * in the matching fragment field; unbind nulls every one of those fields. The lookups use
 * ButterKnife's required-view helpers, which throw when the id is absent or the view has the wrong
 * class and name the field from the quoted description.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class EnterEmailPasswordFragment_ViewBinding implements Unbinder {
  private EnterEmailPasswordFragment target;

  public EnterEmailPasswordFragment_ViewBinding(EnterEmailPasswordFragment target, View source) {
    // Kept so that unbind knows whose fields to clear.
    this.target = target;

    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPasswordButton'", Button.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEdit'", EditText.class);
    target.emailIcon = Utils.findRequiredView(source, R.id.valid_email, "field 'emailIcon'");
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    target.passwordIcon = Utils.findRequiredView(source, R.id.valid_password, "field 'passwordIcon'");
    target.showPasswordBtn = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPasswordBtn'", ImageView.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EnterEmailPasswordFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so after this call the binding holds no reference to
    // the fragment.
    this.target = null;

    target.forgotPasswordButton = null;
    target.emailEdit = null;
    target.emailIcon = null;
    target.emailLine = null;
    target.passwordEdit = null;
    target.passwordIcon = null;
    target.showPasswordBtn = null;
    target.passwordLine = null;
    target.nextButton = null;
  }
}
