/*
 * Connects MainActivity's splash-screen view fields to views in the inflated layout and clears
 * them again in unbind; ButterKnife.bind in MainActivity.onCreate is where these lookups run.
 */
package com.dd.doordash.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pridatro.food.pax.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // activityRoot is typed as a plain View, so it uses the untyped lookup with no class check;
    // the others are cast to the class their field declares.
    target.activityRoot = Utils.findRequiredView(source, R.id.activity_root, "field 'activityRoot'");
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", TextView.class);
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", TextView.class);
    target.errorStateLayout = Utils.findRequiredViewAsType(source, R.id.error_state_layout, "field 'errorStateLayout'", ViewGroup.class);
    target.networkErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.network_error_message_text_view, "field 'networkErrorMessageTextView'", TextView.class);
    target.loginErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.login_error_message_text_view, "field 'loginErrorMessageTextView'", TextView.class);
    target.foodLoopAnimationView = Utils.findRequiredViewAsType(source, R.id.food_loop_view, "field 'foodLoopAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran. After it, the activity's bound fields are all null,
    // and any later use of them in MainActivity throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRoot = null;
    target.retryButton = null;
    target.login_button = null;
    target.errorStateLayout = null;
    target.networkErrorMessageTextView = null;
    target.loginErrorMessageTextView = null;
    target.foodLoopAnimationView = null;
  }
}
