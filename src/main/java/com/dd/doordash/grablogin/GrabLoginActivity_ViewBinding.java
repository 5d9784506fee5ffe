/*
 * Binds GrabLoginActivity's view fields from a source view when constructed and wires the register
 * text's click to onTermsAndConditionsClick. unbind reverses both steps, so it must be called at
 * most once, after construction.
 */
package com.dd.doordash.grablogin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pridatro.food.pax.R;

public class GrabLoginActivity_ViewBinding implements Unbinder {
  private GrabLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131296727;

  public GrabLoginActivity_ViewBinding(final GrabLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception carrying the quoted field description if the id
    // is missing or has the wrong type.
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.foodLoopAnimationView = Utils.findRequiredViewAsType(source, R.id.food_loop_view, "field 'foodLoopAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.grab_login_new_user_register_text, "field 'newUserRegisterText' and method 'onTermsAndConditionsClick'");
    target.newUserRegisterText = Utils.castView(view, R.id.grab_login_new_user_register_text, "field 'newUserRegisterText'", TextView.class);
    view2131296727 = view;
    // The debouncing listener collapses rapid repeated taps, so the browser intent is not launched
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsAndConditionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    GrabLoginActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.mLoginButton = null;
    target.foodLoopAnimationView = null;
    target.newUserRegisterText = null;

    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
