/*
 * A list row that holds an item quantity and lets the user change it with plus and minus buttons
 * within 1 to 99. createViewHolder inflates the row and hands the row's listener to the holder.
 * bindViewHolder calls update, which shows the quantity and installs click handlers that change
 * the item's quantity field directly and then notify the listener. The item owns the quantity
 * state, the holder changes it, and callers read it back through getQuantity.
 */
package com.dd.doordash.item.helpers;

import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AddItemQuantityItem extends AbstractFlexibleItem<AddItemQuantityItem.AddItemItemQuantityItemHolder> {
    /**
     * The bounds are checked only on button clicks. The constructor stores numItems without
     * checking it, so a starting value of 150 stays until the user presses minus, which lowers it
     * to 149.
     */
    private static final int MIN_ITEM_QUANTITY = 1;
    private static final int MAX_ITEM_QUANTITY = 99;
    private int quantity;
    private final QuantityItemListener listener;

    public interface QuantityItemListener {
        void onAdapterItemClick();
    }

    public AddItemQuantityItem(int numItems, QuantityItemListener listener) {
        quantity = numItems;
        this.listener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on quantity, so two rows with the same count but different
        // listeners are equal; hashCode uses the same field to stay consistent.
        return o instanceof AddItemQuantityItem && ((AddItemQuantityItem) o).quantity == this.quantity;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(quantity).hashCode();
    }

    @Override
    public AddItemItemQuantityItemHolder createViewHolder(final FlexibleAdapter adapter,
                                                          LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter, not the inflater, adds the row to the parent.
        return new AddItemItemQuantityItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter, listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemItemQuantityItemHolder holder,
        int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_add_item_quantity;
    }

    public static class AddItemItemQuantityItemHolder extends FlexibleViewHolder {
        @BindView(R.id.item_quantity_text_view) TextView itemQuantityTextView;
        @BindView(R.id.item_quantity_plus_button) Button itemQuantityPlusButton;
        @BindView(R.id.item_quantity_minus_button) Button itemQuantityMinusButton;

        private QuantityItemListener listener;

        public AddItemItemQuantityItemHolder(View view, FlexibleAdapter adapter,
                QuantityItemListener listener) {
            super(view, adapter);
            // This fills the @BindView fields from itemView, and update relies on them being set.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * The text and both click handlers are replaced on every bind, so a recycled holder always
         * acts on the item it is currently bound to.
         */
        public void update(AddItemQuantityItem item) {
            itemQuantityTextView.setText(String.format(itemView.getContext().getString(R.string.quantity_label),
                item.quantity));

            itemQuantityPlusButton.setOnClickListener(v -> {
                itemQuantityPlusButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // At 99, a click still gives haptic feedback but leaves the quantity and text
                // unchanged and does not call the listener.
                if (item.getQuantity() >= MAX_ITEM_QUANTITY) {
                    return;
                }
                item.quantity++;
                itemQuantityTextView.setText(String.format(itemView.getContext().getString(
                    R.string.quantity_label), item.quantity));
                // The listener is called only after the quantity actually changes.
                listener.onAdapterItemClick();
            });

            itemQuantityMinusButton.setOnClickListener(v -> {
                itemQuantityMinusButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // At 1, minus is ignored in the same way, so the quantity never drops below one
                // through the buttons.
                if (item.getQuantity() <= MIN_ITEM_QUANTITY) {
                    return;
                }
                item.quantity--;
                itemQuantityTextView.setText(String.format(itemView.getContext().getString(
                    R.string.quantity_label), item.quantity));
                listener.onAdapterItemClick();
            });
        }
    }
}
