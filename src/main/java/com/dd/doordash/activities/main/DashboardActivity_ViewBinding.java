/*
 * Binds the activity's view fields to the views with matching ids and clears them again. The
 * constructor fills each field from source, and unbind nulls every field and drops the target, so
 * the binding can be released only once.
 */
package com.dd.doordash.activities.main;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.materialsearchview.MaterialSearchView;
import com.pridatro.food.pax.R;

public class DashboardActivity_ViewBinding implements Unbinder {

  private DashboardActivity target;

  /**
   * ButterKnife.bind in onCreate reaches this constructor, so setContentView must come first.
   * findRequiredViewAsType throws, naming the field, when an id is missing or the view has a
   * different type, so a layout lacking any of these ids fails at bind time rather than later.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils
      .findRequiredViewAsType(source, R.id.explore_drawer_layout, "field 'drawerLayout'",
          DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.explore_toolbar, "field 'toolbar'",
        Toolbar.class);
    target.navigationMenu = Utils
      .findRequiredViewAsType(source, R.id.navigation_menu, "field 'navigationMenu'",
          NavigationView.class);
    target.navigationReferralContainer = Utils
      .findRequiredViewAsType(source, R.id.navigation_referral_container,
          "field 'navigationReferralContainer'", RelativeLayout.class);
    target.navigationContainer = Utils
      .findRequiredViewAsType(source, R.id.navigation_container, "field 'navigationContainer'",
          RelativeLayout.class);
    target.searchView = Utils
      .findRequiredViewAsType(source, R.id.search_view, "field 'searchView'",
          MaterialSearchView.class);
    target.toolbarTitle = Utils
      .findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tabContainer = Utils
      .findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'",
          RelativeLayout.class);
    target.cartInfoFooter = Utils
      .findRequiredViewAsType(source, R.id.cart_info_footer, "field 'cartInfoFooter'",
          RelativeLayout.class);
    target.cartFooterTitle = Utils
      .findRequiredViewAsType(source, R.id.cart_footer_title, "field 'cartFooterTitle'",
          TextView.class);
    target.cartFooterDescription = Utils
      .findRequiredViewAsType(source, R.id.cart_footer_description, "field 'cartFooterDescription'",
          TextView.class);
    target.referralButtonText = Utils
      .findRequiredViewAsType(source, R.id.referral_button_text, "field 'referralButtonText'",
          TextView.class);
    // grabReferralCar is a plain View field, so only its presence is checked, not its type.
    target.grabReferralCar = Utils
      .findRequiredView(source, R.id.grab_referral_car, "field 'grabReferralCar'");
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second call throws because the first set target to null. After unbinding, the activity's
    // view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.navigationMenu = null;
    target.navigationReferralContainer = null;
    target.navigationContainer = null;
    target.searchView = null;
    target.toolbarTitle = null;
    target.tabContainer = null;
    target.cartInfoFooter = null;
    target.cartFooterTitle = null;
    target.cartFooterDescription = null;
    target.referralButtonText = null;
    target.grabReferralCar = null;
  }
}
