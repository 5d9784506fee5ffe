/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each id in source and stores the typed view on the target. unbind drops the
 * target and sets each field to null, so the fragment keeps no stale views.
 */
package com.dd.doordash.ratings;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.FlowLayout;
import com.pridatro.food.pax.R;

public class RatingsFragment_ViewBinding implements Unbinder {
  private RatingsFragment target;

  public RatingsFragment_ViewBinding(RatingsFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type raises an error whose message
    // names the field described here.
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", TextView.class);
    target.dasherRatingBar = Utils.findRequiredViewAsType(source, R.id.dasher_rating_bar, "field 'dasherRatingBar'", RatingBar.class);
    target.merchantRatingBar = Utils.findRequiredViewAsType(source, R.id.merchant_rating_bar, "field 'merchantRatingBar'", RatingBar.class);
    target.ratingCategoryLayout = Utils.findRequiredViewAsType(source, R.id.rating_categories_layout, "field 'ratingCategoryLayout'", FlowLayout.class);
    target.submitButton = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    target.topButton = Utils.findRequiredViewAsType(source, R.id.top_button, "field 'topButton'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingsFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleText = null;
    target.dasherRatingBar = null;
    target.merchantRatingBar = null;
    target.ratingCategoryLayout = null;
    target.submitButton = null;
    target.topButton = null;
  }
}
