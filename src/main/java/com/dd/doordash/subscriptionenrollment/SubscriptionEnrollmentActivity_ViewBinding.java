/*
 * Looks up each of the activity's seven bound views in the source view by resource id and assigns
 * them to the activity's fields. unbind clears every one of those fields so the activity no longer
 * holds its views. Each instance binds one activity once, and a second unbind throws.
 */
package com.dd.doordash.subscriptionenrollment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class SubscriptionEnrollmentActivity_ViewBinding implements Unbinder {
  private SubscriptionEnrollmentActivity target;

  public SubscriptionEnrollmentActivity_ViewBinding(SubscriptionEnrollmentActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is used in that failure message.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.detailItemsRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_items_recyclerview, "field 'detailItemsRecyclerview'", RecyclerView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.x_button, "field 'closeIcon'", ImageView.class);
    target.tcText = Utils.findRequiredViewAsType(source, R.id.tc_text, "field 'tcText'", TextView.class);
    target.paymentButton = Utils.findRequiredViewAsType(source, R.id.payment_button, "field 'paymentButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionEnrollmentActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields, so the guard above catches any repeated call.
    this.target = null;

    target.backgroundImage = null;
    target.titleText = null;
    target.descriptionText = null;
    target.detailItemsRecyclerview = null;
    target.closeIcon = null;
    target.tcText = null;
    target.paymentButton = null;
  }
}
