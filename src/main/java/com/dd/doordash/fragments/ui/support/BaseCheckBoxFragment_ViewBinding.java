/*
 * Connects a BaseCheckBoxFragment to its inflated layout: the constructor looks up each view by id
 * and stores it, cast to its declared type, in the matching fragment field, and unbind sets those
 * fields back to null.
 */
package com.dd.doordash.fragments.ui.support;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseCheckBoxFragment_ViewBinding implements Unbinder {
  private BaseCheckBoxFragment target;

  public BaseCheckBoxFragment_ViewBinding(BaseCheckBoxFragment target, View source) {
    this.target = target;

    // Each lookup fails during construction if the layout lacks the id or holds a view of another
    // type; the quoted field name goes into the error message.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", RelativeLayout.class);
    target.actionButtonTitle = Utils.findRequiredViewAsType(source, R.id.actionButtonTitle, "field 'actionButtonTitle'", TextView.class);
    target.textInputHeaderTextView = Utils.findRequiredViewAsType(source, R.id.textInputHeaderTextView, "field 'textInputHeaderTextView'", TextView.class);
    target.textInputDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textInputDescriptionTextView, "field 'textInputDescriptionTextView'", TextView.class);
    target.textInputField = Utils.findRequiredViewAsType(source, R.id.textInputField, "field 'textInputField'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseCheckBoxFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.actionButtonTitle = null;
    target.textInputHeaderTextView = null;
    target.textInputDescriptionTextView = null;
    target.textInputField = null;
  }
}
