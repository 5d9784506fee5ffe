/*
 * Butter Knife binding for the subscription ad item's ViewHolder: the constructor finds the
 * required ad card view in the source view and stores it in the holder, and unbind clears that
 * field again.
 */
package com.dd.doordash.explore.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.listitem.ExploreAvailableSubscriptionAdCardView;
import com.pridatro.food.pax.R;

public class ExploreAvailableSubscriptionAdItem$ViewHolder_ViewBinding implements Unbinder {
  private ExploreAvailableSubscriptionAdItem.ViewHolder target;

  public ExploreAvailableSubscriptionAdItem$ViewHolder_ViewBinding(ExploreAvailableSubscriptionAdItem.ViewHolder target,
      View source) {
    this.target = target;

    target.adCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'adCardView'", ExploreAvailableSubscriptionAdCardView.class);
  }

  @Override
  public void unbind() {
    ExploreAvailableSubscriptionAdItem.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adCardView = null;
  }
}
