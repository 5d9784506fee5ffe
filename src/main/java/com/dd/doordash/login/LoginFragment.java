/*
 * Runs the sign-in form: email and password fields validated while typing and again on submit, a
 * Facebook sign-in button, and a link that opens password reset in the browser. A valid submit
 * shows a blocking progress dialog and calls AccountManager.login; the outcome arrives on the
 * event bus, where AccountFragment handles results and dismisses the dialog. The fragment itself
 * listens for social-profile data to prefill the email, forwards activity results to the Facebook
 * manager and replays its cached result on resume.
 */
package com.dd.doordash.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dd.doordash.network.events.FacebookCallbackEvent;
import com.dd.doordash.network.events.FetchedSocialDataEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LoginFragment extends BaseSupportFragment {
    @Inject
    AccountManager accountManager;

    @Inject
    FacebookAccountManager facebookAccountManager;

    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;

    @BindView(R.id.forgot_password_link)
    TextView forgotPasswordLink;

    @BindView(R.id.facebook_login_button)
    LinearLayout facebookLoginButton;
    @BindView(R.id.continue_with_email_text_wrapper)
    LinearLayout continueWithEmailWrapper;
    @BindView(R.id.facebook_login_button_wrapper)
    LinearLayout facebookLoginButtonWrapper;
    @BindView(R.id.facebook_login_icon)
    View facebookLoginIcon;
    @BindView(R.id.facebook_login_title)
    TextView facebookLoginTitle;

    @BindView(R.id.fragment_login_button)
    View loginButtonLayout;
    /**
     * These two are not bound by annotation; onCreateView derives both from loginButtonLayout
     * after binding.
     */
    TextView loginButtonTitle;
    RelativeLayout loginButton;

    @Inject
    AccountValidator accountValidator;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);

        // The cast requires the button layout's root to be a RelativeLayout; the title is then
        // found inside it by its own id.
        loginButton = (RelativeLayout) loginButtonLayout;
        loginButtonTitle = (TextView) loginButtonLayout.findViewById(R.id.checkoutButtonTitleTextView);

        init();

        return view;
    }

    private void init() {
        // One watcher class serves both fields, telling them apart by the view it was given.
        inputEmail.addTextChangedListener(new LoginTextWatcher(inputEmail));
        inputPassword.addTextChangedListener(new LoginTextWatcher(inputPassword));

        inputLayoutEmail.setHintTextAppearance(R.style.AppBaseTheme);
        inputLayoutPassword.setHintTextAppearance(R.style.AppBaseTheme);

        loginButton.setBackgroundResource(R.drawable.dd_button_red_flat);
        loginButton.setOnClickListener(view -> submitForm());

        inputPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Only hides the keyboard and does not submit. A null KeyEvent fails the check, so
            // false is returned and the action is left to default handling.
            if (event != null &&
                    (actionId == EditorInfo.IME_ACTION_DONE ||
                            (event.getAction() == KeyEvent.ACTION_DOWN
                                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                hideKeyboard();
                return true;
            }
            return false;
        });

        // Prefills the email AccountManager already holds, if any.
        if (accountManager.getEmail() != null) {
            inputEmail.setText(accountManager.getEmail());
        }

        facebookLoginButton.setOnClickListener(view -> {
            BILog.logEventWithName("m_sign_in_page_action_select_facebook");
            // Connects only when not already connected; this fragment is passed to connect, and
            // onActivityResult hands every activity result to the same manager.
            if (!facebookAccountManager.isConnected()) {
                facebookAccountManager.connect(this);
            }
        });

        forgotPasswordLink.setOnClickListener(view -> {
            BILog.logEventWithName("m_sign_in_page_action_select_forgot_password");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.shop.example/accounts/password/reset/"));
            startActivity(browserIntent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button title is reset on every resume.
        loginButtonTitle.setText(getString(R.string.account_sign_in_title));

        // Replay the latest cached Facebook result, if there is one.
        FacebookCallbackEvent cachedResponse = facebookAccountManager.getLatestResult(this);
        // facebookResultAvailable only acts on failures, logging them, so a successful cached
        // result does nothing here.
        if (cachedResponse != null) {
            facebookResultAvailable(cachedResponse);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookAccountManager.propagateOnActivityResult(requestCode, resultCode, data);
    }

    public void facebookResultAvailable(FacebookCallbackEvent response) {
        if (!response.success) {
            BILog.accountPageFacebookVerifyError(false, response.getError());
        }
    }

    //------------------------------------
    // Events
    //------------------------------------
    @Subscribe
    public void socialDataAvailable(FetchedSocialDataEvent event) {
        // Events can arrive after the fragment is detached; with no activity the input method
        // service cannot be reached, so the handler stops.
        if (getActivity() == null) {
            return;
        }
        // For an email that already has an account, fills it in and moves focus to the password
        // with the keyboard shown, while AccountFragment switches to this tab.
        if (event.isSuccess() && event.socialData.hasDoorDashAccount) {
            String email = event.socialData.email;
            inputEmail.setText(email);
            inputPassword.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(inputPassword, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * With isValidationRequired false, validateField runs only when the email is already valid, so
     * typing clears an error once the input becomes valid but never shows one mid-typing; true
     * always updates the error state. Returns validity either way.
     */
    private boolean validateEmail(boolean isValidationRequired) {
        boolean isEmailValid = accountValidator.isValidEmail(inputEmail.getText().toString());
        if (isValidationRequired || isEmailValid) {
            accountValidator.validateField(isEmailValid, inputLayoutEmail, inputEmail,
                    getString(R.string.error_invalid_email));
        }
        return isEmailValid;
    }

    /**
     * Same rule as validateEmail, applied to the password field.
     */
    private boolean validatePassword(boolean isValidationRequired) {
        boolean isPasswordValid = accountValidator.isValidPassword(inputPassword.getText().toString());
        if (isValidationRequired || isPasswordValid) {
            accountValidator.validateField(isPasswordValid, inputLayoutPassword, inputPassword,
                    getString(R.string.error_invalid_password));
        }
        return isPasswordValid;
    }

    /**
     * Checks both fields, showing their errors, and signs in when both are valid. The result
     * arrives as a RefreshedTokenEvent.
     */
    private void submitForm() {
        BILog.logEventWithName("m_sign_in_page_action_select_sign_in");
        // The email is validated in its own statement so both fields show their errors; in a
        // single && chain the second check could be skipped by short-circuiting.
        boolean isEmailValid = validateEmail(true);
        if (validatePassword(true) && isEmailValid) {
            // The dialog cannot be cancelled, so the form stays blocked until a result handler
            // dismisses it.
            getUncancellabedProgressDialog().show();
            accountManager.login(inputEmail.getText().toString(), inputPassword.getText().toString());
        }
    }

    private class LoginTextWatcher implements TextWatcher {
        private View view;

        private LoginTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Revalidates only the field this watcher was created for, in the lenient mode that
            // clears errors without showing new ones.
            switch (view.getId()) {
                case R.id.input_email:
                    validateEmail(false);
                    break;
                case R.id.input_password:
                    validatePassword(false);
                    break;
            }
        }
    }

}
