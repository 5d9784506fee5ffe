/*
 * Connects an AllowLocationFragment to its inflated layout by storing three views found by id in
 * its fields. unbind clears those fields, and it may run only once per binding.
 */
package com.dd.doordash.login2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AllowLocationFragment_ViewBinding implements Unbinder {
  private AllowLocationFragment target;

  @UiThread
  public AllowLocationFragment_ViewBinding(AllowLocationFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time; the quoted text names the
    // field in that error.
    target.indexAndLengthText = Utils.findRequiredViewAsType(source, R.id.index_and_length, "field 'indexAndLengthText'", TextView.class);
    target.manualButton = Utils.findRequiredViewAsType(source, R.id.manual_address_button, "field 'manualButton'", Button.class);
    target.allowButton = Utils.findRequiredViewAsType(source, R.id.allow_location_button, "field 'allowButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllowLocationFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexAndLengthText = null;
    target.manualButton = null;
    target.allowButton = null;
  }
}
