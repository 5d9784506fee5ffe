/*
 * Shows suggested restaurant items as a vertical checklist inside a FlexibleAdapter list, under a
 * header taken from the people_also_added string, and records which ones the user ticks. The item
 * holds the suggestions and a selection list. On each bind the holder clears its layout, adds the
 * header, then inflates one row per suggestion, with a divider after every row but the last.
 * Tapping a row toggles the item in the shared selection, restyles that row and fires the
 * argument-less listener, so totals come from getSelectedSuggestedItems or
 * getSelectedSuggestedItemsCost.
 */
package com.dd.doordash.item.helpers;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddItemSuggestedItemsItem extends AbstractFlexibleItem<AddItemSuggestedItemsItem.AddItemSuggestedItemsItemHolder> {
    private final List<RestaurantItem> suggestedItems;
    /**
     * Kept on the item, not the holder, so choices outlive rebinding; row click handlers mutate it
     * directly.
     */
    private final List<RestaurantItem> selectedSuggestedItems;
    private final SuggestedItemListener listener;

    public AddItemSuggestedItemsItem(List<RestaurantItem> suggestedItems, SuggestedItemListener listener) {
        this.suggestedItems = suggestedItems;
        this.selectedSuggestedItems = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Adds up price over the selection as an int; nothing selected gives 0, and two picks at 150
     * each give 300.
     */
    public int getSelectedSuggestedItemsCost() {
        int cost = 0;
        for (final RestaurantItem suggestedItem : selectedSuggestedItems) {
            cost = cost + suggestedItem.price;
        }
        return cost;
    }

    /**
     * Hands back the same list the row handlers change, so callers see the current picks.
     */
    public List<RestaurantItem> getSelectedSuggestedItems() {
        return this.selectedSuggestedItems;
    }

    /**
     * Equal only when both items hold the very same list instance; hashCode uses the list's
     * contents, which stays consistent because one instance has one hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AddItemSuggestedItemsItem) {
            AddItemSuggestedItemsItem inItem = (AddItemSuggestedItemsItem) o;
            return inItem.suggestedItems == this.suggestedItems;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return suggestedItems.hashCode();
    }

    @Override
    public AddItemSuggestedItemsItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AddItemSuggestedItemsItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter, listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemSuggestedItemsItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_suggested_items;
    }

    public interface SuggestedItemListener {
        void onAdapterItemClick();
    }

    public static class AddItemSuggestedItemsItemHolder extends FlexibleViewHolder {
        private SuggestedItemListener listener;

        @BindView(R.id.suggested_items_linear_layout)
        LinearLayout suggestedItemsLinearLayout;

        public AddItemSuggestedItemsItemHolder(View view, FlexibleAdapter adapter, SuggestedItemListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void update(AddItemSuggestedItemsItem item) {
            // Removing all children first keeps the header and rows from piling up when the holder
            // is bound again.
            suggestedItemsLinearLayout.removeAllViews();

            //add header
            View headerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.adapter_add_item_extra_title, (ViewGroup) itemView, false);
            // The header is inflated against itemView only for layout parameters and is then
            // attached to the inner layout, so it sits above the first row.
            TextView headerText = (TextView) headerView.findViewById(R.id.header_title);
            headerText.setText(itemView.getContext().getString(R.string.people_also_added));
            suggestedItemsLinearLayout.addView(headerView);

            final List<RestaurantItem> suggestedItems = item.suggestedItems;
            for (int i = 0; i < suggestedItems.size(); i++) {
                RestaurantItem mainitem = suggestedItems.get(i);
                // isLast is true only for the final index, for example index 2 of three
                // suggestions, and it hides that row's divider.
                initExtraOptionView(mainitem, item.selectedSuggestedItems, (i == item.suggestedItems.size() - 1));
            }
        }

        private void initExtraOptionView(RestaurantItem item, List<RestaurantItem> selectedItems, boolean isLast) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.adapter_option_item, suggestedItemsLinearLayout, false);

            final TextView name = (TextView) view.findViewById(R.id.extra_option_name_textview);
            name.setText(item.name);
            name.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));

            final TextView price = (TextView) view.findViewById(R.id.extra_option_price_textview);
            // A zero price hides the price text entirely; any other value is formatted through
            // CurrencyUtils.
            if (item.price == 0) {
                price.setVisibility(View.GONE);
            }
            else {
                price.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(item.getPriceMonetaryFields(), itemView.getContext().getString(R.string.free)));
                price.setVisibility(View.VISIBLE);
            }

            final TextView description = (TextView) view.findViewById(R.id.extra_option_description_textview);
            // A null or empty description hides its view rather than leaving a blank line.
            if (item.description == null || item.description.isEmpty()) {
                description.setVisibility(View.GONE);
            }
            else {
                description.setText(item.description);
                description.setVisibility(View.VISIBLE);
            }

            final ImageView button = (ImageView) view.findViewById(R.id.extra_option_button);
            // A tap flips membership by RestaurantItem's equals and restyles just this row, so the
            // model and view change together before the listener runs.
            view.setOnClickListener(v -> {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                    setCheckedState(false, name, price, description, button);
                } else {
                    selectedItems.add(item);
                    setCheckedState(true, name, price, description, button);
                }
                listener.onAdapterItemClick();
            });
            // Applies the stored state when the row is built, so rows match the selection after
            // rebinding.
            setCheckedState(selectedItems.contains(item), name, price, description, button);

            View spacerView = view.findViewById(R.id.divider);
            if (isLast) {
                spacerView.setVisibility(View.GONE);
            } else {
                spacerView.setVisibility(View.VISIBLE);
            }
            suggestedItemsLinearLayout.addView(view);
        }

        /**
         * Checked rows use a bold name, black price and description, and the filled checkbox;
         * unchecked rows use a normal name, gray text and the empty checkbox. The name stays black
         * either way, since its color is set once in initExtraOptionView.
         */
        private void setCheckedState(boolean checked, TextView name, TextView price, TextView description, ImageView button) {
            if (checked) {
                name.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                description.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                button.setBackgroundResource(R.drawable.checkbox);
            } else {
                name.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
                description.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
                button.setBackgroundResource(R.drawable.checkbox_unselected);
            }
        }
    }
}
