/*
 * Binds AddItemDescriptionItemHolder to its layout: the constructor finds the required description
 * TextView in the source view, failing if it is absent, and stores it on the holder. unbind nulls
 * that field and throws IllegalStateException if called a second time.
 */
package com.dd.doordash.item.helpers;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemDescriptionItem$AddItemDescriptionItemHolder_ViewBinding implements Unbinder {
  private AddItemDescriptionItem.AddItemDescriptionItemHolder target;

  @UiThread
  public AddItemDescriptionItem$AddItemDescriptionItemHolder_ViewBinding(AddItemDescriptionItem.AddItemDescriptionItemHolder target,
      View source) {
    this.target = target;

    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddItemDescriptionItem.AddItemDescriptionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
  }
}
