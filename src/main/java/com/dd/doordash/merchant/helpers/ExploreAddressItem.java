/*
 * Provides a header row that shows one address string and reports taps on it to an optional
 * listener. The item creates its holder, which binds views and wires the click, and each bind
 * writes the address text. Items are equal when their address strings are equal.
 */
package com.dd.doordash.merchant.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ExploreAddressItem extends AbstractHeaderItem<ExploreAddressItem.ExploreAddressHolder> {
    /**
     * Must be non-null, since equals and hashCode call methods on it.
     */
    public final String address;

    public ExploreAddressItem(String address) {
        this.address = address;
    }

    @Override
    public ExploreAddressHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ExploreAddressHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ExploreAddressHolder holder, int position, List payloads) {
        holder.update(address);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExploreAddressItem && address.equals(((ExploreAddressItem) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_address_holder;
    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnAddressItemClickListener listener;

    public void setListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddressItemClickListener {
        void onAddressItemClick();
    }

    /**
     * An inner class, so the click handler reads the enclosing item's listener at tap time and a
     * setListener call still takes effect after the holder exists.
     */
    public class ExploreAddressHolder extends FlexibleViewHolder {

        @BindView(R.id.explore_address_text)
        TextView exploreAddressText;

        public ExploreAddressHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
            ButterKnife.bind(this, view);
            // Runs the app's injection component on this holder after its views are bound.
            DoorDashApp.getInstance().component().inject(this);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddressItemClick();
                }
            });
        }

        public void update(String address) {
            exploreAddressText.setText(address);
        }
    }
}
