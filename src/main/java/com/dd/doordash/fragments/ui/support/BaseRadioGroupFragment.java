/*
 * Base support screen with an optional list of radio choices, an optional description, a free-text
 * field and a submit button; it returns the choice through the activity result. Subclasses fill
 * radioButtons, description, inputHint, buttonText and title before onCreateView. updateViews then
 * builds one radio per descriptor and wires the listeners. The radio and text listeners record the
 * latest state in radioIndex and inputText and re-evaluate isButtonEnabled. A click passes the
 * recorded index and the current text to radioInputSubmit, which by default packs them into a
 * Bundle for finishWithBundle.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import java.util.List;

/**
 * View enabling a multi-radio choice and an optional SingleLine text input field.
 * <p>
 * Text inputs other then radios can be added by subclassing
 */
public class BaseRadioGroupFragment extends BaseSupportFragment {
    @BindView(R.id.action_button)
    protected RelativeLayout actionButton;
    @BindView(R.id.actionButtonTitle)
    protected TextView actionButtonTitle;
    @BindView(R.id.radioGroup)
    protected RadioGroup radioGroup;
    @BindView(R.id.radioGroupDescriptionTextView)
    protected TextView radioButtonDescriptionTextView;
    @BindView(R.id.textInputField)
    protected EditText textInputField;


    /**
     * List order matters: each descriptor's position becomes its radio's view id and the index
     * later used to read it back.
     */
    protected List<RadioButtonDescriptor> radioButtons;
    protected String inputHint;
    protected String title;
    protected String description;
    protected String buttonText;
    protected String inputText;

    /**
     * -1 means no radio is checked. It is also the id RadioGroup reports when a check is cleared,
     * and it keeps submit disabled under the default rule.
     */
    protected int radioIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_support_radio_input, container, false);
        ButterKnife.bind(this, view);

        updateViews(inflater);

        return view;
    }

    protected void updateViews(LayoutInflater inflater) {
        getActivity().setTitle(title);

        // A null list and an empty list both hide the group. radioIndex then stays -1, so the
        // default enabled check never passes.
        if (radioButtons == null || radioButtons.size() == 0) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < radioButtons.size(); i++) {
                // Inflated with no parent, so the radio gets its layout params from addView rather
                // than from the layout's root attributes.
                RadioButton btn = (RadioButton) inflater.inflate(R.layout.doordash_radio_button, null);
                btn.setText(radioButtons.get(i).text);
                // Using the index as the id makes checkedId equal to the list position. With three
                // descriptors the ids are 0, 1 and 2, and checking the second yields radioIndex 1.
                btn.setId(i);
                radioGroup.addView(btn);

            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    checkedButtonChanged(checkedId);
                }
            });
        }

        // Only null hides the description. A zero-length string still leaves the view visible.
        if (description == null) {
            radioButtonDescriptionTextView.setVisibility(View.GONE);
        } else {
            radioButtonDescriptionTextView.setVisibility(View.VISIBLE);
            radioButtonDescriptionTextView.setText(description);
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


        // Only onTextChanged does work, and it passes the full current text, not just the changed
        // range.
        textInputField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                textChanged(s.toString());
            }
        });

        // The initial state is computed once here. After that, only the check and text callbacks
        // update it.
        actionButton.setEnabled(isButtonEnabled());
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the field, not from the group, so it depends on the
                // checked-change listener having recorded it.
                radioInputSubmit(radioIndex, textInputField.getText().toString());
            }
        });
    }

    /**
     * Checked radio changed, update last state and update view enabled.
     */
    protected void checkedButtonChanged(int checkedIndex) {

        this.radioIndex = checkedIndex;

        actionButton.setEnabled(isButtonEnabled());

    }

    /**
     * Text changed, update last state and update view enabled.
     */
    protected void textChanged(String changedText) {

        this.inputText = changedText;

        actionButton.setEnabled(isButtonEnabled());

    }

    /**
     * Override to change the view enabled logic (I.e., text required with a different radio)
     */
    protected boolean isButtonEnabled() {
        // Default rule: any checked radio enables submit, whatever the text.
        return radioIndex != -1;
    }

    /**
     * Override to handle radio input submission
     */
    protected void radioInputSubmit(int radioIndex, String infoText) {
        Bundle bundle = new Bundle();
        // Indexes the list with radioIndex. The enabled rule keeps this from running with -1
        // unless an override relaxes that rule.
        bundle.putString("radioText", radioButtons.get(radioIndex).text);
        bundle.putString("radioChoice", radioButtons.get(radioIndex).option);
        bundle.putString("details", infoText);
        // Result keys are radioText, radioChoice and details, plus the action id that
        // finishWithBundle adds.
        finishWithBundle(bundle);
    }

    /**
     * Pairs the label shown on the radio with the option value returned as radioChoice. The
     * constructor takes option first, then text.
     */
    public static class RadioButtonDescriptor {

        public String text;
        public String option;

        public RadioButtonDescriptor(String option, String text) {
            this.text = text;
            this.option = option;
        }
    }

}
