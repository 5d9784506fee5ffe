/*
 * Models the price range row of a menu filter list. On bind the holder registers itself as the
 * range bar's listener. Each pin move clamps the pin indices to 0..60, writes a label, converts
 * the indices to prices in steps of 100 on the bound item, and notifies the PriceFilterListener,
 * which reads the values back through getMinPrice and getMaxPrice. The item keeps the holder it
 * last created, so resetRangeBar can move the pins back to the full range.
 */
package com.dd.doordash.menu.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.dd.doordash.views.DDRangeBar;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Random;

public class MenuCategoryPriceFilterItem extends AbstractFlexibleItem<MenuCategoryPriceFilterItem.MenuCategoryPriceFilterItemHolder> {

    public int minPrice;
    public int maxPrice;
    /**
     * Random per-instance id. equals and hashCode use only this, so two items with the same prices
     * are still distinct.
     */
    public int itemUniqueId;
    private static final int MIN_PIN_INDEX = 0;
    private static final int MAX_PIN_INDEX = 60;
    private final PriceFilterListener listener;
    /**
     * Set only in createViewHolder. resetRangeBar relies on it, so it must be called after a
     * holder has been created.
     */
    private MenuCategoryPriceFilterItemHolder holder;

    public MenuCategoryPriceFilterItem(int minPrice, int maxPrice, PriceFilterListener listener) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.listener = listener;
        this.itemUniqueId = new Random().nextInt();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MenuCategoryPriceFilterItem && ((MenuCategoryPriceFilterItem) o).itemUniqueId == itemUniqueId;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(this.itemUniqueId).hashCode();
    }

    @Override
    public MenuCategoryPriceFilterItemHolder createViewHolder(FlexibleAdapter adapter,
                                                         LayoutInflater inflater,
                                                         ViewGroup parent) {
        holder = new MenuCategoryPriceFilterItemHolder(
                inflater.inflate(getLayoutRes(), parent, false),
                adapter,
                listener);

        return holder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MenuCategoryPriceFilterItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    public int getMinPrice() { return minPrice; }

    public int getMaxPrice() { return maxPrice; }

    public void resetRangeBar() { holder.resetRangeBar(); }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_filter_range_bar;
    }

    public class MenuCategoryPriceFilterItemHolder extends FlexibleViewHolder implements DDRangeBar.DDRangeBarListener {

        @BindView(R.id.filter_range_bar_layout)
        RelativeLayout filterRangeBarLayout;

        @BindView(R.id.price_range_text_view)
        TextView priceRangeTextView;

        @BindView(R.id.price_range_bar)
        DDRangeBar rangeBar;

        private PriceFilterListener listener;

        /**
         * Starts as the item that created the holder and is replaced on each update, so pin moves
         * always write to the item currently bound.
         */
        private MenuCategoryPriceFilterItem boundItem = MenuCategoryPriceFilterItem.this;

        public MenuCategoryPriceFilterItemHolder(View view, FlexibleAdapter adapter, PriceFilterListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void update(MenuCategoryPriceFilterItem item) {
            // Binding records the item and sets the listener. minPrice and maxPrice are not pushed
            // back into the bar.
            boundItem = item;
            rangeBar.setListener(this);
        }

        /**
         * Moves the pins to indices 0 and 60, the full range that the clamping in
         * onRangeChangeListener allows.
         */
        public void resetRangeBar() { rangeBar.setRangePinsByIndices(MIN_PIN_INDEX, MAX_PIN_INDEX); }
        @Override
        public void onRangeChangeListener(RangeBar rangeBar, int minPinIndex, int maxPinIndex) {
            // Arguments will be the indices of where the pins are on the range bar as it is being moved by the user.
            Context context = itemView.getContext();
            // Clamping keeps the label and the prices in range; for example, pins -2 and 65 become
            // 0 and 60.
            if (minPinIndex < 0) {
                minPinIndex = MIN_PIN_INDEX;
            }
            if (maxPinIndex > MAX_PIN_INDEX) {
                maxPinIndex = MAX_PIN_INDEX;
            }
            // At the top index the label gets a "+" suffix, so pins 10 and 60 show as an
            // open-ended range; any lower max gets an empty suffix.
            if (maxPinIndex == MAX_PIN_INDEX) {
                priceRangeTextView.setText(context.getString(R.string.price_filter_range, minPinIndex, maxPinIndex, "+"));
            } else {
                priceRangeTextView.setText(context.getString(R.string.price_filter_range, minPinIndex, maxPinIndex, ""));
            }
            // Writes the bound item's fields. For example, pins 5 and 60 give minPrice 500 and
            // maxPrice 6000, which the listener then reads.
            boundItem.minPrice = minPinIndex * 100;
            boundItem.maxPrice = maxPinIndex * 100;
            // Fires on every pin move, after the item fields are written, so the listener reads
            // the current prices.
            listener.onPriceFilterChange();
        }
    }

    public  interface PriceFilterListener {
        void onPriceFilterChange();
    }

}
