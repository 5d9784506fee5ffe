/*
 * Connects a BaseTextInputFragmentV2 to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type, stores it on the target, and sets a
 * debouncing click listener on action_button that calls onActionButtonClicked. unbind reverses all
 * of this by clearing the fields and the listener, and it works only once per binding.
 */
package com.dd.doordash.fragments.ui.support;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseTextInputFragmentV2_ViewBinding implements Unbinder {
  private BaseTextInputFragmentV2 target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View actionButtonView;

  public BaseTextInputFragmentV2_ViewBinding(final BaseTextInputFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks action_button; the message names both the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyTextView'", TextView.class);
    target.textInputField = Utils.findRequiredViewAsType(source, R.id.text_input_field, "field 'textInputField'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseTextInputFragmentV2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.headerTextView = null;
    target.bodyTextView = null;
    target.textInputField = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
