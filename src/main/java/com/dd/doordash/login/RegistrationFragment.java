/*
 * Runs the sign-up screen. onCreateView binds the layout's views and injects the validator and
 * account managers, then init attaches a text watcher to each field, the register and Facebook
 * click handlers and the tappable terms text. Typing revalidates only the edited field, quietly.
 * Submitting, by the button or the keyboard's done/enter action, validates every field with errors
 * shown, then opens a progress dialog and passes a parameter map to AccountManager.registerUser.
 * Facebook connection state, read in onResume and submitForm, decides whether the password is
 * shown, checked and sent, while bus events bring social profile data to prefill the form and the
 * registration outcome.
 */
package com.dd.doordash.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.events.FacebookCallbackEvent;
import com.dd.doordash.network.events.FetchedSocialDataEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Responsible for creating a new user. Fields required are First Name, Last Name, Email,
 * Phone Number and, unless connected via Facebook, Password. Each field is validated before
 * the registration request is sent.
 */
public class RegistrationFragment extends BaseSupportFragment {

  @BindView(R.id.facebook_login_button)     LinearLayout facebookLoginButton;
  @BindView(R.id.facebook_login_icon)       View facebookLoginIcon;
  @BindView(R.id.facebook_login_title)      TextView facebookLoginTitle;
  @BindView(R.id.facebook_login_button_wrapper) LinearLayout facebookLoginButtonWrapper;
  @BindView(R.id.terms_of_service)          TextView termsOfService;
  @BindView(R.id.input_first_name)          EditText inputFirstName;
  @BindView(R.id.input_layout_first_name)   TextInputLayout inputLayoutFirstName;
  @BindView(R.id.input_last_name)           EditText inputLastName;
  @BindView(R.id.input_layout_last_name)    TextInputLayout inputLayoutLastName;
  @BindView(R.id.input_email)               EditText inputEmail;
  @BindView(R.id.input_layout_email)        TextInputLayout inputLayoutEmail;
  @BindView(R.id.input_password)            EditText inputPassword;
  @BindView(R.id.input_layout_password)     TextInputLayout inputLayoutPassword;
  @BindView(R.id.input_phone_number)        EditText inputPhoneNumber;
  @BindView(R.id.input_layout_phone_number) TextInputLayout inputLayoutPhoneNumber;
  @BindView(R.id.continue_with_email_text)  TextView continueWithEmailText;
  /**
   * Bound as a plain View; onCreateView casts it to RelativeLayout as registerButton, so the
   * layout's register_button must be a RelativeLayout or the cast throws.
   */
  @BindView(R.id.register_button)           View registerButtonLayout;
  @BindView(R.id.password_container)        RelativeLayout passwordContainer;
  @BindView(R.id.continue_with_email_text_wrapper) LinearLayout continueWithEmailWrapper;

  /**
   * Not set by view binding: onCreateView takes both from registerButtonLayout, with
   * registerButtonTitle being the checkoutButtonTitleTextView inside that button.
   */
  RelativeLayout registerButton;
  TextView registerButtonTitle;
  /**
   * Null until the component's inject call in onCreateView fills these three fields.
   */
  @Inject AccountValidator accountValidator;
  @Inject AccountManager accountManager;
  @Inject FacebookAccountManager facebookAccountManager;

