/*
 * Renders a list of suggested restaurant items as a horizontally laid-out row of tappable cards
 * inside a FlexibleAdapter list, and tracks which ones the user has picked. The item owns both the
 * suggestions and the selection list. On each bind the holder rebuilds one card per suggestion and
 * reads the selection to draw each checkbox. Tapping a card toggles that item in the shared
 * selection list, redraws its checkbox and notifies the listener with no arguments, so any new
 * state must be read back from this item.
 */
package com.dd.doordash.item.helpers;

import android.net.Uri;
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
import com.dd.doordash.utils.DimensionManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddItemSuggestedItemsCarouselItem extends AbstractFlexibleItem<AddItemSuggestedItemsCarouselItem.AddItemSuggestedItemsCarouselItemHolder> {
    private final List<RestaurantItem> suggestedItems;
    /**
     * Starts empty and lives on the item rather than the holder, so picks survive the holder being
     * rebound or recycled; click handlers add and remove entries in place.
     */
    private final List<RestaurantItem> selectedSuggestedItems;
    private final SuggestedItemsCarouselItemListener listener;

    public AddItemSuggestedItemsCarouselItem(List<RestaurantItem> suggestedItems, SuggestedItemsCarouselItemListener listener) {
        this.suggestedItems = suggestedItems;
        this.selectedSuggestedItems = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Sums price over the current selection with int arithmetic; an empty selection yields 0, and
     * picks priced 350 and 200 yield 550.
     */
    public int getSelectedSuggestedItemsCost() {
        int cost = 0;
        for (final RestaurantItem suggestedItem : selectedSuggestedItems) {
            cost = cost + suggestedItem.price;
        }
        return cost;
    }

    /**
     * Returns the field itself, so callers see later taps, and any change they make alters what
     * the checkboxes show on the next bind.
     */
    public List<RestaurantItem> getSelectedSuggestedItems() {
        return this.selectedSuggestedItems;
    }

    /**
     * Two carousels are equal when their suggestion lists hold equal elements in order; the
     * selection is ignored, matching hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AddItemSuggestedItemsCarouselItem) {
            AddItemSuggestedItemsCarouselItem inItem = (AddItemSuggestedItemsCarouselItem) o;
            return inItem.suggestedItems.equals(this.suggestedItems);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return suggestedItems.hashCode();
    }

    @Override
    public AddItemSuggestedItemsCarouselItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AddItemSuggestedItemsCarouselItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter, listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemSuggestedItemsCarouselItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.horizontal_scroll_view;
    }

    public interface SuggestedItemsCarouselItemListener {
        void onAdapterItemClick();
    }

    public static class AddItemSuggestedItemsCarouselItemHolder extends FlexibleViewHolder {
        private FlexibleAdapter adapter;
        private SuggestedItemsCarouselItemListener listener;
        /**
         * Set in update before any card is built, because initSuggestedItemView compares each
         * position against it to pick the trailing padding.
         */
        private int suggestedItemCount;

        @BindView(R.id.outer_linear_layout)
        LinearLayout outerLinearLayout;

        public AddItemSuggestedItemsCarouselItemHolder(View view, FlexibleAdapter adapter, SuggestedItemsCarouselItemListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            this.listener = listener;
        }

        public void update(AddItemSuggestedItemsCarouselItem item) {
            // Clears cards from any previous bind so rebinding does not stack duplicates.
            outerLinearLayout.removeAllViews();
            final List<RestaurantItem> suggestedItems = item.suggestedItems;
            suggestedItemCount = suggestedItems.size();

            for (int i = 0; i < suggestedItems.size(); i++) {
                final RestaurantItem suggestedItem = suggestedItems.get(i);
                View view = initSuggestedItemView(outerLinearLayout, suggestedItem, item.selectedSuggestedItems, i, adapter);
                outerLinearLayout.addView(view);
            }
        }

        private View initSuggestedItemView(LinearLayout linearLayout, RestaurantItem suggestedItem, List<RestaurantItem> selectedSuggestedItems, final int position, FlexibleAdapter adapter) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.adapter_suggested_item_carousel_item, linearLayout, false);

            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.carousel_item_image);
            if (suggestedItem.imageUrl != null) {
                image.setImageURI(Uri.parse(suggestedItem.imageUrl));
            }

            final TextView name = (TextView) view.findViewById(R.id.carousel_item_name);
            name.setText(suggestedItem.name);
            name.setTextColor(itemView.getResources().getColor(R.color.black));

            TextView price = (TextView) view.findViewById(R.id.carousel_item_price);
            if (suggestedItem.price == 0) {
                price.setVisibility(View.GONE);
            }
            else {
                price.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(suggestedItem.getPriceMonetaryFields(), itemView.getContext().getString(R.string.free)));
                price.setVisibility(View.VISIBLE);
            }

            final ImageView button = (ImageView) view.findViewById(R.id.carousel_item_button);
            // Membership uses RestaurantItem's equals, so the checkbox reflects the stored
            // selection when cards are rebuilt.
            setCheckedState(selectedSuggestedItems.contains(suggestedItem), button);

            // The handler closes over the item's selection list, so a tap updates the model and
            // the checkbox together without rebinding, then signals the listener.
            view.setOnClickListener(v -> {
                if (selectedSuggestedItems.contains(suggestedItem)) {
                    selectedSuggestedItems.remove(suggestedItem);
                    setCheckedState(false, button);
                } else {
                    selectedSuggestedItems.add(suggestedItem);
                    setCheckedState(true, button);
                }
                listener.onAdapterItemClick();
            });

            //pad left and right side if position is the start or end
            if (position == 0) {
                // Position 0 gets 16dp on the outer left and 8dp on the right, the last position
                // gets the mirror, and middle cards get 8dp on both sides, giving 16dp between
                // neighbours; all get 24dp top and bottom. With one suggestion the first branch
                // wins, so that card has 16dp left and 8dp right.
                view.setPadding(DimensionManager.dpToPixel(16), DimensionManager.dpToPixel(24), DimensionManager.dpToPixel(8), DimensionManager.dpToPixel(24));
            }
            else if (position == suggestedItemCount - 1) {
                view.setPadding(DimensionManager.dpToPixel(8), DimensionManager.dpToPixel(24), DimensionManager.dpToPixel(16), DimensionManager.dpToPixel(24));
            }
            else {
                view.setPadding(DimensionManager.dpToPixel(8), DimensionManager.dpToPixel(24), DimensionManager.dpToPixel(8), DimensionManager.dpToPixel(24));
            }
            return view;
        }

        private void setCheckedState(boolean checked, ImageView button) {
            if (checked) {
                button.setBackgroundResource(R.drawable.checkbox);
            } else {
                button.setBackgroundResource(R.drawable.checkbox_unselected);
            }
        }
    }
}
