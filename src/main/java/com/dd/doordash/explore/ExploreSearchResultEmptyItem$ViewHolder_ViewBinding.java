/*
 * Binds the single text view of the empty-result row's ViewHolder into its textView field,
 * throwing if the view is missing; unbind nulls that field and rejects a second call.
 */
package com.dd.doordash.explore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ExploreSearchResultEmptyItem$ViewHolder_ViewBinding implements Unbinder {
  private ExploreSearchResultEmptyItem.ViewHolder target;

  public ExploreSearchResultEmptyItem$ViewHolder_ViewBinding(ExploreSearchResultEmptyItem.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreSearchResultEmptyItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat unbind trips the check above.
    this.target = null;

    target.textView = null;
  }
}
