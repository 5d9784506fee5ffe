/*
 * Binds the policy activity's text view and clears it on unbind. The view is found by the same
 * tc_text id the enrollment screen uses, and a second unbind throws because target is already
 * null.
 */
package com.dd.doordash.subscriptionenrollment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class SubscriptionEnrollmentPolicyActivity_ViewBinding implements Unbinder {
  private SubscriptionEnrollmentPolicyActivity target;

  public SubscriptionEnrollmentPolicyActivity_ViewBinding(
      SubscriptionEnrollmentPolicyActivity target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tc_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionEnrollmentPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
