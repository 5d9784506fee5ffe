/*
 * Shows one open group order cart as a row in a FlexibleAdapter list. The item holds the cart, the
 * signed-in user and a click listener. createViewHolder inflates the row layout, and
 * bindViewHolder hands the item to ViewHolder.update. update fills in the logo, store name,
 * creator line and participant/item summary, and wires the row and its X button to the listener.
 * Row identity comes from the cart alone.
 */
package com.dd.doordash.recentorders;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class OpenGroupOrderCartItem extends AbstractFlexibleItem<OpenGroupOrderCartItem.ViewHolder> {

    private OpenGroupOrderCart orderCart;
    private OpenGroupOrderCartItemClickListener listener;
    private User user;

    public OpenGroupOrderCartItem(User user, OpenGroupOrderCart orderCart, OpenGroupOrderCartItemClickListener listener) {
        this.user = user;
        this.orderCart = orderCart;
        this.listener = listener;
    }

    public OpenGroupOrderCart getOrderCart() {
        return this.orderCart;
    }

    /**
     * Equality and hashCode both defer to the wrapped cart, so they stay consistent. User and
     * listener are ignored, which makes two items built on equal carts equal even if they differ
     * in those fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OpenGroupOrderCartItem that = (OpenGroupOrderCartItem) o;

        return orderCart.equals(that.orderCart);
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    /**
     * Position and payloads are ignored, so every bind redraws the whole row from this item.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int hashCode() {
        return orderCart.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_open_order;
    }

    public interface OpenGroupOrderCartItemClickListener {
        void onOpenGroupOrderCartItemClick(OpenGroupOrderCart orderCart);

        void onXButtonClick(OpenGroupOrderCartItem orderCartItem);
    }

    public static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.store_name_text_view)
        TextView storeNameTextView;
        @BindView(R.id.open_group_order_top_text)
        TextView openGroupOrderTopTextView;
        @BindView(R.id.store_logo)
        SimpleDraweeView storeLogo;
        @BindView(R.id.x_button_layout)
        View xButtonLayout;
        @BindView(R.id.num_participants_text_view)
        TextView numParticipantsTextView;

        public ViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are reused across items, so every view is set on each call. That includes
         * clearing the logo and top text when there is nothing to show, so nothing lingers from a
         * previously bound cart.
         */
        public void update(OpenGroupOrderCartItem orderCartItem) {
            User user = orderCartItem.user;
            OpenGroupOrderCart orderCart = orderCartItem.orderCart;
            if (orderCart.getStoreLogoUrl() != null) {
                storeLogo.setImageURI(Uri.parse(orderCart.getStoreLogoUrl()));
            } else {
                storeLogo.setImageURI((Uri) null);
            }
            storeNameTextView.setText(orderCart.getStoreName());
            // The top text has three cases. The creator sees the "your group cart" string. Any
            // other signed-in user sees the creator's first name plus the initial of the last
            // name. With no user the text is cleared.
            if (orderCart.isOrderCartCreator(user)) {
                openGroupOrderTopTextView.setText(itemView.getContext().getString(R.string.your_group_cart));
            } else if (user != null) {
                openGroupOrderTopTextView.setText(itemView.getContext().getString(R.string.group_order_by, orderCart.getCreatorFirstName(),
                    Utils.getFirstLetterOfLastName(orderCart.getCreatorLastName())));
            } else {
                openGroupOrderTopTextView.setText(null);
            }
            // Each order counts as one participant and adds its item count. For example, orders
            // with 3 items and 1 item give 2 participants and 4 items. Each count is passed to its
            // plural string as both quantity and format argument, and the two results are joined
            // by the description format.
            int numParticipants = 0;
            int numItems = 0;
            for (OpenGroupOrderCart.StoreOrderCart.Order order : orderCart.getOrders()) {
                numParticipants += 1;
                numItems += order.getOrderItems().size();
            }

            numParticipantsTextView.setText(itemView.getResources().getString(R.string.group_cart_description_format,
                itemView.getResources().getQuantityString(R.plurals.group_cart_description_participants, numParticipants, numParticipants),
                itemView.getResources().getQuantityString(R.plurals.group_cart_description_items, numItems, numItems)));

            // Listeners are reinstalled on every update so a reused holder reports the cart it now
            // shows. The row reports only the cart, while the X button passes the whole item so
            // the presenter can later remove that exact row.
            getContentView().setOnClickListener(v -> orderCartItem.listener.onOpenGroupOrderCartItemClick(orderCart));

            xButtonLayout.setOnClickListener(v -> orderCartItem.listener.onXButtonClick(orderCartItem));
        }
    }
}
