/*
 * Connects AccountFragment's view fields to the inflated layout: the constructor looks each one up
 * by id and checks its type, and unbind clears them so the fragment stops holding the views.
 */
package com.dd.doordash.login;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, naming the quoted field, so a layout change fails at bind time rather than later.
    target.accountTabs = Utils.findRequiredViewAsType(source, R.id.account_tabs, "field 'accountTabs'", TabLayout.class);
    target.accountToolbar = Utils.findRequiredViewAsType(source, R.id.account_toolbar, "field 'accountToolbar'", Toolbar.class);
    target.accountViewPager = Utils.findRequiredViewAsType(source, R.id.account_viewpager, "field 'accountViewPager'", ViewPager.class);
    target.accountAppbarLayout = Utils.findRequiredViewAsType(source, R.id.account_appbar_layout, "field 'accountAppbarLayout'", AppBarLayout.class);
    target.accountCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.account_coordinator_layout, "field 'accountCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTabs = null;
    target.accountToolbar = null;
    target.accountViewPager = null;
    target.accountAppbarLayout = null;
    target.accountCoordinatorLayout = null;
  }
}
