/*
 * Wires UserActivity's ten view fields to views inside a given source view and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType and assigns the result
 * straight into the activity's package-visible fields. unbind reverses this, and the pair is meant
 * to run in that order, once each.
 */
package com.dd.doordash.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the requested
        // class; the quoted field name only describes which binding failed.
        target.mPasswordButton = Utils.findRequiredViewAsType(source, R.id.passwordButton, "field 'mPasswordButton'", Button.class);
        target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'mVersionTextView'", TextView.class);
        target.mFirstname = Utils.findRequiredViewAsType(source, R.id.edt_key_firstname, "field 'mFirstname'", TextView.class);
        target.mLastname = Utils.findRequiredViewAsType(source, R.id.edt_key_lastname, "field 'mLastname'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.edt_key_phone, "field 'mPhone'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.edt_key_email, "field 'mEmail'", TextView.class);
        target.mFirstNameWrapper = Utils.findRequiredViewAsType(source, R.id.firstname_wrapper, "field 'mFirstNameWrapper'", TextView.class);
        target.mLastNameWrapper = Utils.findRequiredViewAsType(source, R.id.lastname_wrapper, "field 'mLastNameWrapper'", TextView.class);
        target.mPhoneWrapper = Utils.findRequiredViewAsType(source, R.id.phone_wrapper, "field 'mPhoneWrapper'", TextView.class);
        target.mEmailWrapper = Utils.findRequiredViewAsType(source, R.id.email_wrapper, "field 'mEmailWrapper'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind call finds null and throws
        // IllegalStateException instead of running twice.
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views; activity code
        // touching them afterwards gets null.
        target.mPasswordButton = null;
        target.mVersionTextView = null;
        target.mFirstname = null;
        target.mLastname = null;
        target.mPhone = null;
        target.mEmail = null;
        target.mFirstNameWrapper = null;
        target.mLastNameWrapper = null;
        target.mPhoneWrapper = null;
        target.mEmailWrapper = null;
    }
}
