/*
 * Builds a support screen with one free-text field and an action button. onCreateView inflates the
 * layout, binds the views with ButterKnife, and then updateViews copies the protected text fields
 * into those views. Subclasses set title, header, description, inputHint, buttonText and
 * inputRequired in onCreate, which runs before onCreateView, so the values are in place when
 * updateViews reads them. While inputRequired is set and the field is empty the button stays
 * disabled, and a click hands the typed text to textInputSubmitted.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class BaseTextInputFragment extends BaseSupportFragment {
    @BindView(R.id.action_button)
    RelativeLayout actionButton;
    @BindView(R.id.actionButtonTitle)
    TextView actionButtonTitle;
    @BindView(R.id.textInputHeaderTextView)
    TextView textInputHeaderTextView;
    @BindView(R.id.textInputDescriptionTextView)
    TextView textInputDescriptionTextView;
    @BindView(R.id.textInputField)
    EditText textInputField;
    protected String title;
    protected String header;
    protected String description;
    protected String inputHint;
    protected String buttonText;
    /**
     * When true, an empty field keeps actionButton disabled; the constructor starts it at false.
     */
    protected boolean inputRequired;

    public BaseTextInputFragment() {
        inputRequired = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_support_text_input, container, false);
        ButterKnife.bind(this, rootView);
        // updateViews writes to the bound views, so it has to run after bind.
        updateViews();
        return rootView;
    }

    /**
     * A null header or description hides its view, and a null hint or button text falls back to an
     * empty string, so subclasses may leave any of these unset.
     */
    protected void updateViews() {
        getActivity().setTitle(title);

        if (header == null) {
            textInputHeaderTextView.setVisibility(View.GONE);
        } else {
            textInputHeaderTextView.setVisibility(View.VISIBLE);
            textInputHeaderTextView.setText(header);
        }
        if (description == null) {
            textInputDescriptionTextView.setVisibility(View.GONE);
        } else {
            textInputDescriptionTextView.setVisibility(View.VISIBLE);
            textInputDescriptionTextView.setText(description);
        }
        if (inputHint == null) {
            textInputField.setHint("");
        } else {
            textInputField.setHint(inputHint);
        }
        if (buttonText == null) {
            actionButtonTitle.setText("");
        } else {
            actionButtonTitle.setText(buttonText);
        }

        // The watcher checks emptiness again on every edit. For example, with inputRequired true,
        // deleting the last character gives length 0 and disables the button, and typing one
        // character enables it again.
        textInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputRequired && (s.length() <= 0)) {
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Sets the starting state, because the watcher only reacts to later edits.
        if (inputRequired &&
                (textInputField.getText().toString().length() <= 0)) {
            actionButton.setEnabled(false);
        } else {
            actionButton.setEnabled(true);
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInputSubmitted(textInputField.getText().toString());
            }
        });
    }

    /**
     * When inputRequired is false the text can be empty. The default wraps it under the "details"
     * key and passes the bundle to finishWithBundle.
     */
    protected void textInputSubmitted(String text) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("details", text);
        finishWithBundle(resultBundle);
    }
}
