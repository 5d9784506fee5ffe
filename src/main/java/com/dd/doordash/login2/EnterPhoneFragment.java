/*
 * Collects a phone number as one step of the login flow. onCreateView binds the views and attaches
 * a text watcher keyed "phone_number", the done action and Next. onResume shows the flow position,
 * restores the number from the arguments, has the presenter validate it and repaints from that
 * result. The validity styling follows the integer result handed to updateValidUi, not a recheck
 * of the field's text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the user to type in his phone number.
 */

public class EnterPhoneFragment extends BaseLoginFragment {

    /**
     * The empty Bundle lets onResume read arguments without a null check.
     */
    public static EnterPhoneFragment newInstance() {
        EnterPhoneFragment fragment = new EnterPhoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.index_and_length) TextView indexAndLengthText;
    @BindView(R.id.prompt) TextView promptText;
    @BindView(R.id.phone) EditText phoneEdit;
    @BindView(R.id.valid_icon) View validIcon;
    @BindView(R.id.phone_line) View phoneLine;
    @BindView(R.id.next_button) Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loginv2_enter_phone, container, false);

        ButterKnife.bind(this, v);

        phoneEdit.addTextChangedListener(createTextWatcher("phone_number"));
        phoneEdit.setOnEditorActionListener(createDoneActionListener());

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

        // Null when no number was stored, and setText(null) then leaves the field empty.
        String phone = args.getString("phone_number", null);

        phoneEdit.setText(phone);
        phoneEdit.selectAll();
        phoneEdit.requestFocus();

        // The stored number, which may be null, goes through the presenter's validation, and the
        // "phone_number" key makes updateValidUi apply the result.
        int validate = loginPresenter.validateEntry("phone_number", phone);
        updateValidUi("phone_number", validate);

        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected Map<String, String> getEnteredData() {
        String phoneText = phoneEdit.getText().toString();

        // Empty text gives null, so Next can hand the presenter null.
        if (!TextUtils.isEmpty(phoneText)) {
            Map<String, String> data = new HashMap<>();
            data.put("phone_number", phoneText);
            return data;
        } else {
            return null;
        }
    }

    @Override
    public void updateValidUi(String updated, int validation) {
        // Any other key leaves the icon, underline and Next button untouched. For example,
        // validation 0 shows the icon and enables Next, while any non-zero value hides the icon
        // and disables Next.
        if (updated == null || updated.equals("phone_number")) {
            // a validation result of 0 means the entry is valid
            boolean valid = validation == 0;
            validIcon.setVisibility(valid ? View.VISIBLE : View.GONE);
            phoneLine.setBackgroundColor(valid ? validColor : invalidColor);

            nextButton.setEnabled(valid);
        }
    }
}
