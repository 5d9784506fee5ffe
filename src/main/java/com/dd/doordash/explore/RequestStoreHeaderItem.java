/*
 * Provides a FlexibleAdapter header row showing a title and a description fixed at construction.
 * The adapter inflates the request_store_header layout through createViewHolder and then calls
 * bindViewHolder. That passes the item to the holder's update, which copies both strings into the
 * bound text views.
 */
package com.dd.doordash.explore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RequestStoreHeaderItem extends AbstractFlexibleItem<RequestStoreHeaderItem.RequestStoreHeaderItemHolder>  {

    private final String title;
    private final String description;

    public RequestStoreHeaderItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Identity equality, so two headers with identical strings still count as different items;
     * hashCode is not overridden in this class.
     */
    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.request_store_header;
    }

    @Override
    public RequestStoreHeaderItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new RequestStoreHeaderItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RequestStoreHeaderItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    public class RequestStoreHeaderItemHolder extends FlexibleViewHolder {

        @BindView(R.id.title) TextView title;
        @BindView(R.id.description) TextView description;

        public RequestStoreHeaderItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the outer item's private fields directly, which a nested class may do; a null
         * string passed to setText shows as empty text.
         */
        public void update(RequestStoreHeaderItem item) {
            title.setText(item.title);
            description.setText(item.description);
        }
    }

}
