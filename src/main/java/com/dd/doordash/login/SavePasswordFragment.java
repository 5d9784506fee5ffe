/*
 * Collects a password and publishes it on the event bus once the validator accepts it.
 * onCreateView binds the views, finds the title inside the save button and injects the validator
 * before init sets the title, the button style and two submit paths, the keyboard's done/enter
 * action and a button tap. Both paths run submitForm, which logs, validates with errors shown and
 * posts a LoginSavePasswordSubmitEvent only on success; SavePasswordActivity subscribes to that
 * event.
 */
package com.dd.doordash.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.login.events.LoginSavePasswordSubmitEvent;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

/**
 * Lets the user enter a password and posts it once it is valid.
 */
public class SavePasswordFragment extends BaseFragment {

  @BindView(R.id.save_password_button)        RelativeLayout savePasswordButton;
  @BindView(R.id.input_password)              EditText inputPassword;
  @BindView(R.id.input_layout_password)       TextInputLayout inputLayoutPassword;
  TextView savePasswordButtonTitle;

  @Inject AccountValidator accountValidator;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_save_password, container, false);
    ButterKnife.bind(this, view);
    // Binding must come first, because the title lookup searches inside the bound save button.
    savePasswordButtonTitle =
        (TextView) savePasswordButton.findViewById(R.id.checkoutButtonTitleTextView);
    DoorDashApp.getInstance().component().inject(this);
    init();
    return view;
  }

  private void init() {
    savePasswordButtonTitle.setText(R.string.save_password);
    savePasswordButton.setBackgroundResource(R.drawable.dd_button_red_flat);

    inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The key event may be null for IME actions, and only the down press of enter counts, so
        // its key-up does not submit again.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          hideKeyboard();
          submitForm();
          return true;
        }
        return false;
      }
    });

    savePasswordButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        submitForm();
      }
    });
  }

  private boolean validatePassword(boolean showErrorIfFailed) {
    boolean isValid = accountValidator.isValidPassword(inputPassword.getText().toString());
    // submitForm, the only caller, passes true, so an invalid password always reaches
    // validateField here; a valid one reaches it too.
    if (showErrorIfFailed || isValid) {
      accountValidator.validateField(isValid, inputLayoutPassword, inputPassword, getString(R.string.error_invalid_password));
    }
    return isValid;
  }

  private void submitForm() {
    BILog.logEventWithName("m_unlink_add_password_page_action_select_save_password");
    if (validatePassword(true)) {
      // Nothing is posted for an invalid password, so the screen stays open for another attempt.
      eventHandler.postEvent(new LoginSavePasswordSubmitEvent(inputPassword.getText().toString()));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    BILog.logEventWithName("m_unlink_add_password_page_view");
  }
}
