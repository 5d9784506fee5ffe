/*
 * Binds the fragment's three view fields from an inflated layout and clears them again. The
 * constructor looks up each id with Butter Knife's required-view helpers, which throw if a view is
 * missing or has the wrong type. unbind nulls the fields and drops the target.
 */
package com.dd.doordash.groupordercart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class CreateGroupOrderCartFragment_ViewBinding implements Unbinder {
  private CreateGroupOrderCartFragment target;

  @UiThread
  public CreateGroupOrderCartFragment_ViewBinding(CreateGroupOrderCartFragment target,
      View source) {
    this.target = target;

    target.maxPerPersonContainer = Utils.findRequiredView(source, R.id.max_per_person_container, "field 'maxPerPersonContainer'");
    target.maxPerPersonTextView = Utils.findRequiredViewAsType(source, R.id.max_per_person_text_view, "field 'maxPerPersonTextView'", TextView.class);
    target.createButton = Utils.findRequiredView(source, R.id.action_button, "field 'createButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupOrderCartFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxPerPersonContainer = null;
    target.maxPerPersonTextView = null;
    target.createButton = null;
  }
}
