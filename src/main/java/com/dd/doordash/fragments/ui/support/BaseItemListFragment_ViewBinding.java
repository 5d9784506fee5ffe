/*
 * Connects a BaseItemListFragment to its layout: the constructor looks up the action button, its
 * title, the description text and the list by id and stores them in the fragment's fields, and
 * unbind sets them back to null.
 */
package com.dd.doordash.fragments.ui.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseItemListFragment_ViewBinding implements Unbinder {
  private BaseItemListFragment target;

  public BaseItemListFragment_ViewBinding(BaseItemListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", RelativeLayout.class);
    target.actionButtonTitle = Utils.findRequiredViewAsType(source, R.id.actionButtonTitle, "field 'actionButtonTitle'", TextView.class);
    target.itemSelectDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.itemSelectDescriptionTextView, "field 'itemSelectDescriptionTextView'", TextView.class);
    target.itemSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemSelectRecyclerView, "field 'itemSelectRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseItemListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.actionButtonTitle = null;
    target.itemSelectDescriptionTextView = null;
    target.itemSelectRecyclerView = null;
  }
}
