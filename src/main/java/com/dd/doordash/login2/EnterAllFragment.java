/*
 * Shows one form with first-name, last-name, email, phone and password fields and a Next button.
 * Each field reports text and focus changes to the shared presenter under its key. The password's
 * Done action or the Next button submits all five values. updateValidUi revalidates every field
 * through the presenter, shows error text on each layout, and enables Next only when all five
 * pass. Each resume refills the fields from the argument Bundle under the same keys.
 */
package com.dd.doordash.login2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

public class EnterAllFragment extends BaseLoginFragment {

    /**
     * Starts with an empty argument Bundle, so onResume can read it; fields with no stored value
     * get null text.
     */
    public static EnterAllFragment newInstance() {
        EnterAllFragment fragment = new EnterAllFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.first_layout)
    TextInputLayout firstLayout;
    @BindView(R.id.first_edit)
    TextInputEditText firstEdit;
    @BindView(R.id.last_layout)
    TextInputLayout lastLayout;
    @BindView(R.id.last_edit)
    TextInputEditText lastEdit;
    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;
    @BindView(R.id.email_edit)
    TextInputEditText emailEdit;
    @BindView(R.id.phone_layout)
    TextInputLayout phoneLayout;
    @BindView(R.id.phone_edit)
    TextInputEditText phoneEdit;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.password_edit)
    TextInputEditText passwordEdit;
    @BindView(R.id.next_button)
    Button nextButton;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginv2_enter_all, container, false);
        ButterKnife.bind(this, view);

        // These keys must match those used in onResume, getEnteredData and showError, because the
        // presenter tells the fields apart only by this string.
        firstEdit.addTextChangedListener(createTextWatcher("first_name"));
        lastEdit.addTextChangedListener(createTextWatcher("last_name"));
        emailEdit.addTextChangedListener(createTextWatcher("email"));
        phoneEdit.addTextChangedListener(createTextWatcher("phone_number"));
        passwordEdit.addTextChangedListener(createTextWatcher("password"));

        firstEdit.setOnFocusChangeListener(createFocusListener("first_name"));
        lastEdit.setOnFocusChangeListener(createFocusListener("last_name"));
        emailEdit.setOnFocusChangeListener(createFocusListener("email"));
        phoneEdit.setOnFocusChangeListener(createFocusListener("phone_number"));
        passwordEdit.setOnFocusChangeListener(createFocusListener("password"));

        // Only the last field submits on the keyboard's Done or Enter key.
        passwordEdit.setOnEditorActionListener(createDoneActionListener());

        nextButton.setOnClickListener(v -> loginPresenter.onClickNext(getEnteredData()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the text here also fires the watchers attached in onCreateView, so the presenter
        // gets onTextChanged for every key on each resume.
        Bundle args = getArguments();
        firstEdit.setText(args.getString("first_name"));
        lastEdit.setText(args.getString("last_name"));
        emailEdit.setText(args.getString("email"));
        phoneEdit.setText(args.getString("phone_number"));
        passwordEdit.setText(args.getString("password"));

        // Each field's text is selected so typing replaces it; only firstEdit then gets focus.
        firstEdit.selectAll();
        lastEdit.selectAll();
        emailEdit.selectAll();
        phoneEdit.selectAll();
        passwordEdit.selectAll();

        firstEdit.requestFocus();

        // This override ignores both arguments and re-checks every field, so errors and the Next
        // button match the restored text.
        updateValidUi(null, 0);

        // The keyboard request is skipped when no input manager comes back.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(firstEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected Map<String, String> getEnteredData() {
        // All five keys are always present, empty strings included, unlike EnterEmailFragment,
        // which returns null when its field is empty.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("first_name", firstEdit.getText().toString());
        dataMap.put("last_name", lastEdit.getText().toString());
        dataMap.put("email", emailEdit.getText().toString());
        dataMap.put("phone_number", phoneEdit.getText().toString());
        dataMap.put("password", passwordEdit.getText().toString());

        return dataMap;
    }

    @Override
    public void updateValidUi(String key, int validationError) {

        // Each field is checked on its own line rather than inside the && chain, so every layout
        // updates its error even after an earlier field fails.
        boolean validFirst = showError("first_name", firstEdit, firstLayout);
        boolean validLast = showError("last_name", lastEdit, lastLayout);
        boolean validEmail = showError("email", emailEdit, emailLayout);
        boolean validPhone = showError("phone_number", phoneEdit, phoneLayout);
        boolean validPassword = showError("password", passwordEdit, passwordLayout);

        // For example, if all fields are filled but phone gets a nonzero code, phone shows its
        // message and Next stays disabled.
        boolean enabled = validFirst && validLast && validEmail && validPhone && validPassword;
        nextButton.setEnabled(enabled);
    }

    private boolean showError(String key, TextInputEditText textView, TextInputLayout layout) {
        String text = textView.getText().toString();
        // An empty field counts as invalid but shows no error, so untouched fields block Next
        // without showing messages.
        if (TextUtils.isEmpty(text)) {
            layout.setError(null);
            layout.setErrorEnabled(false);
            return false;
        }

        int validationError = loginPresenter.validateEntry(key, text);
        if (validationError == 0) {
            layout.setError(null);
            layout.setErrorEnabled(false);
            return true;
        } else {
            // A nonzero code is used as a string resource id for the message.
            layout.setError(getString(validationError));
            layout.setErrorEnabled(true);
            return false;
        }
    }
}
