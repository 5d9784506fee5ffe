/*
 * Shows a bottom sheet with edit and delete actions for a single cart item. newInstance stores the
 * item's toString() text in the fragment arguments. setupDialog then inflates and binds the
 * layout, injects the event handler, reads the item back with OrderItem.fromJsonString and wires
 * both buttons. Each button dismisses the sheet and posts an event on the event handler carrying
 * the parsed item.
 */
package com.dd.doordash.ordercart;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.ordercart.events.OrderCartClickedItemEvent;
import com.dd.doordash.ordercart.events.OrderCartDeleteItemEvent;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class EditItemBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_ORDER_ITEM = "arg-order-item";

    @Inject
    EventHandler eventHandler;

    @BindView(R.id.edit_item_button)
    LinearLayout editItemButton;
    @BindView(R.id.delete_item_button)
    LinearLayout deleteItemButton;

    /**
     * A null item leaves the argument absent, so setupDialog reads an empty string instead;
     * otherwise the toString() text must be something fromJsonString can parse back into an
     * OrderItem.
     */
    public static EditItemBottomSheetFragment newInstance(OrderItem orderItem) {
        Bundle args = new Bundle();
        if (orderItem != null) {
            args.putString(ARG_ORDER_ITEM, orderItem.toString());
        }
        EditItemBottomSheetFragment fragment = new EditItemBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.dialog_edit_cart_bottom_sheet, null);
        ButterKnife.bind(this, view);

        // Injection happens here, before any click can reach the listeners that use eventHandler.
        DoorDashApp.getInstance()
                .component()
                .inject(this);

        dialog.setContentView(view);

        // The parent only exists after setContentView, because the dialog places the view inside
        // its own CoordinatorLayout container, whose layout params carry the sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The instanceof test already rejects null; only a BottomSheetBehavior gets the callback
        // that dismisses on hide.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior)
                    .setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        String orderItemJson = getArguments().getString(ARG_ORDER_ITEM, "");
        OrderItem orderItem = (OrderItem) OrderItem.fromJsonString(orderItemJson, OrderItem.class);

        editItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners close the sheet first and then post an event holding the same
                // orderItem, which was parsed once above.
                dismiss();
                eventHandler.postEvent(new OrderCartClickedItemEvent(orderItem));
            }
        });

        deleteItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                eventHandler.postEvent(new OrderCartDeleteItemEvent(orderItem));
            }
        });
    }

    /**
     * Initialized when the fragment is constructed, so it is already set when setupDialog attaches
     * it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A sheet dragged fully down reaches STATE_HIDDEN; dismissing here ends the dialog
            // too, instead of leaving it open with no visible sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
}