  public static RegistrationFragment newInstance() {
    return new RegistrationFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_register, container, false);
    // Binding has to come first, because the cast of registerButtonLayout, the title lookup and
    // every call in init dereference the bound fields.
    ButterKnife.bind(this, view);
    // Injection runs before init and before onResume, which reads facebookAccountManager on every
    // resume.
    DoorDashApp.getInstance().component().inject(this);
    registerButton = (RelativeLayout) registerButtonLayout;
    registerButtonTitle =
        (TextView) registerButtonLayout.findViewById(R.id.checkoutButtonTitleTextView);
    init();
    return view;
  }

  private void init() {
    // Each watcher keeps its own field so that afterTextChanged can switch on that view's id.
    inputEmail.addTextChangedListener(new RegistrationTextWatcher(inputEmail));
    inputFirstName.addTextChangedListener(new RegistrationTextWatcher(inputFirstName));
    inputLastName.addTextChangedListener(new RegistrationTextWatcher(inputLastName));
    inputPassword.addTextChangedListener(new RegistrationTextWatcher(inputPassword));
    inputPhoneNumber.addTextChangedListener(new RegistrationTextWatcher(inputPhoneNumber));

    registerButton.setBackgroundResource(R.drawable.dd_button_red_flat);
    inputLayoutPassword.setHintTextAppearance(R.style.AppBaseTheme);
    inputLayoutFirstName.setHintTextAppearance(R.style.AppBaseTheme);
    inputLayoutLastName.setHintTextAppearance(R.style.AppBaseTheme);
    inputLayoutPhoneNumber.setHintTextAppearance(R.style.AppBaseTheme);

    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        submitForm();
      }
    });

    initTermsOfService();
    // At first only the password field submits on done/enter; socialDataAvailable later attaches
    // the same listener to the phone field.
    inputPassword.setOnEditorActionListener(onEditorActionListener);

    facebookLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BILog.logEventWithName("m_register_page_action_select_facebook");
        // A tap while already connected only logs the event and starts nothing.
        if (!facebookAccountManager.isConnected()) {
          facebookAccountManager.connect(RegistrationFragment.this);
        }
      }
    });
  }

  /**
   * Revalidates a single field after every edit with showErrorIfFailed false, so typing can clear
   * an error but never raises a new one.
   */
  private class RegistrationTextWatcher implements TextWatcher {

    private View view;

    private RegistrationTextWatcher(View view) {
      this.view = view;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      // A view id not listed here falls through and nothing is validated.
      switch (view.getId()) {
        case R.id.input_first_name:
          validateName(inputFirstName, inputLayoutFirstName, false);
          break;
        case R.id.input_last_name:
          validateName(inputLastName, inputLayoutLastName, false);
          break;
        case R.id.input_email:
          validateEmail(false);
          break;
        case R.id.input_phone_number:
          validatePhoneNumber(false);
          break;
        case R.id.input_password:
          validatePassword(false);
          break;
      }
    }
  }

  /**
   * Turns the reminder string into text with two tappable spans, one opening the terms page and
   * one the privacy page.
   */
  private void initTermsOfService() {
    // Setup Terms of service
    SpannableString str = new SpannableString(getString(R.string.registration_terms_of_service_reminder));
    ClickableSpan toS = new ClickableSpan() {
      public void onClick(View v) {
        segueToToS();
      }
      @Override
      public void updateDrawState(TextPaint ds) {
        // linkColor is set before super.updateDrawState, which applies it as the paint colour;
        // underlining is switched off afterwards so it overrides the default underline that super
        // turns on.
        ds.linkColor = getResources().getColor(R.color.red);
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };

    ClickableSpan privacy = new ClickableSpan() {
      public void onClick(View v) {
        segueToPrivacy();
      }
      @Override
      public void updateDrawState(TextPaint ds) {
        ds.linkColor = getResources().getColor(R.color.red);
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };

    // The spans use fixed character offsets, [32, 62) for terms and [67, 84) for privacy, so the
    // resource text must be at least 84 characters long or setSpan throws, and each translation
    // must keep its link words at these positions.
    str.setSpan(toS, 32, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    str.setSpan(privacy, 67, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    termsOfService.setText(str);

    // LinkMovementMethod routes touches on the text to the spans' onClick; the transparent
    // highlight keeps the tapped region from flashing a background colour.
    termsOfService.setMovementMethod(LinkMovementMethod.getInstance());
    termsOfService.setHighlightColor(Color.TRANSPARENT);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Facebook specific activity result.
    facebookAccountManager.propagateOnActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The button title is set again on every resume, not only when the view is created.
    registerButtonTitle.setText(getString(R.string.account_registration_title));

    // A connected account will register through Facebook, so the password field is hidden;
    // submitForm applies the same check to skip validating and sending it.
    boolean isConnectedToFacebook = facebookAccountManager.isConnected();

    if (isConnectedToFacebook) {
      passwordContainer.setVisibility(View.GONE);
    } else {
      passwordContainer.setVisibility(View.VISIBLE);
    }

    // Picks up any login result the manager holds for this fragment; null means there is none to
    // report.
    FacebookCallbackEvent callbackEvent = facebookAccountManager.getLatestResult(this);
    if (callbackEvent != null) {
      facebookLoginResultAvailable(callbackEvent);
    }
  }

  /**
   * Only logs the error if the Facebook login was not successful.
   * @param event {@link FacebookCallbackEvent}
   */
  public void facebookLoginResultAvailable(FacebookCallbackEvent event) {
    if (!event.success) {
      BILog.accountPageFacebookVerifyError(true, event.getError());
    }
  }

  /**
   * On success the password is hidden and the name fields are filled from the social data.
   *
   * If the user does not have a DoorDash account yet, the email is filled as well and the
   * phone number field is focused so the user can continue filling out the form.
   *
   * @param event {@link FetchedSocialDataEvent}
   */
  @Subscribe
  public void socialDataAvailable(FetchedSocialDataEvent event) {
    // The event bus can deliver after the fragment has left its activity; the activity is needed
    // below for the input method service, so such late events are dropped.
    if (getActivity() == null) {
      return;
    }

    if (event.isSuccess()) {
      passwordContainer.setVisibility(View.GONE);

      String firstName = event.socialData.firstName;
      String lastName = event.socialData.lastName;
      inputFirstName.setText(firstName);
      inputLastName.setText(lastName);

      // For a user without an account the email is prefilled as well and the phone field becomes
      // the last step: done there now submits the form through onEditorActionListener, and the
      // keyboard is shown on it.
      if (!event.socialData.hasDoorDashAccount) {
        String email = event.socialData.email;
        inputEmail.setText(email);
        inputPhoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputPhoneNumber.setOnEditorActionListener(onEditorActionListener);
        inputPhoneNumber.requestFocus();

        InputMethodManager mgr = (InputMethodManager) getActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(inputPhoneNumber, InputMethodManager.SHOW_IMPLICIT);
      }
    }
  }

  @Subscribe
  public void onRegistrationFinish(CreatedNewUserEvent event) {
    // Only the failure path dismisses the progress dialog opened by submitForm before showing the
    // error; the success path here just logs.
    if (event.isSuccess()) {
      BILog.registrationSuccessful(event.getUser());
    } else {
      dismissProgress();
      BILog.registerPageRegistrationSystemError(event.getError());
      showSimpleErrorDialog(event.getError());
    }
  }

  /**
   * Validating all fields so each one shows its error. The form is only valid if every
   * field is valid.
   */
  private boolean validateForm(boolean shouldValidatePassword) {
    // Each validator is called on the left of && so it always runs and shows its own error; with
    // isValid first, one failure would short-circuit the rest. Example: an empty last name makes
    // isValid false, yet first name, email and phone are still checked and marked.
    boolean isValid = true;
    isValid = validateName(inputLastName, inputLayoutLastName, true) && isValid;
    isValid = validateName(inputFirstName, inputLayoutFirstName, true) && isValid;
    isValid = validateEmail(true) && isValid;
    isValid = validatePhoneNumber(true) && isValid;

    if (shouldValidatePassword) {
      isValid = validatePassword(true) && isValid;
    }

    return isValid;
  }

  /**
   * Returns the validator's verdict. validateField is reached only when the value is valid or the
   * caller asks for failures to be shown, so a watcher call on bad input leaves the field's state
   * as it was. The email, phone and password methods below follow the same pattern with their own
   * field and message.
   */
  private boolean validateName(EditText editText, TextInputLayout inputLayout, boolean showErrorIfFailed) {
    boolean isValid = accountValidator.isValidName(editText.getText().toString());
    if (showErrorIfFailed || isValid) {
      accountValidator.validateField(isValid, inputLayout, editText, getString(R.string.error_invalid_name));
    }
    return isValid;
  }

  private boolean validateEmail(boolean showErrorIfFailed) {
    boolean isValid = accountValidator.isValidEmail(inputEmail.getText().toString());
    if (showErrorIfFailed || isValid) {
      accountValidator.validateField(isValid, inputLayoutEmail, inputEmail, getString(R.string.error_invalid_email));
    }
    return isValid;
  }

  private boolean validatePhoneNumber(boolean showErrorIfFailed) {
    boolean isValid = accountValidator.isValidPhoneNumber(inputPhoneNumber.getText().toString());
    if (showErrorIfFailed || isValid) {
      accountValidator.validateField(isValid, inputLayoutPhoneNumber, inputPhoneNumber, getString(R.string.error_invalid_phone_number));
    }
    return isValid;
  }

  private boolean validatePassword(boolean showErrorIfFailed) {
    boolean isValid = accountValidator.isValidPassword(inputPassword.getText().toString());
    if (showErrorIfFailed || isValid) {
      accountValidator.validateField(isValid, inputLayoutPassword, inputPassword, getString(R.string.error_invalid_password));
    }
    return isValid;
  }

  /**
   * Validates the form and registers the user from the input fields. The password is only
   * required when not connected via Facebook.
   */
  private void submitForm() {
    BILog.logEventWithName("m_register_page_action_select_create_acount");
    // Connection state is read once, so validation, the password entry in the map and the Facebook
    // flag all agree; the third argument to registerUser reduces to isRegisteringViaFacebook
    // because shouldValidatePassword is its negation.
    boolean isRegisteringViaFacebook = facebookAccountManager.isConnected();
    boolean shouldValidatePassword = !isRegisteringViaFacebook;
    if (validateForm(shouldValidatePassword)) {
      // This dialog cannot be cancelled by the user; onRegistrationFinish dismisses it when
      // registration fails.
      getUncancellabedProgressDialog().show();
      accountManager.registerUser(getActivity(),
          getUserInput(shouldValidatePassword),
          isRegisteringViaFacebook && !shouldValidatePassword);
    } else {
      // An invalid form sends no request; the current value of every field is handed, with the
      // validator, to the error log instead.
      BILog.registerPageRegistrationError(accountValidator,
          inputEmail.getText().toString(),
          inputFirstName.getText().toString(),
          inputLastName.getText().toString(),
          inputPassword.getText().toString(),
          inputPhoneNumber.getText().toString());
    }
  }

  /**
   * Get the user input for first name, last name, phone number, email and optionally password
   * and store into a hashmap to return to request params.
   */
  private HashMap<String, String> getUserInput(boolean shouldValidatePassword) {
    // Keys are the request parameter names. The password is added only when it was validated, so a
    // Facebook registration sends four entries and an email registration five.
    HashMap<String, String> userParams = new HashMap<>(4);
    userParams.put("first_name", inputFirstName.getText().toString());
    userParams.put("last_name", inputLastName.getText().toString());
    userParams.put("phone_number", inputPhoneNumber.getText().toString());
    userParams.put("email", inputEmail.getText().toString());
    if (shouldValidatePassword) {
      userParams.put("password", inputPassword.getText().toString());
    }
    return userParams;
  }

  public void segueToToS() {
    goToUrl("https://www.doordash.com/terms/");
  }

  public void segueToPrivacy() {
    goToUrl("https://www.doordash.com/privacy/");
  }

  /** Submits the form on the "done" IME action or when the enter key is pressed. */
  private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Covers both the IME done action and a hardware enter key; the key event may be null for
      // IME actions, hence the null check, and only the down press counts, so the following key-up
      // does not submit a second time.
      if (actionId == EditorInfo.IME_ACTION_DONE
          || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        hideKeyboard();
        submitForm();
        return true;
      }
      return false;
    }
  };
}
