/*
 * Finds the two text views of an address row holder in its item view, and nulls them again on
 * unbind. A lookup throws if the id is missing or the view has another type. unbind works only
 * once.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutAddressItem$AddressHolder_ViewBinding implements Unbinder {
  private PostCheckoutAddressItem.AddressHolder target;

  public PostCheckoutAddressItem$AddressHolder_ViewBinding(
      PostCheckoutAddressItem.AddressHolder target, View source) {
    this.target = target;

    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressText'", TextView.class);
    target.instructionsText = Utils.findRequiredViewAsType(source, R.id.driver_instructions, "field 'instructionsText'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutAddressItem.AddressHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressText = null;
    target.instructionsText = null;
  }
}
