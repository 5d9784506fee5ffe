/*
 * Assigns MenuItemWithoutPhoto's title, description and price fields from views under the given
 * source view, and nulls them on unbind.
 */
package com.dd.doordash.menu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class MenuItemWithoutPhoto_ViewBinding implements Unbinder {
    private MenuItemWithoutPhoto target;

    public MenuItemWithoutPhoto_ViewBinding(MenuItemWithoutPhoto target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // goes into the message.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuItemWithoutPhoto target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.itemDescription = null;
        target.price = null;
    }
}
