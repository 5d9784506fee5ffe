/*
 * Represents one external store as a FlexibleAdapter row with a request button. The constructor
 * sets a three-value request state from whether the store was already requested. The adapter then
 * inflates the row and calls bindViewHolder. The holder's update fills in the name and address,
 * wires the button to an optional click tracker and the listener, and enables or disables it by
 * state. getImpressionTracker exposes the view tracker to TrackableAdapter.
 */
package com.dd.doordash.explore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.SearchExternalStores;
import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RequestStoreItem extends AbstractFlexibleItem<RequestStoreItem.RequestStoreItemHolder> implements TrackableAdapter.TrackableAdapterItem {

    /**
     * Values for storeRequestedState; only STATE_UNREQUESTED, or an unknown value, leaves the
     * button enabled.
     */
    public static final int STATE_UNREQUESTED = 0;
    public static final int STATE_REQUESTING = 1;
    public static final int STATE_REQUESTED = 2;

    private final SearchExternalStores.ExternalStore externalStore;
    private final RequestStoreItemClickListener listener;
    /**
     * Public and mutable so callers can move it through the states; a change shows only after the
     * row is bound again, because update reads it at bind time.
     */
    public int storeRequestedState;
    private ITracker viewTracker;
    private ITracker clickTracker;

    public RequestStoreItem(SearchExternalStores.ExternalStore externalStore, RequestStoreItemClickListener listener) {
        if (externalStore.hasRequested()) {
            storeRequestedState = STATE_REQUESTED;
        } else {
            storeRequestedState = STATE_UNREQUESTED;
        }
        this.externalStore = externalStore;
        this.listener = listener;
    }

    public SearchExternalStores.ExternalStore getExternalStore() {
        return externalStore;
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.request_store_item;
    }

    @Override
    public RequestStoreItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new RequestStoreItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RequestStoreItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    public void setViewTracker(ITracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    /**
     * Both trackers are optional: the click tracker is null-checked before use, and the view
     * tracker is returned as is, possibly null.
     */
    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    @Override
    public ITracker getImpressionTracker() {
        return viewTracker;
    }

    public interface RequestStoreItemClickListener {
        void onRequestStoreItemClick(RequestStoreItem item);
    }

    public static class RequestStoreItemHolder extends FlexibleViewHolder {

        @BindView(R.id.store_name) TextView storeName;
        @BindView(R.id.address_text_view) TextView addressTextView;
        @BindView(R.id.request_button_text_view) TextView requestButtonTextView;
        @BindView(R.id.divider) View divider;
        @BindView(R.id.request_button) View requestButton;

        public RequestStoreItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(RequestStoreItem item) {
            storeName.setText(item.externalStore.getName());
            addressTextView.setText(item.externalStore.getAddress());
            // A fresh listener is attached on each bind so a recycled holder reports the item it
            // currently shows; the tracker fires before the listener, and a null listener throws
            // on click.
            requestButton.setOnClickListener(v -> {
                if (item.clickTracker != null) {
                    item.clickTracker.track();
                }
                item.listener.onRequestStoreItemClick(item);
            });
            // Example: an item built for a store whose hasRequested is true starts at 2, so it
            // shows the requested label with the button disabled; any value other than 1 or 2
            // falls through to the enabled case.
            switch (item.storeRequestedState) {
                // While a request is in flight the label keeps the request text, but taps are
                // blocked.
                case STATE_REQUESTING:
                    requestButtonTextView.setText(R.string.request_caps);
                    requestButton.setClickable(false);
                    requestButton.setEnabled(false);
                    break;
                case STATE_REQUESTED:
                    requestButtonTextView.setText(R.string.requested_caps);
                    requestButton.setClickable(false);
                    requestButton.setEnabled(false);
                    break;
                case STATE_UNREQUESTED:
                default:
                    requestButtonTextView.setText(R.string.request_caps);
                    requestButton.setClickable(true);
                    requestButton.setEnabled(true);
                    break;
            }
        }
    }
}
