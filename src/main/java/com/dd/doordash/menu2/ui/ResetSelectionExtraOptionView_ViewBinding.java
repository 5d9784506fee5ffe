/*
 * Attaches a debounced click listener to the reset button that forwards to onResetClicked(). It
 * keeps the button so unbind() can detach the listener. A second unbind() throws because target is
 * already null.
 */
package com.dd.doordash.menu2.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ResetSelectionExtraOptionView_ViewBinding implements Unbinder {
  private ResetSelectionExtraOptionView target;

  private View restButton;

  public ResetSelectionExtraOptionView_ViewBinding(final ResetSelectionExtraOptionView target, View source) {
    this.target = target;

    View view;
    // The description names the handler method, so a missing rest_bn reports which binding failed.
    view = Utils.findRequiredView(source, R.id.rest_bn, "method 'onResetClicked'");
    restButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops later taps from reaching a view that is no longer bound.
    restButton.setOnClickListener(null);
    restButton = null;
  }
}
