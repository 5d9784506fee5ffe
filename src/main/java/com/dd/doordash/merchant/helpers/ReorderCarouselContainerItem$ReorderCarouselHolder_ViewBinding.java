/*
 * Links the reorder carousel holder's recyclerView field to the view with id recyclerView1 in the
 * inflated row. unbind releases the reference and works only once.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReorderCarouselContainerItem$ReorderCarouselHolder_ViewBinding implements Unbinder {
  private ReorderCarouselContainerItem.ReorderCarouselHolder target;

  public ReorderCarouselContainerItem$ReorderCarouselHolder_ViewBinding(ReorderCarouselContainerItem.ReorderCarouselHolder target, View source) {
    this.target = target;

    // A required lookup: if the layout has no such RecyclerView, or it is another type, the lookup
    // fails at once.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReorderCarouselContainerItem.ReorderCarouselHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
