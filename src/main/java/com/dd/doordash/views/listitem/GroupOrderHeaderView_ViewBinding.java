/*
 * Attaches the four view fields of a GroupOrderHeaderView to the children of a source view, and
 * clears them on unbind. The header's init method writes through these fields, so the binding must
 * happen before init is called.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class GroupOrderHeaderView_ViewBinding implements Unbinder {
  private GroupOrderHeaderView target;

  public GroupOrderHeaderView_ViewBinding(GroupOrderHeaderView target, View source) {
    this.target = target;

    // The clickable header area is looked up as a RelativeLayout, so the view with this id must be
    // a RelativeLayout or a subclass of it.
    target.createGroupOrderHeaderLayout = Utils.findRequiredViewAsType(source, R.id.group_order_header_layout, "field 'createGroupOrderHeaderLayout'", RelativeLayout.class);
    target.groupOrderByTextView = Utils.findRequiredViewAsType(source, R.id.group_order_by_text_view, "field 'groupOrderByTextView'", TextView.class);
    target.dollarLimitTextView = Utils.findRequiredViewAsType(source, R.id.dollar_limit_text_view, "field 'dollarLimitTextView'", TextView.class);
    // Each lookup throws if its id is absent. The quoted field name appears only in that error.
    target.inviteTextView = Utils.findRequiredViewAsType(source, R.id.invite_text_view, "field 'inviteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupOrderHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw instead of silently clearing again.
    this.target = null;

    target.createGroupOrderHeaderLayout = null;
    target.groupOrderByTextView = null;
    target.dollarLimitTextView = null;
    target.inviteTextView = null;
  }
}
