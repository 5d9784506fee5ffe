/*
 * Shows one store in the explore list using the merchant holder, and keeps the store's position
 * and list length as they were when the item was created. Binding installs a click handler that
 * reports the store, the stored position and the list length to the listener and then fires the
 * click tracker. It then fills the holder and fires every view tracker. The impression tracker is
 * handed to a trackable adapter through getImpressionTracker.
 */
package com.dd.doordash.merchant.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.merchant.MerchantFlexibleHolder;
import com.dd.doordash.utils.ITracker;
import com.dd.doordash.utils.TrackableAdapter;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class ExploreStoreItem extends AbstractFlexibleItem<MerchantFlexibleHolder> implements
        TrackableAdapter.TrackableAdapterItem {

    /**
     * position and listLength are fixed at creation and may differ from the adapter position if
     * the list changes later.
     */
    public final int listLength;
    public final int position;
    public final ExploreStoreListItem store;
    protected ExploreStoreItemClickListener listener;
    private ITracker impressionTracker;
    private ITracker clickTracker;
    private List<ITracker> viewTrackerList = new ArrayList<>();

    public ExploreStoreItem(ExploreStoreListItem store, int listLength, int position) {
        this.store = store;
        this.listLength = listLength;
        this.position = position;
    }

    public void setClickTracker(ITracker tracker) {
        this.clickTracker = tracker;
    }

    public void addViewTracker(ITracker viewTracker) {
        viewTrackerList.add(viewTracker);
    }

    public void setListener(ExploreStoreItemClickListener listener) {
        this.listener = listener;
    }

    public void setImpressionTracker(ITracker tracker) {
        this.impressionTracker = tracker;
    }

    @Override
    public ITracker getImpressionTracker() {
        return impressionTracker;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both defer to the store model, so two items for an equal store are
        // equal whatever their position.
        return o instanceof ExploreStoreItem && ((ExploreStoreItem) o).store.equals(this.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public MerchantFlexibleHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View myview = inflater.inflate(getLayoutRes(), parent, false);
        return new MerchantFlexibleHolder(myview, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MerchantFlexibleHolder holder, int position, List payloads) {
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Uses the stored position field, while the holder below gets the adapter's bind
                // position parameter, which shadows that field.
                listener.onStoreClick(store, this.position, this.listLength);
            }
            if (clickTracker != null) {
                clickTracker.track();
            }
        });

        holder.update(store, position, listLength);
        // Each view tracker fires on every bind.
        for (ITracker viewTracker : viewTrackerList) {
            viewTracker.track();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_merchant;
    }


    public interface ExploreStoreItemClickListener {
        void onStoreClick(ExploreStoreListItem store, int position, int listLength);
    }
}
