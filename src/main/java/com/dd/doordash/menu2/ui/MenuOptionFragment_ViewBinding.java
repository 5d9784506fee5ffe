/*
 * Binds MenuOptionFragment's four view fields by id from the root view passed to ButterKnife.bind,
 * failing at bind time if an id is missing or has the wrong type. unbind nulls them and throws if
 * it is called again for the same binding.
 */
package com.dd.doordash.menu2.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuOptionFragment_ViewBinding implements Unbinder {
  private MenuOptionFragment target;

  public MenuOptionFragment_ViewBinding(MenuOptionFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.holderLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_holder_ll, "field 'holderLinearLayout'", LinearLayout.class);
    target.loadingIndicatorView = Utils.findRequiredView(source, R.id.loading_indicator_fl, "field 'loadingIndicatorView'");
    target.actionButtonView = Utils.findRequiredViewAsType(source, R.id.action_button_v, "field 'actionButtonView'", ActionButtonView.class);
  }

  @Override
  public void unbind() {
    MenuOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.holderLinearLayout = null;
    target.loadingIndicatorView = null;
    target.actionButtonView = null;
  }
}
