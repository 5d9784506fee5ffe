/*
 * Checks account text inputs and shows the outcome on a TextInputLayout: each isValid method
 * returns a boolean with no side effects, and validateField takes such a boolean to set or clear
 * the layout's error.
 */
package com.dd.doordash.base.helpers;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import javax.inject.Inject;

public class AccountValidator {

    private static final int MIN_PASSWORD_LENGTH = 8;

    @Inject
    public AccountValidator() {
    }

    public boolean isValidName(String name) {
        // Only null and "" are rejected; a name made only of spaces passes.
        if (name == null || name.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean isValidPassword(String password) {
        // The minimum is inclusive: a 7-character password fails and an 8-character one passes.
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return false;
        }
        return true;
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        // TextUtils.isEmpty covers both null and "", so the regex never receives null.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void validateField(boolean valid, TextInputLayout inputLayout,
                              EditText editText, String errorMessage) {
        // A missing layout makes the call a no-op instead of throwing.
        if (inputLayout == null) {
            return;
        }
        if (valid) {
            inputLayout.setErrorEnabled(false);
        } else {
            inputLayout.setError(errorMessage);
        }
    }
}
