/*
 * Connects the fragment's four bound fields to views looked up by id in the inflated layout, and
 * sets them back to null on `unbind`.
 */
package com.dd.doordash.menu.food;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.checkout.CheckOutFabView;
import com.pridatro.food.pax.R;

public class FoodMenuPopularItemsFragment_ViewBinding implements Unbinder {
    private FoodMenuPopularItemsFragment target;

    public FoodMenuPopularItemsFragment_ViewBinding(FoodMenuPopularItemsFragment target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has another type; the quoted field
        // name appears in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.menu_items_toolbar, "field 'toolbar'", Toolbar.class);
        target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.menu_items_title, "field 'menuItemTitle'", TextView.class);
        target.menuItemDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_items_data, "field 'menuItemDataRecyclerView'", RecyclerView.class);
        target.checkOutFabView = Utils.findRequiredViewAsType(source, R.id.fab_footer, "field 'checkOutFabView'", CheckOutFabView.class);
    }

    @Override
    public void unbind() {
        FoodMenuPopularItemsFragment target = this.target;
        // A second `unbind` fails here, because the first one nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.menuItemTitle = null;
        target.menuItemDataRecyclerView = null;
        target.checkOutFabView = null;
    }
}
