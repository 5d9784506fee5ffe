/*
 * Binds the fragment's two row views from an inflated layout and clears them again on unbind. The
 * constructor looks up each view by id and type. unbind nulls the fragment's fields and its own
 * target, so a second unbind call throws.
 */
package com.dd.doordash.notifications;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.listitem.TwoRowListItem;
import com.dd.doordash.views.listitem.TwoRowToggleListItem;
import com.pridatro.food.pax.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has the wrong
    // type.
    target.smsRow = Utils.findRequiredViewAsType(source, R.id.row_sms, "field 'smsRow'", TwoRowToggleListItem.class);
    target.pushRow = Utils.findRequiredViewAsType(source, R.id.row_push, "field 'pushRow'", TwoRowListItem.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsRow = null;
    target.pushRow = null;
  }
}
