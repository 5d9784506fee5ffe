/*
 * Finds the title and icon views of a DefaultHolder's row by id and assigns them to its fields,
 * throwing if either is absent or not of the expected type; unbind sets both fields back to null.
 */
package com.dd.doordash.explore;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ExploreAutoCompleteDefaultItem$DefaultHolder_ViewBinding implements Unbinder {
  private ExploreAutoCompleteDefaultItem.DefaultHolder target;

  public ExploreAutoCompleteDefaultItem$DefaultHolder_ViewBinding(
      ExploreAutoCompleteDefaultItem.DefaultHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", AppCompatTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExploreAutoCompleteDefaultItem.DefaultHolder target = this.target;
    // target is cleared just below, so calling unbind twice fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.icon = null;
  }
}
