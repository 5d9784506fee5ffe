/*
 * Binds the fragment's six view fields by finding each id in the inflated layout and assigning it,
 * and clears them again on unbind. The constructor fills the fields and records the target; unbind
 * reads that target, nulls it and then nulls each field.
 */
package com.dd.doordash.explore.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class FoodExploreFragment_ViewBinding implements Unbinder {
  private FoodExploreFragment target;

  public FoodExploreFragment_ViewBinding(FoodExploreFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not in the layout.
    target.exploreRecyclerView = Utils.findRequiredViewAsType(source, R.id.explore_recycler_view, "field 'exploreRecyclerView'", RecyclerView.class);
    target.exploreOverlay = Utils.findRequiredView(source, R.id.explore_overlay, "field 'exploreOverlay'");
    target.errorMessageContainer = Utils.findRequiredView(source, R.id.errorMessageContainer, "field 'errorMessageContainer'");
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", ProgressBar.class);
    target.noRestaurantsContainer = Utils.findRequiredView(source, R.id.no_restaurants_container, "field 'noRestaurantsContainer'");
  }

  @Override
  public void unbind() {
    FoodExploreFragment target = this.target;
    // The target is nulled before the fields, so a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.exploreRecyclerView = null;
    target.exploreOverlay = null;
    target.errorMessageContainer = null;
    target.errorMessage = null;
    target.circularProgressBar = null;
    target.noRestaurantsContainer = null;
  }
}
