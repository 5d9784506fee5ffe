/*
 * Shows a single email field with a step label, a valid icon, an underline and a Next button. Each
 * edit is reported to the presenter under "email", and Done, Enter or Next submits the entry.
 * updateValidUi turns the icon on, tints the line with validColor and enables Next only when the
 * validation code is 0. On resume the stored email is restored and checked at once.
 */
package com.dd.doordash.login2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

public class EnterEmailFragment extends BaseLoginFragment {

    public static EnterEmailFragment newInstance() {
        EnterEmailFragment fragment = new EnterEmailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.index_and_length)
    TextView indexAndLengthText;
    @BindView(R.id.email)
    EditText emailEdit;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.valid_icon)
    View validIcon;
    @BindView(R.id.email_line)
    View emailLine;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginv2_enter_email, container, false);
        ButterKnife.bind(this, view);

        // Only text changes are watched; no focus listener is attached to this field.
        emailEdit.addTextChangedListener(createTextWatcher("email"));
        emailEdit.setOnEditorActionListener(createDoneActionListener());

        nextButton.setOnClickListener(v -> loginPresenter.onClickNext(getEnteredData()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        configureFlowProgress(indexAndLengthText);

        // A missing email argument yields null, which goes unchanged to setText and to
        // validateEntry.
        String email = getArguments().getString("email", null);
        emailEdit.setText(email);
        emailEdit.selectAll();
        emailEdit.requestFocus();

        // Validates the restored value right away, so the icon, line and Next button match before
        // the user types.
        updateValidUi("email", loginPresenter.validateEntry("email", email));

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(emailEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected Map<String, String> getEnteredData() {
        String enteredEmail = emailEdit.getText().toString();
        if (!TextUtils.isEmpty(enteredEmail)) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("email", enteredEmail);
            return dataMap;
        }

        // An empty entry yields null rather than an empty map, so Next or back with an empty field
        // sends null to the presenter.
        return null;
    }

    @Override
    public void updateValidUi(String key, int validationError) {
        // Calls for other keys are ignored, and a null key counts as this field. For example, code
        // 0 shows the icon, uses validColor and enables Next; any nonzero code hides the icon,
        // uses invalidColor and disables Next.
        if (key==null || key.equals("email")) {
            boolean isValid = validationError == 0;
            validIcon.setVisibility(isValid ? View.VISIBLE : View.GONE);
            emailLine.setBackgroundColor(isValid ? validColor : invalidColor);
            nextButton.setEnabled(isValid);
        }
    }
}
