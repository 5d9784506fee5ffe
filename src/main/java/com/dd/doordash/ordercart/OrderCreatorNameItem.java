/*
 * Shows one user's display name as a single row in a FlexibleAdapter list. The item holds a User
 * and inflates its layout into a holder whose constructor binds the TextView through ButterKnife.
 * On each bind the item passes its user to the holder, which fills a formatted string from the
 * first name and the first letter of the last name.
 */
package com.dd.doordash.ordercart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class OrderCreatorNameItem  extends AbstractFlexibleItem<OrderCreatorNameItem.OrderCreatorNameItemHolder> {
    private User user;

    public OrderCreatorNameItem (User user) {
        this.user = user;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_order_creator_name;
    }

    @Override
    public OrderCreatorNameItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new OrderCreatorNameItemHolder(view);
    }

    /**
     * Equality rests only on the user id, matching hashCode below, so two items built from
     * different User objects with the same id count as equal. A null user on either side throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OrderCreatorNameItem) {
            OrderCreatorNameItem inItem = (OrderCreatorNameItem) o;
            return inItem.user.id == this.user.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps equal items at equal hashes.
        return this.user.id;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, OrderCreatorNameItemHolder holder, int position, List payloads) {
        holder.update(this.user);
    }

    public class OrderCreatorNameItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_creator_name_text_view) TextView orderCreatorNameTextView;

        public OrderCreatorNameItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void update(User user) {
            // The string resource takes two format arguments: the first name, then the value from
            // getFirstLetterOfLastName.
            orderCreatorNameTextView.setText(itemView.getContext().getString(R.string.order_creator_name,
                user.getFirstName(), Utils.getFirstLetterOfLastName(user.getLastName())));
        }
    }
}
