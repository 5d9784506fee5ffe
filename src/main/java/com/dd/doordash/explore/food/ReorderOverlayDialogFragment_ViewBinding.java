/*
 * Binds the fragment's three view fields by id from the inflated layout and clears them on unbind.
 * Each lookup is required, so a missing view or a wrong type fails at bind time.
 */
package com.dd.doordash.explore.food;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.CirclePageIndicator;
import com.pridatro.food.pax.R;

public class ReorderOverlayDialogFragment_ViewBinding implements Unbinder {
  private ReorderOverlayDialogFragment target;

  public ReorderOverlayDialogFragment_ViewBinding(ReorderOverlayDialogFragment target,
      View source) {
    this.target = target;

    // The quoted field names only label the error raised when a view is missing.
    target.xButton = Utils.findRequiredViewAsType(source, R.id.x_button, "field 'xButton'", AppCompatImageButton.class);
    target.cardPager = Utils.findRequiredViewAsType(source, R.id.card_pager, "field 'cardPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    ReorderOverlayDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xButton = null;
    target.cardPager = null;
    target.pageIndicator = null;
  }
}
