/*
 * Binds the three views of AddressInputFragment from its inflated layout and routes save button
 * clicks to clickSaveButton; unbind reverses this. Each lookup fails at bind time if the id is
 * missing or the view has the wrong type.
 */
package com.dd.doordash.address;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddressInputFragment_ViewBinding implements Unbinder {
  private AddressInputFragment target;

  /**
   * Keeps the save button so unbind can remove its click listener after the fragment's field has
   * been cleared.
   */
  private View view2131296283;

  public AddressInputFragment_ViewBinding(final AddressInputFragment target, View source) {
    this.target = target;

    View view;
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressInput'", AutoCompleteTextView.class);
    target.addressWrapper = Utils.findRequiredViewAsType(source, R.id.address_wrapper, "field 'addressWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'saveButton' and method 'clickSaveButton'");
    target.saveButton = Utils.castView(view, R.id.action_button, "field 'saveButton'", RelativeLayout.class);
    view2131296283 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // fast double tap calls clickSaveButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSaveButton();
      }
    });
  }

  @Override
  public void unbind() {
    AddressInputFragment target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressInput = null;
    target.addressWrapper = null;
    target.saveButton = null;

    view2131296283.setOnClickListener(null);
    view2131296283 = null;
  }
}
