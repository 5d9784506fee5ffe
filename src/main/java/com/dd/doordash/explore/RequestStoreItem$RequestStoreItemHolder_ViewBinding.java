/*
 * Wires the request-store row holder to its layout: the constructor finds the store name, address
 * and button-label text views plus the divider and request button and assigns each to the holder,
 * and unbind nulls all five after checking it has not already run.
 */
package com.dd.doordash.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RequestStoreItem$RequestStoreItemHolder_ViewBinding implements Unbinder {
  private RequestStoreItem.RequestStoreItemHolder target;

  public RequestStoreItem$RequestStoreItemHolder_ViewBinding(RequestStoreItem.RequestStoreItemHolder target,
      View source) {
    this.target = target;

    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.requestButtonTextView = Utils.findRequiredViewAsType(source, R.id.request_button_text_view, "field 'requestButtonTextView'", TextView.class);
    // divider and requestButton are plain View fields on the holder, so they are looked up without
    // a type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.requestButton = Utils.findRequiredView(source, R.id.request_button, "field 'requestButton'");
  }

  @Override
  public void unbind() {
    RequestStoreItem.RequestStoreItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.addressTextView = null;
    target.requestButtonTextView = null;
    target.divider = null;
    target.requestButton = null;
  }
}
