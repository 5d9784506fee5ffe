/*
 * Connects each bound view field of the alcohol menu fragment to its view in the inflated layout,
 * then clears those fields again. The constructor looks up every id under the given root view; for
 * required views, a missing id fails there with the field name in the message. unbind nulls the
 * same fields and drops the target, so views are not held after the layout goes away. A second
 * unbind throws IllegalStateException.
 */
package com.dd.doordash.menu.alcohol;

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

public class AlcoholStoreMenuFragment_ViewBinding implements Unbinder {
  private AlcoholStoreMenuFragment target;

  public AlcoholStoreMenuFragment_ViewBinding(AlcoholStoreMenuFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.groupOrderHeaderView = Utils.findRequiredViewAsType(source, R.id.group_order_cart_header_view, "field 'groupOrderHeaderView'", GroupOrderHeaderView.class);
    target.menuDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_data, "field 'menuDataRecyclerView'", RecyclerView.class);
    target.checkOutFabView = Utils.findRequiredViewAsType(source, R.id.fab_footer, "field 'checkOutFabView'", CheckOutFabView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_fragment_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.menu_fragment_title_container, "field 'titleContainer'", LinearLayout.class);
    // surgeIcon is declared as a plain View, so it is looked up without a type cast.
    target.surgeIcon = Utils.findRequiredView(source, R.id.surge_icon, "field 'surgeIcon'");
    target.eligiblePromoView = Utils.findRequiredViewAsType(source, R.id.eligible_promo_view, "field 'eligiblePromoView'", EligiblePromoView.class);
  }

  @Override
  public void unbind() {
    AlcoholStoreMenuFragment target = this.target;
    // Guards against unbinding twice, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.groupOrderHeaderView = null;
    target.menuDataRecyclerView = null;
    target.checkOutFabView = null;
    target.title = null;
    target.subtitle = null;
    target.titleContainer = null;
    target.surgeIcon = null;
    target.eligiblePromoView = null;
  }
}
