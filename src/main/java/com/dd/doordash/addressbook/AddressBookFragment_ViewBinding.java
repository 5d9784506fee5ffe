/*
 * Connects AddressBookFragment's RecyclerView field to the view with id fragmentRecyclerView, and
 * sets it back to null on unbind. A layout missing that id, or holding a view of another class
 * there, fails at bind time.
 */
package com.dd.doordash.addressbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    target.addressBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentRecyclerView, "field 'addressBookRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressBookRecyclerView = null;
  }
}
