/*
 * Binds the fragment's list, progress bar and error views to the inflated layout by id, and clears
 * those four fields on unbind.
 */
package com.dd.doordash.recentorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RecentOrdersFragment_ViewBinding implements Unbinder {
  private RecentOrdersFragment target;

  public RecentOrdersFragment_ViewBinding(RecentOrdersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. A layout that
    // drops one of these ids therefore fails at bind time, not later with a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorHeader = Utils.findRequiredViewAsType(source, R.id.error_header, "field 'errorHeader'", TextView.class);
    target.errorMessageHolder = Utils.findRequiredViewAsType(source, R.id.error_message_holder, "field 'errorMessageHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecentOrdersFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.errorHeader = null;
    target.errorMessageHolder = null;
  }
}
