/*
 * Connects each of an AddressHolder's seven view fields to the view with the matching id inside
 * the row's layout, and sets them all back to null on unbind. The binding keeps its target so that
 * unbind knows which holder to clear.
 */
package com.dd.doordash.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddressBookAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.AddressHolder target;

  public AddressBookAdapter$AddressHolder_ViewBinding(AddressBookAdapter.AddressHolder target,
      View source) {
    this.target = target;

    // The quoted field name labels the error Butter Knife raises when a required view is missing
    // or is not of the given class, so a layout lacking any of these ids fails here.
    target.addressStreetTextView = Utils.findRequiredViewAsType(source, R.id.addressStreetTextView, "field 'addressStreetTextView'", TextView.class);
    target.addressOtherTextView = Utils.findRequiredViewAsType(source, R.id.addressOtherTextView, "field 'addressOtherTextView'", TextView.class);
    target.addressCheckBox = Utils.findRequiredViewAsType(source, R.id.addressCheckBox, "field 'addressCheckBox'", ImageView.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undo'", LinearLayout.class);
    target.addressItemLayout = Utils.findRequiredViewAsType(source, R.id.addressItemLayout, "field 'addressItemLayout'", RelativeLayout.class);
    target.undoText = Utils.findRequiredViewAsType(source, R.id.undo_text, "field 'undoText'", TextView.class);
    target.undoButton = Utils.findRequiredViewAsType(source, R.id.undo_button, "field 'undoButton'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressBookAdapter.AddressHolder target = this.target;
    // Unbinding works once: the target is cleared next, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressStreetTextView = null;
    target.addressOtherTextView = null;
    target.addressCheckBox = null;
    target.undo = null;
    target.addressItemLayout = null;
    target.undoText = null;
    target.undoButton = null;
  }
}
