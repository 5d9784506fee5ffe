/*
 * Connects the three views of the help layout to the fields of PostCheckoutHelpFragment and clears
 * them again. The constructor looks up each id in the given root view and casts it to the field's
 * type; unbind sets the fields back to null, so the fragment stops holding those views.
 */
package com.dd.doordash.fragments.ui.status;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutHelpFragment_ViewBinding implements Unbinder {
  private PostCheckoutHelpFragment target;

  public PostCheckoutHelpFragment_ViewBinding(PostCheckoutHelpFragment target, View source) {
    this.target = target;

    target.orderHelpHeaderTextView = Utils.findRequiredViewAsType(source, R.id.orderHelpHeaderTextView, "field 'orderHelpHeaderTextView'", TextView.class);
    target.orderHelpRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderHelpRecyclerView, "field 'orderHelpRecyclerView'", RecyclerView.class);
    target.orderHelpFooterTextView = Utils.findRequiredViewAsType(source, R.id.orderHelpFooterTextView, "field 'orderHelpFooterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutHelpFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderHelpHeaderTextView = null;
    target.orderHelpRecyclerView = null;
    target.orderHelpFooterTextView = null;
  }
}
