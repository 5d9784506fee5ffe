/*
 * Connects the ten bound view fields of FoodStoreMenuFragment to views inside an inflated layout,
 * and later clears them. The constructor looks each view up by id in the given root and assigns it
 * to the fragment. unbind sets every one of those fields back to null.
 */
package com.dd.doordash.menu.food;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.checkout.CheckOutFabView;
import com.dd.doordash.views.listitem.EligiblePromoView;
import com.dd.doordash.views.listitem.GroupOrderHeaderView;
import com.pridatro.food.pax.R;

public class FoodStoreMenuFragment_ViewBinding implements Unbinder {
  private FoodStoreMenuFragment target;

  public FoodStoreMenuFragment_ViewBinding(FoodStoreMenuFragment target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or the view has the wrong type, the
    // lookup throws with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.groupOrderHeaderView = Utils.findRequiredViewAsType(source, R.id.group_order_cart_header_view, "field 'groupOrderHeaderView'", GroupOrderHeaderView.class);
    target.menuDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_data, "field 'menuDataRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.checkOutFabView = Utils.findRequiredViewAsType(source, R.id.fab_footer, "field 'checkOutFabView'", CheckOutFabView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_fragment_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.menu_fragment_title_container, "field 'titleContainer'", LinearLayout.class);
    // surgeIcon stays a plain View, so only its presence is checked and no type cast is applied.
    target.surgeIcon = Utils.findRequiredView(source, R.id.surge_icon, "field 'surgeIcon'");
    target.eligiblePromoView = Utils.findRequiredViewAsType(source, R.id.eligible_promo_view, "field 'eligiblePromoView'", EligiblePromoView.class);
  }

  @Override
  public void unbind() {
    FoodStoreMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.groupOrderHeaderView = null;
    target.menuDataRecyclerView = null;
    target.appBarLayout = null;
    target.checkOutFabView = null;
    target.title = null;
    target.subtitle = null;
    target.titleContainer = null;
    target.surgeIcon = null;
    target.eligiblePromoView = null;
  }
}
