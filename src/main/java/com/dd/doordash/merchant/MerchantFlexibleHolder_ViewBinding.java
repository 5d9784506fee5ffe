/*
 * Looks up each of MerchantFlexibleHolder's row views by id in the source view and stores them in
 * the holder's fields. unbind() nulls them all again. Every lookup except the rating is required,
 * while the rating uses the optional form so layouts without it still bind. unbind() clears the
 * target reference first, so a second call throws.
 */
package com.dd.doordash.merchant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class MerchantFlexibleHolder_ViewBinding implements Unbinder {
  private MerchantFlexibleHolder target;

  public MerchantFlexibleHolder_ViewBinding(MerchantFlexibleHolder target, View source) {
    this.target = target;

    // A required lookup fails when its id is absent or has another type, so a layout mismatch
    // shows up at construction rather than in update().
    target.merchantItemTitle = Utils.findRequiredViewAsType(source, R.id.merchant_item_title, "field 'merchantItemTitle'", TextView.class);
    target.merchantItemDescription = Utils.findRequiredViewAsType(source, R.id.merchant_item_description, "field 'merchantItemDescription'", TextView.class);
    target.merchantItemPriceRange = Utils.findRequiredViewAsType(source, R.id.merchant_item_price_range, "field 'merchantItemPriceRange'", TextView.class);
    target.merchantItemTimeEstimate = Utils.findRequiredViewAsType(source, R.id.merchant_item_bot_right_footer, "field 'merchantItemTimeEstimate'", TextView.class);
    target.merchantLogoImage = Utils.findRequiredViewAsType(source, R.id.merchant_logo_image, "field 'merchantLogoImage'", SimpleDraweeView.class);
    // Returns null when the id is absent; update() checks merchantItemAvgRating before using it.
    target.merchantItemAvgRating = Utils.findOptionalViewAsType(source, R.id.merchant_item_avg_rating, "field 'merchantItemAvgRating'", TextView.class);
    target.merchantItemPromotionText = Utils.findRequiredViewAsType(source, R.id.merchant_item_left_footer, "field 'merchantItemPromotionText'", TextView.class);
    target.merchantItemFeaturedCategoryTitle = Utils.findRequiredViewAsType(source, R.id.merchant_item_top_status, "field 'merchantItemFeaturedCategoryTitle'", TextView.class);
    // The surge icon only has its visibility toggled, so it is fetched as a plain View with no
    // type check.
    target.merchantItemSurgeIcon = Utils.findRequiredView(source, R.id.merchant_item_left_footer_icon, "field 'merchantItemSurgeIcon'");
  }

  @Override public void unbind() {
    MerchantFlexibleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, update() would dereference these null fields, so it must not run once unbound.
    target.merchantItemTitle = null;
    target.merchantItemDescription = null;
    target.merchantItemPriceRange = null;
    target.merchantItemTimeEstimate = null;
    target.merchantLogoImage = null;
    target.merchantItemAvgRating = null;
    target.merchantItemPromotionText = null;
    target.merchantItemFeaturedCategoryTitle = null;
    target.merchantItemSurgeIcon = null;
  }
}
