/*
 * Shows one login screen that collects an email and a password together and passes them to the
 * login presenter. onCreateView binds the views and wires the listeners. onResume refills both
 * fields from the fragment arguments, repaints their validity styling and raises the keyboard. The
 * keys "email" and "password" name the text watchers, the argument entries, the result map entries
 * and the updateValidUi branches, so they must stay in step.
 */
package com.dd.doordash.login2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

public class EnterEmailPasswordFragment extends BaseLoginFragment {

    /**
     * Attaches an empty argument Bundle, so onResume can read getArguments() without a null check;
     * keys that were never stored come back as null.
     */
    public static EnterEmailPasswordFragment newInstance() {
        EnterEmailPasswordFragment fragment = new EnterEmailPasswordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.next_button) Button nextButton;
    @BindView(R.id.forgot_password) Button forgotPasswordButton;
    @BindView(R.id.email) EditText emailEdit;
    @BindView(R.id.valid_email) View emailIcon;
    @BindView(R.id.email_line) View emailLine;
    @BindView(R.id.password) EditText passwordEdit;
    @BindView(R.id.valid_password) View passwordIcon;
    @BindView(R.id.show_password) ImageView showPasswordBtn;
    @BindView(R.id.password_line) View passwordLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loginv2_email_password, container, false);

        // Must run before any listener is attached, because it fills the @BindView fields that the
        // following lines dereference.
        ButterKnife.bind(this, v);

        forgotPasswordButton.setOnClickListener((clickedView) -> {
            loginPresenter.onClickForgotPassword();
        });

        emailEdit.addTextChangedListener(createTextWatcher("email"));
        passwordEdit.addTextChangedListener(createTextWatcher("password"));
        passwordEdit.setOnEditorActionListener(createDoneActionListener());

        showPasswordBtn.setOnClickListener((clickedView) -> {
            toggleShowPassword(passwordEdit, showPasswordBtn);
        });

        nextButton.setOnClickListener((clickedView) -> {
            // getEnteredData returns null when both fields are empty, and that null is passed
            // straight to the presenter.
            loginPresenter.onClickNext(getEnteredData());
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle args = getArguments();
        // An absent key yields null, and setText(null) leaves the field empty.
        String email = getArguments().getString("email", null);
        String password = args.getString("password", null);

        emailEdit.setText(email);
        // Runs after setText so the restored text is selected and the first keystroke replaces it
        // instead of appending to it.
        emailEdit.selectAll();
        emailEdit.requestFocus();

        passwordEdit.setText(password);
        configurePasswordEdit(passwordEdit, showPasswordBtn);
        passwordEdit.selectAll();

        // A null key takes both branches of updateValidUi, so both fields and the Next button
        // reflect the restored text.
        updateValidUi(null, 0);

        // Focus was requested on the email field above, so the implicit keyboard request targets
        // it; a null service just skips the keyboard.
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.showSoftInput(emailEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected Map<String, String> getEnteredData() {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
            return null;
        }

        Map<String, String> res = new HashMap<>();
        res.put("email", email);
        res.put("password", password);
        return res;
    }

    @Override
    public void updateValidUi(String updated, int validation) {
        // Both validities are computed from the current text on every call, because Next needs
        // both. `updated` only limits which field's icon and underline get repainted: for
        // updated="password" the email decorations stay as they were, yet Next is still enabled
        // only when both fields pass.
        boolean validEmail = validateEditText(emailEdit, "email");
        if (updated == null || updated.equals("email")) {
            emailIcon.setVisibility(validEmail ? View.VISIBLE : View.GONE);
            emailLine.setBackgroundColor(validEmail ? validColor : invalidColor);
        }

        boolean validPassword = validateEditText(passwordEdit, "password");
        if (updated == null || updated.equals("password")) {
            passwordIcon.setVisibility(validPassword ? View.VISIBLE : View.GONE);
            passwordLine.setBackgroundColor(validPassword ? validColor : invalidColor);
        }

        nextButton.setEnabled(validEmail && validPassword);
    }
}
