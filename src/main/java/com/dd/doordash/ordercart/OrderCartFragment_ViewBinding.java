/*
 * Wires an OrderCartFragment's view fields to the views inside a given root view, and clears those
 * fields again on unbind. The constructor does every lookup at once, so the fragment can use its
 * fields as soon as construction returns. unbind may be called only once, since a second call
 * throws.
 */
package com.dd.doordash.ordercart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.listitem.EligiblePromoView;
import com.dd.doordash.views.listitem.GroupOrderHeaderView;
import com.dd.doordash.views.listitem.SmallCalloutBanner;
import com.dd.doordash.views.listitem.SmallMarketingBanner;
import com.pridatro.food.pax.R;

public class OrderCartFragment_ViewBinding implements Unbinder {
  private OrderCartFragment target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent from
   * source; the quoted field name goes into that error message. The typed variant also checks that
   * the found view is of the given class.
   */
  public OrderCartFragment_ViewBinding(OrderCartFragment target, View source) {
    this.target = target;

    target.groupOrderHeaderView = Utils.findRequiredViewAsType(source, R.id.group_order_cart_header_view, "field 'groupOrderHeaderView'", GroupOrderHeaderView.class);
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentRecyclerView, "field 'cartRecyclerView'", RecyclerView.class);
    target.checkoutButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'checkoutButton'", RelativeLayout.class);
    target.checkoutButtonTitleTextView = Utils.findRequiredViewAsType(source, R.id.checkoutButtonTitleTextView, "field 'checkoutButtonTitleTextView'", TextView.class);
    target.checkoutButtonDollarAmountTextView = Utils.findRequiredViewAsType(source, R.id.actionButtonSubtitleTextView, "field 'checkoutButtonDollarAmountTextView'", TextView.class);
    // bottomSheet is looked up without a type, so any kind of View is accepted here.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.eligiblePromoView = Utils.findRequiredViewAsType(source, R.id.eligible_promo_view, "field 'eligiblePromoView'", EligiblePromoView.class);
    target.smallCalloutBanner = Utils.findRequiredViewAsType(source, R.id.small_callout_banner, "field 'smallCalloutBanner'", SmallCalloutBanner.class);
    target.smallMarketingBanner = Utils.findRequiredViewAsType(source, R.id.small_marketing_banner, "field 'smallMarketingBanner'", SmallMarketingBanner.class);
  }

  @Override
  public void unbind() {
    OrderCartFragment target = this.target;
    // Because this.target is nulled before the fields, a repeated unbind fails at this check
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupOrderHeaderView = null;
    target.cartRecyclerView = null;
    target.checkoutButton = null;
    target.checkoutButtonTitleTextView = null;
    target.checkoutButtonDollarAmountTextView = null;
    target.bottomSheet = null;
    target.eligiblePromoView = null;
    target.smallCalloutBanner = null;
    target.smallMarketingBanner = null;
  }
}
