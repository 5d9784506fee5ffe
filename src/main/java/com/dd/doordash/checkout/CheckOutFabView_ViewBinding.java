/*
 * Attaches and detaches the cartFab field of a CheckOutFabView: the constructor finds the view
 * with id cart_fab under the given root as a FloatingActionButton and keeps the target, and unbind
 * clears both.
 */
package com.dd.doordash.checkout;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class CheckOutFabView_ViewBinding implements Unbinder {
    private CheckOutFabView target;

    public CheckOutFabView_ViewBinding(CheckOutFabView checkOutFabView, View view) {
        this.target = checkOutFabView;
        checkOutFabView.cartFab = Utils.findRequiredViewAsType(view, R.id.cart_fab, "field 'cartFab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        CheckOutFabView checkOutFabView = this.target;
        if (checkOutFabView == null) {
            // Reached on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        checkOutFabView.cartFab = null;
    }
}
