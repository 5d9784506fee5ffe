/*
 * Fills the view fields of a ReorderDetailCard with child views found by id under a source view,
 * and later clears them. The constructor fills every field in one pass. unbind() sets them all
 * back to null and drops its own reference to the card, so one binding can be released only once.
 */
package com.dd.doordash.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ReorderDetailCard_ViewBinding implements Unbinder {
  private ReorderDetailCard target;

  /**
   * Each lookup is a required one. If the layout has no view with that id, ButterKnife throws an
   * exception whose message includes the quoted field description. A view of the wrong class fails
   * the typed cast the same way.
   */
  public ReorderDetailCard_ViewBinding(ReorderDetailCard target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'logo'", SimpleDraweeView.class);
    target.logoFrame = Utils.findRequiredViewAsType(source, R.id.store_logo_frame, "field 'logoFrame'", ViewGroup.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.storeInfoText = Utils.findRequiredViewAsType(source, R.id.store_info_text, "field 'storeInfoText'", TextView.class);
    target.fullMenuButton = Utils.findRequiredViewAsType(source, R.id.full_menu_button, "field 'fullMenuButton'", TextView.class);
    target.lastOrderedText = Utils.findRequiredViewAsType(source, R.id.last_order_text, "field 'lastOrderedText'", TextView.class);
    target.orderedDateText = Utils.findRequiredViewAsType(source, R.id.ordered_date_text, "field 'orderedDateText'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
    // Unlike the other fields, actionButton is looked up without a class argument, so it is
    // assigned as a plain View with no type check.
    target.actionButton = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton'");
    target.actionButtonText = Utils.findRequiredViewAsType(source, R.id.action_button_text, "field 'actionButtonText'", TextView.class);
    target.actionButtonRightText = Utils.findRequiredViewAsType(source, R.id.action_button_right_text, "field 'actionButtonRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. This
    // keeps the binding from holding the card after release.
    ReorderDetailCard target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.logoFrame = null;
    target.storeNameText = null;
    target.storeInfoText = null;
    target.fullMenuButton = null;
    target.lastOrderedText = null;
    target.orderedDateText = null;
    target.itemsContainer = null;
    target.actionButton = null;
    target.actionButtonText = null;
    target.actionButtonRightText = null;
  }
}
