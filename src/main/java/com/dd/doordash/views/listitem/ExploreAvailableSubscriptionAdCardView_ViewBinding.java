/*
 * Fills the background image, title and description fields of an
 * ExploreAvailableSubscriptionAdCardView by id, and clears them on unbind. A missing or wrongly
 * typed view throws at binding time.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ExploreAvailableSubscriptionAdCardView_ViewBinding implements Unbinder {
  private ExploreAvailableSubscriptionAdCardView target;

  /**
   * The ids match those in the card's inflated layout. Each lookup is required, so a missing id
   * fails here rather than later in setDataSource.
   */
  public ExploreAvailableSubscriptionAdCardView_ViewBinding(ExploreAvailableSubscriptionAdCardView target, View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreAvailableSubscriptionAdCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the guard above and throw.
    this.target = null;

    target.backgroundImage = null;
    target.titleText = null;
    target.descriptionText = null;
  }
}
