/*
 * Binds CheckOrderFragment's view fields from an inflated layout and wires its undo click, then
 * clears both on unbind. The constructor must run after inflation. unbind must run only once.
 */
package com.dd.doordash.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class CheckOrderFragment_ViewBinding implements Unbinder {
    private CheckOrderFragment target;

    private View undoButtonClickView;
    /**
     * Each lookup requires the id to exist in source with the expected type; a missing or
     * wrong-typed view throws and names the field in its message.
     */
    public CheckOrderFragment_ViewBinding(final CheckOrderFragment target, View source) {
        this.target = target;

        target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
        target.orderStateProgressBar = Utils.findRequiredViewAsType(source, R.id.order_state_in_progress, "field 'orderStateProgressBar'", ProgressBar.class);
        target.orderStateSent = Utils.findRequiredViewAsType(source, R.id.order_state_sent, "field 'orderStateSent'", ImageView.class);
        target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
        target.specialInstruction = Utils.findRequiredViewAsType(source, R.id.special_instruction, "field 'specialInstruction'", TextView.class);
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
        target.orderItemListView = Utils.findRequiredViewAsType(source, R.id.order_items, "field 'orderItemListView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.undo_button, "field 'undoButton' and method 'onUndoClicked'");
        target.undoButton = Utils.castView(view, R.id.undo_button, "field 'undoButton'", Button.class);
        // The click view is kept so unbind can detach the listener after the fragment's field has
        // been nulled.
        undoButtonClickView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a
        // double tap calls onUndoClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final CheckOrderFragment target = this.target;
        // The target is nulled next, so a second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderState = null;
        target.orderStateProgressBar = null;
        target.orderStateSent = null;
        target.deliveryAddress = null;
        target.specialInstruction = null;
        target.merchantName = null;
        target.orderItemListView = null;
        target.undoButton = null;

        // Removing the listener stops the anonymous listener, which holds the fragment, from
        // keeping it reachable through the button.
        undoButtonClickView.setOnClickListener(null);
        undoButtonClickView = null;
    }
}
