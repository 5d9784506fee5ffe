/*
 * Binds the header row's single text view by id, and nulls it again on unbind.
 */
package com.dd.doordash.recentorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RecentOrdersHeaderItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private RecentOrdersHeaderItem.HeaderViewHolder target;

  public RecentOrdersHeaderItem$HeaderViewHolder_ViewBinding(RecentOrdersHeaderItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    // primaryText is required; a layout without it makes the lookup throw.
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primaryText, "field 'primaryText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentOrdersHeaderItem.HeaderViewHolder target = this.target;
    // Throwing on a null target makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryText = null;
  }
}
