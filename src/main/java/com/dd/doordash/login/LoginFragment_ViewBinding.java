/*
 * Connects LoginFragment's annotated view fields to the inflated login layout. The constructor
 * finds each view by id, type-checking all but two, and unbind clears them again and refuses a
 * second call.
 */
package com.dd.doordash.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The button layout is kept as a plain View; LoginFragment.onCreateView then casts it to
    // RelativeLayout and finds its title, so those two fields are never set here.
    target.loginButtonLayout = Utils.findRequiredView(source, R.id.fragment_login_button, "field 'loginButtonLayout'");
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field, so a
    // renamed view in the layout fails during onCreateView's bind call.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.forgotPasswordLink = Utils.findRequiredViewAsType(source, R.id.forgot_password_link, "field 'forgotPasswordLink'", TextView.class);
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", LinearLayout.class);
    target.continueWithEmailWrapper = Utils.findRequiredViewAsType(source, R.id.continue_with_email_text_wrapper, "field 'continueWithEmailWrapper'", LinearLayout.class);
    target.facebookLoginButtonWrapper = Utils.findRequiredViewAsType(source, R.id.facebook_login_button_wrapper, "field 'facebookLoginButtonWrapper'", LinearLayout.class);
    target.facebookLoginIcon = Utils.findRequiredView(source, R.id.facebook_login_icon, "field 'facebookLoginIcon'");
    target.facebookLoginTitle = Utils.findRequiredViewAsType(source, R.id.facebook_login_title, "field 'facebookLoginTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are cleared; loginButton and loginButtonTitle keep their
    // references.
    target.loginButtonLayout = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.inputPassword = null;
    target.inputLayoutPassword = null;
    target.forgotPasswordLink = null;
    target.facebookLoginButton = null;
    target.continueWithEmailWrapper = null;
    target.facebookLoginButtonWrapper = null;
    target.facebookLoginIcon = null;
    target.facebookLoginTitle = null;
  }
}
