/*
 * Finds the fragment's logo, name, hours, menu list and surge views in the sheet's content view
 * and assigns them to its fields; unbind later nulls the same fields. setupDialog binds these
 * before writing any store data into them.
 */
package com.dd.doordash.menu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class StoreInfoBottomSheetFragment_ViewBinding implements Unbinder {
  private StoreInfoBottomSheetFragment target;

  @UiThread
  public StoreInfoBottomSheetFragment_ViewBinding(StoreInfoBottomSheetFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view is not of the given class.
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", SimpleDraweeView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeHours = Utils.findRequiredViewAsType(source, R.id.store_hours, "field 'storeHours'", TextView.class);
    target.storeMenusRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_menus_recycler_view, "field 'storeMenusRecyclerView'", RecyclerView.class);
    // The delivery_price view is bound to the field named surgeFee, which shows the full delivery
    // fee when a surge applies.
    target.surgeFee = Utils.findRequiredViewAsType(source, R.id.delivery_price, "field 'surgeFee'", TextView.class);
    target.surgeDescription = Utils.findRequiredViewAsType(source, R.id.surge_description, "field 'surgeDescription'", TextView.class);
    target.surgeLine = Utils.findRequiredViewAsType(source, R.id.surge_line_container, "field 'surgeLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoBottomSheetFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeLogo = null;
    target.storeName = null;
    target.storeHours = null;
    target.storeMenusRecyclerView = null;
    target.surgeFee = null;
    target.surgeDescription = null;
    target.surgeLine = null;
  }
}
