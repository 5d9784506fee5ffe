/*
 * Binds MenuItemFragment's view fields and resources when ButterKnife.bind is called with the
 * fragment and its root view, and clears them in unbind. The constructor looks up each view by id
 * inside the given root and stores it in the matching package-private field. It then resolves the
 * two colors and the dimension from the root's context. Each binding supports only one unbind,
 * which onDestroyView calls after releasing its subscriptions.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class MenuItemFragment_ViewBinding implements Unbinder {
  private MenuItemFragment target;

  public MenuItemFragment_ViewBinding(MenuItemFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", FrameLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.holderLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_holder_ll, "field 'holderLinearLayout'", LinearLayout.class);
    target.loadingIndicatorView = Utils.findRequiredView(source, R.id.loading_indicator_fl, "field 'loadingIndicatorView'");
    target.actionButtonView = Utils.findRequiredViewAsType(source, R.id.action_button_v, "field 'actionButtonView'", ActionButtonView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.endColor = ContextCompat.getColor(context, R.color.white);
    target.startColor = ContextCompat.getColor(context, R.color.black);
    // getDimensionPixelSize turns the dimension into whole pixels, which suits the layout params
    // and title margin it is later written into.
    target.marginTop = res.getDimensionPixelSize(R.dimen.add_item_no_image_toolbar_title_margin_top);
  }

  @Override
  public void unbind() {
    MenuItemFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the color and dimension ints keep their values.
    target.toolbar = null;
    target.description = null;
    target.appBarLayout = null;
    target.infoContainer = null;
    target.simpleDraweeView = null;
    target.holderLinearLayout = null;
    target.loadingIndicatorView = null;
    target.actionButtonView = null;
    target.collapsingToolbarLayout = null;
  }
}
