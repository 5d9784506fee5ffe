/*
 * Looks up the header holder's three text views by id when constructed and clears those references
 * on unbind, so the holder keeps its views only between the two calls.
 */
package com.dd.doordash.merchant.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ExploreHeaderItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private ExploreHeaderItem.HeaderViewHolder target;

  public ExploreHeaderItem$HeaderViewHolder_ViewBinding(ExploreHeaderItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primaryText, "field 'primaryText'", TextView.class);
    target.secondaryText = Utils.findRequiredViewAsType(source, R.id.secondaryText, "field 'secondaryText'", TextView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.actionText, "field 'actionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreHeaderItem.HeaderViewHolder target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a second
    // call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryText = null;
    target.secondaryText = null;
    target.actionText = null;
  }
}
