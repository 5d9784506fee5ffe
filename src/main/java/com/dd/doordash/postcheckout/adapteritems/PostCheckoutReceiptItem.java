/*
 * Supplies one adapter row that lists the ordered items with their quantities and offers cancel,
 * receipt and reorder buttons. The item holds the row data and a listener. createViewHolder
 * inflates the layout, and each bind passes the holder to update, which drives it through the
 * ReceiptView interface. Button clicks are forwarded to the ItemListener given by setListener.
 * Because update sees only ReceiptView, its show and hide decisions can be exercised with any
 * implementation of that interface.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Represents the receipt and ordering buttons.
 */
public class PostCheckoutReceiptItem extends AbstractFlexibleItem<PostCheckoutReceiptItem.ReceiptViewHolder> {

    private boolean canCancel;
    private boolean canReorder;
    /**
     * Each pair is a quantity (first) and an item name (second), shown in list order.
     */
    private List<Pair<Integer, String>> numberToItemName;
    /**
     * May stay null; the click handlers then do nothing.
     */
    private PostCheckoutReceiptItem.ItemListener listener;

    public PostCheckoutReceiptItem(
            List<Pair<Integer, String>> numberToItemName,
            boolean canCancel,
            boolean canReorder
    ) {
        this.numberToItemName = numberToItemName;
        this.canCancel = canCancel;
        this.canReorder = canReorder;
    }

    /**
     * The listener is handed to the buttons during update, so a listener set after a row is bound
     * takes effect only on the next bind.
     */
    public void setListener(PostCheckoutReceiptItem.ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal regardless of their fields.
        return o instanceof PostCheckoutReceiptItem;
    }

    @Override
    public ReceiptViewHolder createViewHolder(FlexibleAdapter adapter,
                                              LayoutInflater inflater,
                                              ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new PostCheckoutReceiptItem.ReceiptViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ReceiptViewHolder holder, int position, List payloads) {
        update(holder);
    }

    /**
     * Each flag either shows or hides its button, so a reused holder never keeps the state of an
     * earlier bind. The receipt button is wired on every bind, and the item list is rebuilt last.
     */
    void update(ReceiptView receiptView) {
        if (canCancel) {
            receiptView.showCancelButton(listener);
        } else {
            receiptView.hideCancelButton();
        }
        if (canReorder) {
            receiptView.showReorderButton(listener);
        } else {
            receiptView.hideReorderButton();
        }
        receiptView.showReceiptButton(listener);
        receiptView.showReceipt(numberToItemName);
    }

    public interface ItemListener {
        void onCancelButtonClick();
        void onReorderButtonClick();
        void onReceiptButtonClick();
    }

    public static class ReceiptViewHolder extends FlexibleViewHolder implements ReceiptView {

        @BindView(R.id.cancel_order_button)
        TextView cancelOrderButton;

        @BindView(R.id.receipt_button)
        TextView receiptButton;

        @BindView(R.id.reorder_button)
        TextView reorderButton;

        @BindView(R.id.items_container)
        LinearLayout itemsContainer;

        public ReceiptViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showCancelButton(PostCheckoutReceiptItem.ItemListener listener) {
            cancelOrderButton.setVisibility(View.VISIBLE);
            // The lambda captures the listener passed in at this bind and checks it for null at
            // click time.
            cancelOrderButton.setOnClickListener(v -> {
                if (listener != null) listener.onCancelButtonClick();
            });
        }

        @Override
        public void showReceiptButton(PostCheckoutReceiptItem.ItemListener listener) {
            receiptButton.setOnClickListener(v -> {
                if (listener != null) listener.onReceiptButtonClick();
            });
        }

        @Override
        public void hideCancelButton() {
            cancelOrderButton.setVisibility(View.GONE);
        }

        @Override
        public void showReceipt(List<Pair<Integer, String>> numberToItemName) {
            // Clears the rows from any earlier bind so a reused holder does not show items twice;
            // an empty list leaves the container empty.
            itemsContainer.removeAllViews();
            for (Pair<Integer, String> numberAndItemName : numberToItemName) {
                AppCompatTextView item = new AppCompatTextView(itemView.getContext());
                item.setTextAppearance(itemView.getContext(), R.style.AppBaseTheme_RobotoRegular_MediumSize_DarkGray);
                // For a pair of 2 and "Pad Thai" the row reads "2x Pad Thai".
                item.setText(numberAndItemName.first + "x " + numberAndItemName.second);
                itemsContainer.addView(item);
            }
        }

        @Override
        public void showReorderButton(PostCheckoutReceiptItem.ItemListener listener) {
            reorderButton.setVisibility(View.VISIBLE);
            reorderButton.setOnClickListener(v -> {
                if (listener != null) listener.onReorderButtonClick();
            });
        }

        @Override
        public void hideReorderButton() {
            reorderButton.setVisibility(View.GONE);
        }

    }

    /**
     * Lets update drive the row without depending on view classes; ReceiptViewHolder implements it
     * here.
     */
    interface ReceiptView {
        void showCancelButton(PostCheckoutReceiptItem.ItemListener listener);
        void showReceiptButton(PostCheckoutReceiptItem.ItemListener listener); // always present
        void showReorderButton(PostCheckoutReceiptItem.ItemListener listener);
        void hideReorderButton();
        void hideCancelButton();
        void showReceipt(List<Pair<Integer, String>> numberToItemName);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_receipt;
    }

}
