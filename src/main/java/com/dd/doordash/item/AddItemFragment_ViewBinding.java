/*
 * Binds the fragment's fourteen view fields when it is constructed and sets them all to null again
 * in unbind. AddItemFragment creates one binding per view in onCreateView through ButterKnife.bind
 * and calls unbind in onDestroyView.
 */
package com.dd.doordash.item;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class AddItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind uses null as its already-cleared marker.
   */
  private AddItemFragment target;

  public AddItemFragment_ViewBinding(AddItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field text goes into that error message.
    target.itemTitleContainer = Utils.findRequiredViewAsType(source, R.id.item_title_container, "field 'itemTitleContainer'", RelativeLayout.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.addItemButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'addItemButton'", RelativeLayout.class);
    target.actionButtonTitleTextView = Utils.findRequiredViewAsType(source, R.id.checkoutButtonTitleTextView, "field 'actionButtonTitleTextView'", TextView.class);
    target.addItemAmountTextView = Utils.findRequiredViewAsType(source, R.id.actionButtonSubtitleTextView, "field 'addItemAmountTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.storeDeliveryFeeAndEtaText = Utils.findRequiredViewAsType(source, R.id.store_delivery_fee_and_eta_text, "field 'storeDeliveryFeeAndEtaText'", TextView.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AddItemFragment target = this.target;
    // Calling unbind a second time on the same binding throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails the
    // check above.
    this.target = null;

    target.itemTitleContainer = null;
    target.itemRecyclerView = null;
    target.addItemButton = null;
    target.actionButtonTitleTextView = null;
    target.addItemAmountTextView = null;
    target.toolbar = null;
    target.simpleDraweeView = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.description = null;
    target.storeNameText = null;
    target.storeDeliveryFeeAndEtaText = null;
    target.infoContainer = null;
    target.title = null;
  }
}
