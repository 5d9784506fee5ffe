/*
 * Shows a rate-order button as a list row and forwards its clicks to a listener given at
 * construction. On each bind, update passes that listener through the RateOrderView interface to
 * the holder, which sets the click handler. The button's visibility is left as the layout defines
 * it.
 */
package com.dd.doordash.postcheckout.adapteritems;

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

public class PostCheckoutRateOrderItem extends AbstractFlexibleItem<PostCheckoutRateOrderItem.RateOrderViewHolder> {

    private ItemListener listener;

    public interface ItemListener {
        void onRateOrderButtonClick();
    }

    public PostCheckoutRateOrderItem(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores content, so all rate-order rows match each other.
        return o instanceof PostCheckoutRateOrderItem;
    }

    @Override
    public RateOrderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new RateOrderViewHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RateOrderViewHolder holder, int position, List payloads) {
        update(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_rate_order;
    }

    void update(RateOrderView view) {
        view.showRateOrderButton(listener);
    }

    interface RateOrderView {
        void showRateOrderButton(ItemListener listener);
    }

    public static class RateOrderViewHolder extends FlexibleViewHolder implements RateOrderView {

        @BindView(R.id.rate_order_button) TextView rateOrderButton;

        public RateOrderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showRateOrderButton(ItemListener listener) {
            // The listener must not be null. It is called without a check, so a null one throws
            // when the button is clicked.
            rateOrderButton.setOnClickListener(view -> listener.onRateOrderButtonClick());
        }
    }
}
