/*
 * Binds the title, description, price and container fields of the nested holder in
 * RestaurantItemWithoutPhotoItem to views under the given source, and nulls them on unbind. The
 * holder constructor triggers this through ButterKnife.bind, so the fields are set before update
 * runs.
 */
package com.dd.doordash.menu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class RestaurantItemWithoutPhotoItem$RestaurantItemWithoutPhotoItemHolder_ViewBinding implements Unbinder {
    private RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemHolder target;

    public RestaurantItemWithoutPhotoItem$RestaurantItemWithoutPhotoItemHolder_ViewBinding(RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // goes into the message.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // itemContainer is the tap target that update wires to the item's listener.
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.itemDescription = null;
        target.price = null;
        target.itemContainer = null;
    }
}
