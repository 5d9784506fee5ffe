/*
 * Looks up the logo, title and subtitle views of one detail row by id and assigns them to the row
 * holder. unbind clears those three fields and throws if it is called a second time.
 */
package com.dd.doordash.subscriptionenrollment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class SubscriptionEnrollmentDetailAdapter$SubscriptionDetailItemHolder_ViewBinding implements Unbinder {
  private SubscriptionEnrollmentDetailAdapter.SubscriptionDetailItemHolder target;

  public SubscriptionEnrollmentDetailAdapter$SubscriptionDetailItemHolder_ViewBinding(SubscriptionEnrollmentDetailAdapter.SubscriptionDetailItemHolder target,
      View source) {
    this.target = target;

    // These ids must exist in the row layout the adapter inflates, or the lookup fails.
    target.logo = Utils.findRequiredViewAsType(source, R.id.subscription_detail_logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.subscription_detail_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subscription_detail_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionEnrollmentDetailAdapter.SubscriptionDetailItemHolder target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.subtitle = null;
  }
}
