/*
 * Looks up the four views AddressRefineFragment uses by id and assigns them to its package-private
 * fields. Binding fails if a view is missing or has the wrong type. unbind clears them once and
 * throws on a second call. No click listener is set here, because the fragment sets its own in
 * onCreateView.
 */
package com.dd.doordash.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.addressbook.RefineAddressView;
import com.pridatro.food.pax.R;

public class AddressRefineFragment_ViewBinding implements Unbinder {
  private AddressRefineFragment target;

  public AddressRefineFragment_ViewBinding(AddressRefineFragment target, View source) {
    this.target = target;

    target.streetAddressTextView = Utils.findRequiredViewAsType(source, R.id.street_address_textview, "field 'streetAddressTextView'", TextView.class);
    target.addressDetailTextView = Utils.findRequiredViewAsType(source, R.id.address_detail_textview, "field 'addressDetailTextView'", TextView.class);
    // saveButton is taken as a plain View with no type cast, since the fragment only sets a click
    // listener on it.
    target.saveButton = Utils.findRequiredView(source, R.id.action_button, "field 'saveButton'");
    target.refineAddressView = Utils.findRequiredViewAsType(source, R.id.refine_address_view, "field 'refineAddressView'", RefineAddressView.class);
  }

  @Override
  public void unbind() {
    AddressRefineFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetAddressTextView = null;
    target.addressDetailTextView = null;
    target.saveButton = null;
    target.refineAddressView = null;
  }
}
