/*
 * Wires the eight views of a two-item row onto the holder, four per side (container, image, name
 * and price), looked up by resource id in the inflated row. unbind nulls all eight and the target
 * so the holder drops its view references, and it may run only once.
 */
package com.dd.doordash.menu.alcohol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class AlcoholItemWithPhotoPairItem$AlcoholItemWithPhotoPairItemHolder_ViewBinding implements Unbinder {
  private AlcoholItemWithPhotoPairItem.AlcoholItemWithPhotoPairItemHolder target;

  public AlcoholItemWithPhotoPairItem$AlcoholItemWithPhotoPairItemHolder_ViewBinding(
      AlcoholItemWithPhotoPairItem.AlcoholItemWithPhotoPairItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a view of another type, so the
    // layout and these fields must change together.
    target.firstItemContainer = Utils.findRequiredViewAsType(source, R.id.first_item_container, "field 'firstItemContainer'", RelativeLayout.class);
    target.firstItemImage = Utils.findRequiredViewAsType(source, R.id.first_item_image, "field 'firstItemImage'", SimpleDraweeView.class);
    target.firstItemName = Utils.findRequiredViewAsType(source, R.id.first_item_name, "field 'firstItemName'", TextView.class);
    target.firstItemPrice = Utils.findRequiredViewAsType(source, R.id.first_item_price, "field 'firstItemPrice'", TextView.class);
    target.secondItemContainer = Utils.findRequiredViewAsType(source, R.id.second_item_container, "field 'secondItemContainer'", RelativeLayout.class);
    target.secondItemImage = Utils.findRequiredViewAsType(source, R.id.second_item_image, "field 'secondItemImage'", SimpleDraweeView.class);
    target.secondItemName = Utils.findRequiredViewAsType(source, R.id.second_item_name, "field 'secondItemName'", TextView.class);
    target.secondItemPrice = Utils.findRequiredViewAsType(source, R.id.second_item_price, "field 'secondItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AlcoholItemWithPhotoPairItem.AlcoholItemWithPhotoPairItemHolder target = this.target;
    // Reached on a second unbind, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new field must be added to
    // both lists.
    target.firstItemContainer = null;
    target.firstItemImage = null;
    target.firstItemName = null;
    target.firstItemPrice = null;
    target.secondItemContainer = null;
    target.secondItemImage = null;
    target.secondItemName = null;
    target.secondItemPrice = null;
  }
}
