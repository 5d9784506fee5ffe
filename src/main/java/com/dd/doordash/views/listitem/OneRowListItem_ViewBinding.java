/*
 * Attaches the four child-view fields of a OneRowListItem to the children of a source view, and
 * clears them on unbind. initView binds before it reads any attributes, so these fields are set
 * before the divider and title logic runs.
 */
package com.dd.doordash.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class OneRowListItem_ViewBinding implements Unbinder {
  private OneRowListItem target;

  public OneRowListItem_ViewBinding(OneRowListItem target, View source) {
    this.target = target;

    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // Both dividers are looked up without a type check, so any View with these ids is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    OneRowListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.rightIcon = null;
    target.divider = null;
    target.topDivider = null;
    target.titleView = null;
  }
}
