/*
 * Provides a list item that renders one past order cart as a row in a FlexibleAdapter list. The
 * adapter calls createViewHolder to inflate the shared merchant row layout and build a holder,
 * then bindViewHolder, which hands the item to the holder's update. update fills the image, title,
 * date, status and item count from the cart. A row tap reports the cart id to the listener that
 * was passed in with the cart.
 */
package com.dd.doordash.recentorders;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.OrderHistoryOrderCart;
import com.dd.doordash.base.utils.DateManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RecentOrderAdapterItem extends AbstractFlexibleItem<RecentOrderAdapterItem.RecentOrderItemHolder> {

    private OrderHistoryOrderCart orderCart;
    private OrderHistoryItemClickListener listener;

    public RecentOrderAdapterItem(OrderHistoryOrderCart orderCart, OrderHistoryItemClickListener listener) {
        this.orderCart = orderCart;
        this.listener = listener;
    }

    /**
     * Two items are equal exactly when their carts are equal, so the adapter can match an item in
     * a new data set to a row already shown. hashCode uses the same cart to keep the equals and
     * hashCode contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentOrderAdapterItem that = (RecentOrderAdapterItem) o;
        return orderCart.equals(that.orderCart);
    }

    @Override
    public int hashCode() {
        return orderCart.hashCode();
    }

    @Override
    public RecentOrderItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for layout params, because the RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new RecentOrderItemHolder(view, adapter);
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole row.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecentOrderItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_merchant;
    }

    public interface OrderHistoryItemClickListener {
        void onOrderHistoryItemClick(int cartId);
    }

    public static class RecentOrderItemHolder extends FlexibleViewHolder {

        @BindView(R.id.merchant_logo_image) SimpleDraweeView recentOrderRestaurantCoverImageView;
        @BindView(R.id.merchant_item_title) TextView recentOrderRestaurantTitleTextView;
        @BindView(R.id.merchant_item_bot_right_footer) TextView recentOrderDateTextView;
        @BindView(R.id.merchant_item_left_footer) TextView recentOrderItemsTextView;
        @BindView(R.id.merchant_item_top_status) TextView recentOrderStatusTextView;
        @BindView(R.id.merchant_item_description) TextView descriptionTextView;
        @BindView(R.id.merchant_item_price_range) TextView priceRangeTextView;

        public RecentOrderItemHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            // The merchant layout is shared, and an order row has no use for its description and
            // price-range views. They are hidden once per holder, and update never shows them
            // again.
            descriptionTextView.setVisibility(View.GONE);
            priceRangeTextView.setVisibility(View.GONE);
        }

        public void update(RecentOrderAdapterItem item) {
            OrderHistoryOrderCart orderCart = item.orderCart;

            // With a null logo URL the image view is cleared.
            if (orderCart.getStoreLogoUrl() != null) {
                recentOrderRestaurantCoverImageView.setImageURI(Uri.parse(orderCart.getStoreLogoUrl()));
            } else {
                recentOrderRestaurantCoverImageView.setImageURI((Uri) null);
            }
            recentOrderRestaurantTitleTextView.setText(orderCart.getStoreName());
            recentOrderDateTextView.setText(DateManager.monthAndDayString(orderCart.getDeliveryTime()));

            String status = orderCart.getStatus();
            // Any status other than exactly "delivered", including unknown ones, is drawn in red;
            // only a delivered order is black.
            if (!status.equals("delivered")) {
                recentOrderStatusTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            } else {
                recentOrderStatusTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            }
            switch (status) {
                case "new":
                    recentOrderStatusTextView.setText(itemView.getContext().getString(R.string.recent_orders_in_progress));
                    break;
                case "picked_up":
                    recentOrderStatusTextView.setText(itemView.getContext().getString(R.string.recent_orders_on_its_way));
                    break;
                case "approaching":
                    recentOrderStatusTextView.setText(itemView.getContext().getString(R.string.recent_orders_approaching));
                    break;
                case "delivered":
                    recentOrderStatusTextView.setText(itemView.getContext().getString(R.string.recent_orders_delivered));
                    break;
                // An unrecognised status leaves the text empty, though by the colour rule above it
                // is still set to red.
                default:
                    recentOrderStatusTextView.setText(null);
                    break;
            }

            int numItems = orderCart.getNumItems();
            // numItems is passed twice, once to pick the plural form and once as the format
            // argument. So 1 gives the singular wording, and 3 gives the plural wording with 3 in
            // the text.
            recentOrderItemsTextView.setText(itemView.getResources().getQuantityString(R.plurals.cart_description, numItems, numItems));

            // The click listener is reset on every bind, so a recycled row reports the cart it
            // currently shows, not the one it was first bound to.
            getContentView().setOnClickListener(v -> item.listener.onOrderHistoryItemClick(orderCart.getCartId()));
        }

    }

}
