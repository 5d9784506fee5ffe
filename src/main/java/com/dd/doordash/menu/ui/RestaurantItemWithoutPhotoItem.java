/*
 * FlexibleAdapter item for a menu entry without a photo. It shows the name, a tag line or
 * description, and the price, and reports taps to a listener together with the item's stored
 * position. The adapter calls createViewHolder to inflate the alcohol no-photo layout, then
 * bindViewHolder, which hands the whole item to the holder's update to fill the views and wire the
 * container click. Equality and hash code depend only on the wrapped RestaurantItem, so two
 * wrappers of equal items count as the same entry.
 */
package com.dd.doordash.menu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RestaurantItemWithoutPhotoItem extends
        AbstractFlexibleItem<RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemHolder> {

    final private RestaurantItem restaurantItem;
    /**
     * List position captured at construction; this is what the listener receives, not the adapter
     * position passed to bindViewHolder.
     */
    final private int position;
    private final RestaurantItemWithoutPhotoItemListener listener;

    public RestaurantItemWithoutPhotoItem(RestaurantItem restaurantItem, int position,
            RestaurantItemWithoutPhotoItemListener listener) {
        this.restaurantItem = restaurantItem;
        this.position = position;
        this.listener = listener;
    }

    /**
     * Compares only the wrapped items and ignores position and listener, so equal items at
     * different positions compare equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof RestaurantItemWithoutPhotoItem &&
                ((RestaurantItemWithoutPhotoItem) o).restaurantItem.equals(restaurantItem);
    }

    /**
     * Matches equals by deriving the hash only from the wrapped item.
     */
    @Override public int hashCode() {
        return restaurantItem.hashCode();
    }

    @Override public int getLayoutRes() {
        return R.layout.adapter_alcohol_item_without_photo_item;
    }

    @Override public RestaurantItemWithoutPhotoItemHolder createViewHolder(FlexibleAdapter adapter,
            LayoutInflater inflater, ViewGroup parent) {
        return new RestaurantItemWithoutPhotoItemHolder(inflater.inflate(getLayoutRes(), parent, false),
                adapter);
    }

    /**
     * The adapter's position argument is unused, because the holder reads everything from the
     * item.
     */
    @Override public void bindViewHolder(FlexibleAdapter adapter, RestaurantItemWithoutPhotoItemHolder holder,
            int position, List payloads) {
        holder.update(this);
    }

    public interface RestaurantItemWithoutPhotoItemListener {
        void onRestaurantItemWithoutPhotoItemClick(RestaurantItem restaurantItem, int position);
    }

    /**
     * Static nested holder, so it reaches the item's private fields through the instance handed to
     * update.
     */
    public static class RestaurantItemWithoutPhotoItemHolder extends FlexibleViewHolder {
        @BindView(R.id.item_title) protected TextView itemTitle;
        @BindView(R.id.item_description) protected TextView itemDescription;
        @BindView(R.id.price) protected TextView price;
        @BindView(R.id.item_container) RelativeLayout itemContainer;

        public RestaurantItemWithoutPhotoItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }
        public void update(RestaurantItemWithoutPhotoItem item) {
            // The listener is reset on every bind, so a recycled holder reports the item it
            // currently shows.
            itemContainer.setOnClickListener(view -> {
                item.listener.onRestaurantItemWithoutPhotoItemClick(item.restaurantItem, item.position);
            });

            RestaurantItem restaurantItem = item.restaurantItem;
            itemTitle.setText(restaurantItem.name);

            // Unlike MenuItemWithoutPhoto, tags are used whenever present with no store check, and
            // a null tag list falls back to the description.
            if (restaurantItem.tags != null && restaurantItem.tags.size() > 0) {
                itemDescription.setText(createAlcoholItemDescriptionString(restaurantItem.tags));
            } else {
                itemDescription.setText(restaurantItem.description);
            }

            // A null price clears the text, so a recycled row does not keep the previous item's
            // price.
            if (restaurantItem.getPriceMonetaryFields() != null) {
                price.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(restaurantItem.getPriceMonetaryFields(),
                        itemView.getContext().getString(R.string.free)));
            } else {
                price.setText(null);
            }
        }

        /**
         * Same bullet join as in MenuItemWithoutPhoto; update only calls it with a non-empty list.
         */
        private String createAlcoholItemDescriptionString(List<ItemTag> tags) {
            String result = tags.get(0).name;
            for (int i = 1; i < tags.size(); i++) {
                result += " \u2022 " + tags.get(i).name;
            }
            return result;
        }
    }
}
