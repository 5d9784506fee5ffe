/*
 * Shared base for the login-flow screens. On attach it takes the login presenter from the host and
 * loads the valid and invalid colours. It also builds text, focus and done-key listeners that pass
 * each event to that presenter with a field key. Subclasses supply getEnteredData and
 * updateValidUi. The progress and password-visibility helpers keep their state in the fragment's
 * argument Bundle, so arguments must be set before those helpers run.
 */
package com.dd.doordash.login2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.doordash.fragments.ui.BaseFragment;
import com.pridatro.food.pax.R;

import java.util.Map;

public abstract class BaseLoginFragment extends BaseFragment {

    /**
     * Argument key for whether the password shows as plain text; when the key is absent, the
     * password counts as shown.
     */
    private static final String KEY_SHOW_PASSWORD = "show_password";

    /**
     * Set in checkPresenter from a host that implements LoginContract.View. The listeners and
     * onBackPressed call it with no null check, so the host must provide it.
     */
    protected LoginContract.Presenter loginPresenter;
    /**
     * Colour ints read from resources in checkPresenter; subclasses use them to tint field lines.
     */
    protected int invalidColor;
    protected int validColor;

    /**
     * Both onAttach overloads go through checkPresenter, and once a presenter is set its null
     * guard turns any further call into a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        checkPresenter(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        checkPresenter(activity);
    }

    protected void checkPresenter(Context context) {
        if (loginPresenter == null) {
            if (context instanceof LoginContract.View) {
                LoginContract.View view = (LoginContract.View) context;
                loginPresenter = view.getPresenter();
            }
            // The colours are read again on each call while no presenter has been found, and only
            // once after that.
            Resources res = getResources();
            validColor = res.getColor(R.color.valid_green);
            invalidColor = res.getColor(R.color.light_gray);
        }
    }

    /**
     * Passes the subclass's current entries, which may be null, along with the back event.
     */
    public void onBackPressed() {
        loginPresenter.onClickBack(getEnteredData());
    }

    /**
     * Maps field keys to entered text, or returns null when there is nothing to send.
     */
    protected abstract @Nullable Map<String, String> getEnteredData();

    protected TextWatcher createTextWatcher(String key) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the finished text is reported, tagged with the field key; the other two
                // callbacks do nothing.
                loginPresenter.onTextChanged(key, editable.toString());
            }
        };
    }

    protected TextView.OnEditorActionListener createDoneActionListener() {
        return (textView, imeActionId, event) -> {
            // An Enter key arrives as a KeyEvent. Only its ACTION_DOWN counts, so the key-up of
            // the same press does not submit a second time.
            boolean wasReturn = event != null
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;

            // For example, IME_ACTION_DONE with a null event submits, while IME_ACTION_NEXT with a
            // null event falls through.
            if (wasReturn || imeActionId == EditorInfo.IME_ACTION_DONE) {
                loginPresenter.onClickNext(getEnteredData());
                return true;
            }

            // Returning false leaves all other editor actions to the widget's default handling.
            return false;
        };
    }

    protected View.OnFocusChangeListener createFocusListener(String key) {
        return (v, hasFocus) -> {
            // Focus changes on views that are not EditText are ignored.
            if (v instanceof EditText) {
                Editable editable = ((EditText) v).getText();
                // A null Editable is reported as null text rather than an empty string.
                String text = editable == null ? null : editable.toString();
                loginPresenter.onFocusChange(key, text, hasFocus);
            }
        };
    }

    protected void configureFlowProgress(TextView indexAndLengthText) {
        Bundle args = getArguments();
        // Missing keys default to 0, and either value being 0 hides the label.
        int index = args.getInt("flow_index", 0);
        int length = args.getInt("flow_length", 0);
        if (index==0 || length==0) {
            indexAndLengthText.setVisibility(View.GONE);
        } else {
            // For example, index 2 and length 5 fill step_num_of_num with 2 and 5.
            indexAndLengthText.setText(getString(R.string.step_num_of_num, index, length));
        }
    }

    /**
     * @return true if the presenter reports no validation error for the entered text
     */
    protected boolean validateEditText(EditText editText, String key) {
        int validationError = loginPresenter.validateEntry(key, editText.getText().toString());
        return validationError == 0;
    }

    protected void toggleShowPassword(EditText passwordEdit, ImageView showPasswordToggle) {
        Bundle args = getArguments();
        // Flips the stored flag. Since an absent key reads as true, the first toggle stores false
        // and masks the password.
        boolean showPassword = !args.getBoolean(KEY_SHOW_PASSWORD, true);
        args.putBoolean(KEY_SHOW_PASSWORD, showPassword);
        configurePasswordEdit(passwordEdit, showPasswordToggle);
    }

    protected void configurePasswordEdit(EditText passwordEdit, ImageView showPasswordToggle) {
        Bundle args = getArguments();
        boolean showPassword = args.getBoolean(KEY_SHOW_PASSWORD, true);
        // A null transformation method shows plain text; a PasswordTransformationMethod masks it.
        if (showPassword)
            passwordEdit.setTransformationMethod(null);
        else
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

        // The toggle icon is optional. It shows the dark eye while the password is visible and the
        // light eye while it is masked.
        if (showPasswordToggle != null)
            showPasswordToggle.setImageResource(showPassword ? R.drawable.ic_remove_red_eye_gray_dark_24dp : R.drawable.ic_remove_red_eye_gray_light_24dp);

        Editable editable = passwordEdit.getText();
        // Puts the cursor after the last character.
        passwordEdit.setSelection(editable.length());
    }

    /**
     * @param key which text field just changed, maybe null
     */
    public abstract void updateValidUi(String key, int validationError);
}
