/*
 * Connects the no-search-results holder to its layout: the constructor finds the description text
 * view in the inflated row and stores it on the holder, and unbind clears that reference.
 */
package com.dd.doordash.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class NoSearchResultsItem$NoSearchResultsItemHolder_ViewBinding implements Unbinder {
  private NoSearchResultsItem.NoSearchResultsItemHolder target;

  public NoSearchResultsItem$NoSearchResultsItemHolder_ViewBinding(
      NoSearchResultsItem.NoSearchResultsItemHolder target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    NoSearchResultsItem.NoSearchResultsItemHolder target = this.target;
    // A second unbind call finds target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
