/*
 * Collects a password as one step of the login flow. onCreateView binds the views and wires the
 * text watcher keyed "password", the done action, the show-password toggle and Next. onResume
 * shows the flow position, restores the password from the arguments, repaints validity and raises
 * the keyboard. Next passes the typed password to the login presenter, or null when the field is
 * empty.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the user to type in his password.
 */

public class EnterPasswordFragment extends BaseLoginFragment {

    /**
     * The empty Bundle lets onResume read arguments without a null check.
     */
    public static EnterPasswordFragment newInstance() {
        EnterPasswordFragment fragment = new EnterPasswordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.index_and_length) TextView indexAndLengthText;
    @BindView(R.id.password) EditText passwordEdit;
    @BindView(R.id.valid_icon) View validIcon;
    @BindView(R.id.show_password) ImageView showPasswordImage;
    @BindView(R.id.password_line) View passwordLine;
    @BindView(R.id.next_button) Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loginv2_enter_password, container, false);

        ButterKnife.bind(this, v);

        passwordEdit.addTextChangedListener(createTextWatcher("password"));
        passwordEdit.setOnEditorActionListener(createDoneActionListener());

        showPasswordImage.setOnClickListener((clickedView) -> {
            toggleShowPassword(passwordEdit, showPasswordImage);
        });

        nextButton.setOnClickListener((clickedView) -> {
            loginPresenter.onClickNext(getEnteredData());
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        configureFlowProgress(indexAndLengthText);

        Bundle args = getArguments();

        // Null when no password was stored, and setText(null) then shows an empty field.
        String password = args.getString("password", null);

        passwordEdit.setText(password);
        configurePasswordEdit(passwordEdit, showPasswordImage);
        passwordEdit.selectAll();
        // The keyboard request at the end of onResume targets this focused field.
        passwordEdit.requestFocus();

        // Passing the "password" key makes updateValidUi take its only branch, so the icon and
        // underline repaint for the restored text.
        int validate = loginPresenter.validateEntry("password", password);
        updateValidUi("password", validate);

        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected Map<String, String> getEnteredData() {
        String passwordText = passwordEdit.getText().toString();

        // An empty field yields null rather than a map holding an empty password.
        if (!TextUtils.isEmpty(passwordText)) {
            Map<String, String> data = new HashMap<>();
            data.put("password", passwordText);
            return data;
        } else {
            return null;
        }
    }

    @Override
    public void updateValidUi(String updated, int validation) {
        // Validity is taken from validateEditText on the current text. The key check only guards
        // the icon and underline, while Next always follows validity.
        boolean valid = validateEditText(passwordEdit, "password");
        if (updated == null || updated.equals("password")) {
            validIcon.setVisibility(valid ? View.VISIBLE : View.GONE);
            passwordLine.setBackgroundColor(valid ? validColor : invalidColor);
        }

        nextButton.setEnabled(valid);
    }
}
