/*
 * Connects a quantity row holder to its views. The constructor finds the quantity text and the
 * plus and minus buttons inside the given root view and stores them in the holder's fields. unbind
 * clears those fields so the holder no longer refers to the views.
 */
package com.dd.doordash.item.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class AddItemQuantityItem$AddItemItemQuantityItemHolder_ViewBinding implements Unbinder {
  private AddItemQuantityItem.AddItemItemQuantityItemHolder target;

  public AddItemQuantityItem$AddItemItemQuantityItemHolder_ViewBinding(AddItemQuantityItem.AddItemItemQuantityItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if an id is missing from the layout or the
    // view has a different type, so the layout must contain all three views.
    target.itemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.item_quantity_text_view, "field 'itemQuantityTextView'", TextView.class);
    target.itemQuantityPlusButton = Utils.findRequiredViewAsType(source, R.id.item_quantity_plus_button, "field 'itemQuantityPlusButton'", Button.class);
    target.itemQuantityMinusButton = Utils.findRequiredViewAsType(source, R.id.item_quantity_minus_button, "field 'itemQuantityMinusButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddItemQuantityItem.AddItemItemQuantityItemHolder target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemQuantityTextView = null;
    target.itemQuantityPlusButton = null;
    target.itemQuantityMinusButton = null;
  }
}
