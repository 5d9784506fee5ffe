/*
 * Connects a BaseTextInputFragment to its layout by finding each required view by id and assigning
 * it, with its type, to the matching field. unbind clears those fields once and throws if it is
 * called again. No click listener is bound here, because the fragment attaches its own in
 * updateViews.
 */
package com.dd.doordash.fragments.ui.support;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseTextInputFragment_ViewBinding implements Unbinder {
  private BaseTextInputFragment target;

  public BaseTextInputFragment_ViewBinding(BaseTextInputFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or its view has another
    // type, so the layout must contain all five ids.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", RelativeLayout.class);
    target.actionButtonTitle = Utils.findRequiredViewAsType(source, R.id.actionButtonTitle, "field 'actionButtonTitle'", TextView.class);
    target.textInputHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textInputHeaderTextView, "field 'textInputHeaderTextView'", TextView.class);
    target.textInputDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textInputDescriptionTextView, "field 'textInputDescriptionTextView'", TextView.class);
    target.textInputField = Utils.findRequiredViewAsType(source, R.id.textInputField, "field 'textInputField'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseTextInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.actionButton = null;
    target.actionButtonTitle = null;
    target.textInputHeaderTextView = null;
    target.textInputDescriptionTextView = null;
    target.textInputField = null;
  }
}
