/*
 * Assigns every view field of IntroFragment from the inflated layout and clears them again. The
 * constructor looks each view up by id, with a type check for the image and text views, and the
 * required lookups throw an exception naming the field when an id is absent. unbind drops the
 * fragment reference before clearing the fields, so a second call throws instead of running twice.
 */
package com.dd.doordash.login2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class IntroFragment_ViewBinding implements Unbinder {
    private IntroFragment target;

    public IntroFragment_ViewBinding(IntroFragment target, View source) {
        this.target = target;

        // Runs when ButterKnife.bind is called from onCreateView; all eleven ids must exist in the
        // inflated layout.
        target.introRoot = Utils.findRequiredView(source, R.id.intro_root, "field 'introRoot'");
        target.buttonContainer = Utils.findRequiredView(source, R.id.button_container, "field 'buttonContainer'");
        target.photoContainer = Utils.findRequiredView(source, R.id.photo_container, "field 'photoContainer'");
        target.photoImage1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'photoImage1'", ImageView.class);
        target.photoImage2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'photoImage2'", ImageView.class);
        target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
        target.loginButton = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton'");
        target.signupButton = Utils.findRequiredView(source, R.id.signup_button, "field 'signupButton'");
        target.facebookButton = Utils.findRequiredView(source, R.id.facebook_login_button, "field 'facebookButton'");
        target.googleButton = Utils.findRequiredView(source, R.id.google_signup_button, "field 'googleButton'");
        target.termsText = Utils.findRequiredViewAsType(source, R.id.terms_of_service, "field 'termsText'", TextView.class);
    }

    @Override
    public void unbind() {
        IntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.introRoot = null;
        target.buttonContainer = null;
        target.photoContainer = null;
        target.photoImage1 = null;
        target.photoImage2 = null;
        target.logo = null;
        target.loginButton = null;
        target.signupButton = null;
        target.facebookButton = null;
        target.googleButton = null;
        target.termsText = null;
    }
}
