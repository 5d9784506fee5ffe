/*
 * Shows the phone-entry step again as a welcome screen, reusing EnterPhoneFragment's layout, views
 * and handlers. Only its prompt changes, greeting the user by first name when the arguments carry
 * one.
 */
package com.dd.doordash.login2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class WelcomeFragment extends EnterPhoneFragment {

    public static WelcomeFragment newInstance() {
        final Bundle args = new Bundle();
        final WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Inflates the phone layout and binds the parent's views (phoneEdit, nextButton,
        // promptText) to this instance.
        final View v = inflater.inflate(R.layout.loginv2_enter_phone, container, false);
        ButterKnife.bind(this, v);

        // Edits are stored under phone_number, the same key showWelcome fills in.
        phoneEdit.addTextChangedListener(createTextWatcher("phone_number"));
        phoneEdit.setOnEditorActionListener(createDoneActionListener());
        nextButton.setOnClickListener(useV -> loginPresenter.onClickNext(getEnteredData()));

        //show keyboard
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // greet by first name when one is known
        String firstName = getArguments().getString("first_name", null);
        if (TextUtils.isEmpty(firstName)) {
            promptText.setText(R.string.enter_phone_prompt);
        } else {
            promptText.setText(getString(R.string.social_welcome_prompt, firstName));
        }
    }

}
