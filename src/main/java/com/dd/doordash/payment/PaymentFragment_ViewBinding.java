/*
 * Binds PaymentFragment's view fields from its inflated layout and wires the link button's click
 * to onLinkGrabPayButtonClick. The constructor looks up each required view by id and assigns it to
 * the target, failing if a view is missing or has the wrong type. unbind later nulls those same
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.dd.doordash.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131296834;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    target.paymentTypesRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentRecyclerView, "field 'paymentTypesRecyclerView'", RecyclerView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
    target.headerFrame = Utils.findRequiredViewAsType(source, R.id.header_frame, "field 'headerFrame'", FrameLayout.class);
    // One lookup serves both the field and the click method, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.link_grab_pay_button, "field 'linkGrabPayButton' and method 'onLinkGrabPayButtonClick'");
    target.linkGrabPayButton = Utils.castView(view, R.id.link_grab_pay_button, "field 'linkGrabPayButton'", RelativeLayout.class);
    view2131296834 = view;
    // The debouncing listener filters rapid repeat taps so they reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinkGrabPayButtonClick();
      }
    });
    target.linkGrabPayButtonTextView = Utils.findRequiredViewAsType(source, R.id.link_grab_pay_button_text_view, "field 'linkGrabPayButtonTextView'", TextView.class);
    target.errorMessageHolder = Utils.findRequiredView(source, R.id.error_message_holder, "field 'errorMessageHolder'");
    target.errorHeader = Utils.findRequiredViewAsType(source, R.id.error_header, "field 'errorHeader'", TextView.class);
    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescription'", TextView.class);
    target.grabPayRelinkLayout = Utils.findRequiredView(source, R.id.grab_pay_relink_layout, "field 'grabPayRelinkLayout'");
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTypesRecyclerView = null;
    target.headerText = null;
    target.headerFrame = null;
    target.linkGrabPayButton = null;
    target.linkGrabPayButtonTextView = null;
    target.errorMessageHolder = null;
    target.errorHeader = null;
    target.errorDescription = null;
    target.grabPayRelinkLayout = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
