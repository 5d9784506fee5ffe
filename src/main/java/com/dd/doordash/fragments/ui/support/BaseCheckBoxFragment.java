/*
 * Shows a support screen with an optional header, an optional description, one text field and an
 * action button, and returns the typed text when the button is pressed. onCreateView inflates the
 * layout, binds the view fields and calls updateViews, which copies the string fields and
 * inputRequired into the views and wires the listeners. Pressing the button passes the field's
 * text to textInputSubmitted. The string fields and inputRequired are read only inside
 * updateViews, so they must be set before the view is created or updateViews must be run again.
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

public class BaseCheckBoxFragment extends BaseSupportFragment {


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

    // If the user must put text in.
    protected boolean inputRequired = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_support_text_input, container, false);
        ButterKnife.bind(this, view);

        updateViews();

        return view;
    }

    // region UI

    /**
     * Updates views based upon retrieved member variables.
     */
    protected void updateViews() {
        // The title is passed to the activity as is, null included; the header and description
        // views are hidden rather than shown empty when their strings are null.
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

        textInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // With inputRequired set, the button is disabled whenever the field becomes empty
                // and enabled again at one character; for example, typing "a" gives length 1 and
                // enables it, and deleting it gives 0 and disables it. Without inputRequired the
                // button is always enabled.
                if (inputRequired && s.length() <= 0) {
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // The watcher fires only on later edits, so the same rule is applied here once to the
        // current text to set the starting state.
        if (inputRequired && textInputField.getText().toString().length() <= 0) {
            actionButton.setEnabled(false);
        } else {
            actionButton.setEnabled(true);
        }

        // should perform the final action
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, and may be empty when inputRequired is false.
                textInputSubmitted(textInputField.getText().toString());
            }
        });
    }

    // endregion

    /**
     * Finishes with the entered details.
     */
    protected void textInputSubmitted(String details) {
        // The text is stored under the key "details", so readers of the result Bundle must use
        // that key.
        Bundle bundle = new Bundle();
        bundle.putString("details", details);

        finishWithBundle(bundle);
    }

}
