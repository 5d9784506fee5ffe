/*
 * Base for a second text-input screen on BaseNetworkSelfHelpFragment. onCreateView inflates the v2
 * layout, binds the views, and fills title, header and body from fields that subclasses set in
 * onCreate. The hint and the button label come from fixed string resources, and the button is
 * enabled only while the field holds at least one character. Clicks reach onActionButtonClicked
 * through the generated binding; its body here is empty, so each subclass supplies the submit
 * action.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.food.pax.R;

public abstract class BaseTextInputFragmentV2 extends BaseNetworkSelfHelpFragment {
    protected String title;
    protected String header;
    protected String body;

    @BindView(R.id.action_button)
    Button actionButton;
    @BindView(R.id.header)
    TextView headerTextView;
    @BindView(R.id.body)
    TextView bodyTextView;
    @BindView(R.id.text_input_field)
    protected EditText textInputField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_support_text_input_v2, container, false);
        // Binding has to come before updateViews, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        updateViews();
        return rootView;
    }

    private void updateViews() {
        getActivity().setTitle(title);

        // TextUtils.isEmpty treats both null and "" as missing and hides the header. Otherwise
        // only the text is set, and the visibility stays as the layout defines it.
        if (TextUtils.isEmpty(header)) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(header);
        }
        bodyTextView.setText(body);
        textInputField.setHint(R.string.please_describe_in_detail);

        actionButton.setText(R.string.submit);
        // Sets the starting state from the current text, because the watcher only reacts to later
        // edits.
        if (textInputField.getText().length() == 0) {
            actionButton.setEnabled(false);
        } else {
            actionButton.setEnabled(true);
        }

        textInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the final text after each edit, so pasting or clearing several characters
                // in one step also updates the button.
                if (s.length() == 0) {
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * The generated binding wires this to action_button through a debouncing listener. Subclasses
     * override it to act on textInputField.
     */
    @OnClick(R.id.action_button)
    public void onActionButtonClicked() { }
}
