/*
 * Connects LoginActivity's view fields to views in an inflated layout: the constructor looks up
 * five views by id and casts them, and unbind releases them again.
 */
package com.dd.doordash.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.CirclePageIndicator;
import com.pridatro.food.pax.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class;
   * the quoted field name goes into that error message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.mGetStartedButton = Utils.findRequiredViewAsType(source, R.id.get_started_button, "field 'mGetStartedButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.pageIndicator = null;
    target.viewPager = null;
    target.mLoginButton = null;
    target.mGetStartedButton = null;
  }
}
