/*
 * Wires the recent-order row holder's view fields to children of its row view by resource id, and
 * clears them again on unbind. The constructor finds each of seven views in the given source view
 * and casts it to its field's type. unbind nulls the same seven fields and drops its own target
 * reference, so a second unbind fails.
 */
package com.dd.doordash.recentorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class RecentOrderAdapterItem$RecentOrderItemHolder_ViewBinding implements Unbinder {
  private RecentOrderAdapterItem.RecentOrderItemHolder target;

  public RecentOrderAdapterItem$RecentOrderItemHolder_ViewBinding(RecentOrderAdapterItem.RecentOrderItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes Butter Knife's Utils
    // throw, and the quoted field name appears in that error message.
    target.recentOrderRestaurantCoverImageView = Utils.findRequiredViewAsType(source, R.id.merchant_logo_image, "field 'recentOrderRestaurantCoverImageView'", SimpleDraweeView.class);
    target.recentOrderRestaurantTitleTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_title, "field 'recentOrderRestaurantTitleTextView'", TextView.class);
    target.recentOrderDateTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_bot_right_footer, "field 'recentOrderDateTextView'", TextView.class);
    target.recentOrderItemsTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_left_footer, "field 'recentOrderItemsTextView'", TextView.class);
    target.recentOrderStatusTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_top_status, "field 'recentOrderStatusTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_description, "field 'descriptionTextView'", TextView.class);
    target.priceRangeTextView = Utils.findRequiredViewAsType(source, R.id.merchant_item_price_range, "field 'priceRangeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentOrderAdapterItem.RecentOrderItemHolder target = this.target;
    // A null target means unbind already ran, so repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentOrderRestaurantCoverImageView = null;
    target.recentOrderRestaurantTitleTextView = null;
    target.recentOrderDateTextView = null;
    target.recentOrderItemsTextView = null;
    target.recentOrderStatusTextView = null;
    target.descriptionTextView = null;
    target.priceRangeTextView = null;
  }
}
