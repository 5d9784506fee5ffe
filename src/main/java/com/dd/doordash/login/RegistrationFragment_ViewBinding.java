/*
 * Connects RegistrationFragment's view fields to a view hierarchy and later releases them. The
 * constructor looks up each id under source and assigns the view to the fragment's matching
 * package-private field; unbind clears every one of those fields and drops the fragment reference.
 * One instance serves one bind and one unbind: after unbind the stored target is null, so a second
 * unbind throws.
 */
package com.dd.doordash.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Each findRequiredView call throws IllegalStateException, naming the field through the given
   * description, when source has no view with that id, and the AsType variant also fails when the
   * view is of another class, so fragment_register must contain every one of these ids with a
   * compatible type.
   */
  public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
    this.target = target;

    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", LinearLayout.class);
    // facebookLoginIcon and registerButtonLayout use the untyped lookup, so a view of any class is
    // accepted for them.
    target.facebookLoginIcon = Utils.findRequiredView(source, R.id.facebook_login_icon, "field 'facebookLoginIcon'");
    target.facebookLoginTitle = Utils.findRequiredViewAsType(source, R.id.facebook_login_title, "field 'facebookLoginTitle'", TextView.class);
    target.facebookLoginButtonWrapper = Utils.findRequiredViewAsType(source, R.id.facebook_login_button_wrapper, "field 'facebookLoginButtonWrapper'", LinearLayout.class);
    target.termsOfService = Utils.findRequiredViewAsType(source, R.id.terms_of_service, "field 'termsOfService'", TextView.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", EditText.class);
    target.inputLayoutFirstName = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'inputLayoutFirstName'", TextInputLayout.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", EditText.class);
    target.inputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'inputLayoutLastName'", TextInputLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'inputPhoneNumber'", EditText.class);
    target.inputLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_phone_number, "field 'inputLayoutPhoneNumber'", TextInputLayout.class);
    target.continueWithEmailText = Utils.findRequiredViewAsType(source, R.id.continue_with_email_text, "field 'continueWithEmailText'", TextView.class);
    // registerButton and registerButtonTitle are not assigned here; onCreateView derives them from
    // this view after binding.
    target.registerButtonLayout = Utils.findRequiredView(source, R.id.register_button, "field 'registerButtonLayout'");
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", RelativeLayout.class);
    target.continueWithEmailWrapper = Utils.findRequiredViewAsType(source, R.id.continue_with_email_text_wrapper, "field 'continueWithEmailWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // The stored target is read into a local and checked first, so an unbind after an earlier one
    // fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the fragment stops referring to the unbound
    // views.
    target.facebookLoginButton = null;
    target.facebookLoginIcon = null;
    target.facebookLoginTitle = null;
    target.facebookLoginButtonWrapper = null;
    target.termsOfService = null;
    target.inputFirstName = null;
    target.inputLayoutFirstName = null;
    target.inputLastName = null;
    target.inputLayoutLastName = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.inputPassword = null;
    target.inputLayoutPassword = null;
    target.inputPhoneNumber = null;
    target.inputLayoutPhoneNumber = null;
    target.continueWithEmailText = null;
    target.registerButtonLayout = null;
    target.passwordContainer = null;
    target.continueWithEmailWrapper = null;
  }
}
