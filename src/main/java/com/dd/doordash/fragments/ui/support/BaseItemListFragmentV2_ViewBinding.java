/*
 * Connects a BaseItemListFragmentV2 to its layout: the constructor looks up each view by id,
 * stores it in the fragment's fields, and forwards check changes of the condiments checkbox to
 * onMissingCondimentsOrSauceCheckedChanged. unbind undoes both.
 */
package com.dd.doordash.fragments.ui.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class BaseItemListFragmentV2_ViewBinding implements Unbinder {
  private BaseItemListFragmentV2 target;

  /**
   * Keeps the checkbox so that unbind can remove its listener after the fragment field has been
   * cleared.
   */
  private View missingCondimentsOrSauceView;

  /**
   * target is final because the anonymous listener captures it, and the listener keeps calling
   * into the fragment until unbind removes it.
   */
  public BaseItemListFragmentV2_ViewBinding(final BaseItemListFragmentV2 target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
    target.itemSelectDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.itemSelectDescriptionTextView, "field 'itemSelectDescriptionTextView'", TextView.class);
    target.itemSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemSelectRecyclerView, "field 'itemSelectRecyclerView'", RecyclerView.class);
    target.containerMissingCondimentsOrSauce = Utils.findRequiredViewAsType(source, R.id.container_missing_condiments_or_sauce, "field 'containerMissingCondimentsOrSauce'", LinearLayout.class);
    // The checkbox is looked up once and used for both the field and the listener; if it is
    // missing, the error message names both uses.
    View view = Utils.findRequiredView(source, R.id.problem_missing_condiments_or_sauce, "field 'checkBoxMissingCondimentsOrSauce' and method 'onMissingCondimentsOrSauceCheckedChanged'");
    target.checkBoxMissingCondimentsOrSauce = Utils.castView(view, R.id.problem_missing_condiments_or_sauce, "field 'checkBoxMissingCondimentsOrSauce'", CheckBox.class);
    missingCondimentsOrSauceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onMissingCondimentsOrSauceCheckedChanged();
      }
    });
    target.textInputField = Utils.findRequiredViewAsType(source, R.id.text_input_field, "field 'textInputField'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseItemListFragmentV2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.itemSelectDescriptionTextView = null;
    target.itemSelectRecyclerView = null;
    target.containerMissingCondimentsOrSauce = null;
    target.checkBoxMissingCondimentsOrSauce = null;
    target.textInputField = null;

    ((CompoundButton) missingCondimentsOrSauceView).setOnCheckedChangeListener(null);
    // The listener was removed just before this, so the checkbox no longer calls into the fragment
    // once the reference is dropped.
    missingCondimentsOrSauceView = null;
  }
}
