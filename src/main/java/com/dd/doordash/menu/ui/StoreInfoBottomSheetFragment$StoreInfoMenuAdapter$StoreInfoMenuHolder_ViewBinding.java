/*
 * Finds a menu row's name text, icon and check-mark views in the row view and stores them in the
 * holder's fields; unbind later clears those same fields.
 */
package com.dd.doordash.menu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class StoreInfoBottomSheetFragment$StoreInfoMenuAdapter$StoreInfoMenuHolder_ViewBinding implements Unbinder {
  private StoreInfoBottomSheetFragment.StoreInfoMenuAdapter.StoreInfoMenuHolder target;

  @UiThread
  public StoreInfoBottomSheetFragment$StoreInfoMenuAdapter$StoreInfoMenuHolder_ViewBinding(StoreInfoBottomSheetFragment.StoreInfoMenuAdapter.StoreInfoMenuHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name is put into that error.
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    target.menuCheck = Utils.findRequiredViewAsType(source, R.id.menu_check, "field 'menuCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoBottomSheetFragment.StoreInfoMenuAdapter.StoreInfoMenuHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuName = null;
    target.menuIcon = null;
    target.menuCheck = null;
  }
}
