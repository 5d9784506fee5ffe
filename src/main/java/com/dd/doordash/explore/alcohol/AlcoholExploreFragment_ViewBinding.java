/*
 * Binds the drinks explore fragment's fields to its inflated layout. The constructor looks up the
 * recycler view, error container and progress bar, and throws if one is absent. unbind nulls all
 * three so the fragment no longer references its views.
 */
package com.dd.doordash.explore.alcohol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AlcoholExploreFragment_ViewBinding implements Unbinder {
  private AlcoholExploreFragment target;

  public AlcoholExploreFragment_ViewBinding(AlcoholExploreFragment target, View source) {
    this.target = target;

    target.exploreRecyclerView = Utils.findRequiredViewAsType(source, R.id.explore_recycler_view, "field 'exploreRecyclerView'", RecyclerView.class);
    // The error container is looked up as a plain View, so no type check applies to it.
    target.errorMessageContainer = Utils.findRequiredView(source, R.id.errorMessageContainer, "field 'errorMessageContainer'");
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AlcoholExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exploreRecyclerView = null;
    target.errorMessageContainer = null;
    target.circularProgressBar = null;
  }
}
