/*
 * Assigns MenuItemWithPhoto's title, price and image fields from views found under the given
 * source view, and nulls them again on unbind.
 */
package com.dd.doordash.menu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class MenuItemWithPhoto_ViewBinding implements Unbinder {
    private MenuItemWithPhoto target;

    public MenuItemWithPhoto_ViewBinding(MenuItemWithPhoto target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // goes into the message.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.menuItemImage = Utils.findRequiredViewAsType(source, R.id.menu_item_image, "field 'menuItemImage'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        MenuItemWithPhoto target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.price = null;
        target.menuItemImage = null;
    }
}
