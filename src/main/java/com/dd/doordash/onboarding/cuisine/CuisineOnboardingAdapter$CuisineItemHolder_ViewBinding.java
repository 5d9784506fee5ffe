/*
 * Connects one grid cell holder to the image, name and check-mark views inside its inflated item
 * layout, and clears them on unbind. The holder's constructor calls ButterKnife.bind, so every
 * cell made in onCreateViewHolder goes through these lookups.
 */
package com.dd.doordash.onboarding.cuisine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class CuisineOnboardingAdapter$CuisineItemHolder_ViewBinding implements Unbinder {
  private CuisineOnboardingAdapter.CuisineItemHolder target;

  public CuisineOnboardingAdapter$CuisineItemHolder_ViewBinding(CuisineOnboardingAdapter.CuisineItemHolder target,
      View source) {
    this.target = target;

    // The image has to be a SimpleDraweeView because the adapter loads it with setImageURI from a
    // URL string.
    target.cuisineImageView = Utils.findRequiredViewAsType(source, R.id.cuisine_onboarding_item_image, "field 'cuisineImageView'", SimpleDraweeView.class);
    target.cuisineTextView = Utils.findRequiredViewAsType(source, R.id.cuisine_onboarding_item_name, "field 'cuisineTextView'", TextView.class);
    target.cuisineItemCheckMark = Utils.findRequiredViewAsType(source, R.id.cuisine_onboarding_item_check_mark, "field 'cuisineItemCheckMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    CuisineOnboardingAdapter.CuisineItemHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuisineImageView = null;
    target.cuisineTextView = null;
    target.cuisineItemCheckMark = null;
  }
}
