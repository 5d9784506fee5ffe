/*
 * Collects a first and last name as one step of the login flow and forwards them to the login
 * presenter. onCreateView binds the views and attaches text watchers keyed "first_name" and
 * "last_name", plus the Next handler. onResume shows the flow position, restores both names from
 * the arguments, repaints validity and raises the keyboard.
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
 * Fragment for the user to type in his first and last name.
 */

public class EnterNameFragment extends BaseLoginFragment {

    /**
     * Gives the fragment an empty argument Bundle, so onResume can call args.getString without a
     * null check; names never stored come back as null.
     */
    public static EnterNameFragment newInstance() {
        EnterNameFragment fragment = new EnterNameFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.index_and_length) TextView indexAndLengthText;
    @BindView(R.id.edit_first) EditText firstEdit;
    @BindView(R.id.first_line) View firstLine;
    @BindView(R.id.edit_last) EditText lastEdit;
    @BindView(R.id.last_line) View lastLine;
    @BindView(R.id.next_button) Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loginv2_enter_names, container, false);

        ButterKnife.bind(this, v);

        firstEdit.addTextChangedListener(createTextWatcher("first_name"));
        lastEdit.addTextChangedListener(createTextWatcher("last_name"));

        // Only the last-name field gets the done-action listener; the first-name field has none.
        lastEdit.setOnEditorActionListener(createDoneActionListener());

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

        String firstName = args.getString("first_name", null);
        String lastName = args.getString("last_name", null);

        firstEdit.setText(firstName);
        lastEdit.setText(lastName);

        // Runs after setText, so each field's restored text is selected and typing into it
        // replaces the old value.
        firstEdit.selectAll();
        lastEdit.selectAll();

        // Focus goes to the first-name field, which is also the field the keyboard request below
        // targets.
        firstEdit.requestFocus();

        // A null key repaints both underlines and sets Next from the current validity of both
        // fields.
        updateValidUi(null, 0);

        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.showSoftInput(firstEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected Map<String, String> getEnteredData() {
        String firstName = firstEdit.getText().toString();
        String lastName = lastEdit.getText().toString();

        // Returns null only when both names are empty. A single empty name still produces a
        // two-key map, with an empty string for that name.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return null;
        }

        Map<String, String> data = new HashMap<>();
        data.put("first_name", firstName);
        data.put("last_name", lastName);

        return data;
    }

    @Override
    public void updateValidUi(String updated, int validation) {
        // Both validities are computed on every call because Next depends on both. `updated` only
        // picks which underline to repaint: "last_name" recolours lastLine and leaves firstLine
        // unchanged.
        boolean validFirstName = validateEditText(firstEdit, "first_name");
        if (updated == null || updated.equals("first_name")) {
            firstLine.setBackgroundColor(validFirstName ? validColor : invalidColor);
        }

        boolean validLastName = validateEditText(lastEdit, "last_name");
        if (updated == null || updated.equals("last_name")) {
            lastLine.setBackgroundColor(validLastName ? validColor : invalidColor);
        }

        nextButton.setEnabled(validFirstName && validLastName);
    }
}
