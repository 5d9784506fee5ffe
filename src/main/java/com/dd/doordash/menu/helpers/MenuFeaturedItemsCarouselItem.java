/*
 * Shows a horizontally scrolling row of featured menu items inside a FlexibleAdapter list. The
 * item wraps a list of RestaurantItem. On bind the holder clears its container and inflates one
 * card per entry, filling in image, name and price and attaching a click handler. A tap reports
 * the tapped RestaurantItem and its position in the list to the listener.
 */
package com.dd.doordash.menu.helpers;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.RestaurantItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MenuFeaturedItemsCarouselItem extends AbstractFlexibleItem<MenuFeaturedItemsCarouselItem.MenuFeaturedItemsCarouselItemHolder> {

    private final List<RestaurantItem> featuredItems;
    private final FeaturedItemsCarouselItemListener listener;

    public MenuFeaturedItemsCarouselItem(List<RestaurantItem> featuredItems,
                                         FeaturedItemsCarouselItemListener listener) {
        this.featuredItems = featuredItems;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the featured list itself, so two carousels with equal lists
        // count as the same item to the adapter.
        return o instanceof MenuFeaturedItemsCarouselItem && ((MenuFeaturedItemsCarouselItem) o).featuredItems.equals(this.featuredItems);
    }

    @Override
    public int hashCode() {
        return this.featuredItems.hashCode();
    }

    @Override
    public MenuFeaturedItemsCarouselItemHolder createViewHolder(FlexibleAdapter adapter,
                                                      LayoutInflater inflater,
                                                      ViewGroup parent) {
        return new MenuFeaturedItemsCarouselItemHolder(
                inflater.inflate(getLayoutRes(), parent, false),
                adapter,
                listener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MenuFeaturedItemsCarouselItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.horizontal_scroll_view;
    }

    /**
     * Static, so the holder keeps no reference to the item that created it. It gets the data
     * through update and the listener through its constructor.
     */
    public static class MenuFeaturedItemsCarouselItemHolder extends FlexibleViewHolder {

        @BindView(R.id.outer_linear_layout)
        LinearLayout outerLinearLayout;

        private FeaturedItemsCarouselItemListener listener;

        public MenuFeaturedItemsCarouselItemHolder(View view, FlexibleAdapter adapter, FeaturedItemsCarouselItemListener listener) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void update(MenuFeaturedItemsCarouselItem item) {
            // Holders are reused, so the container must be cleared first. Without this, cards from
            // an earlier bind would remain and new ones would be added after them. An empty list
            // leaves the row with no cards.
            outerLinearLayout.removeAllViews();

            for (int i = 0; i < item.featuredItems.size(); i++) {
                RestaurantItem mItem = item.featuredItems.get(i);
                View carouselItemView = initFeaturedItemView(outerLinearLayout, mItem, i);
                outerLinearLayout.addView(carouselItemView);
            }
        }

        /**
         * Inflates a card without attaching it (the attach flag is false), so the caller adds it;
         * the parent still supplies the layout params.
         */
        private View initFeaturedItemView(LinearLayout parentLinearLayout, RestaurantItem item, int itemIndex) {
            View featuredItemView = LayoutInflater.
                    from(itemView.getContext())
                    .inflate(R.layout.adapter_featured_item_carousel_item, parentLinearLayout, false);

            SimpleDraweeView img = (SimpleDraweeView) featuredItemView.findViewById(R.id.carousel_item_image);
            // A null URL leaves the image unset. Each card is freshly inflated, so no earlier
            // image carries over.
            if (item.imageUrl != null) {
                img.setImageURI(Uri.parse(item.imageUrl));
            }

            TextView name = (TextView) featuredItemView.findViewById(R.id.carousel_item_name);
            name.setText(item.name);
            name.setTextColor(itemView.getResources().getColor(R.color.black));

            TextView price = (TextView) featuredItemView.findViewById(R.id.carousel_item_price);
            // A price of 0 hides the price view; any other price shows the display string from the
            // item's monetary fields.
            if (item.price == 0) {
                price.setVisibility(View.GONE);
            } else {
                price.setText(item.getPriceMonetaryFields().getDisplayString());
                price.setVisibility(View.VISIBLE);
            }

            // itemIndex is the position in featuredItems, so tapping the third card reports
            // itemIndex 2.
            featuredItemView.setOnClickListener(v -> listener.onFeaturedItemClick(item, itemIndex));
            return featuredItemView;
        }
    }

    public  interface FeaturedItemsCarouselItemListener {
        void onFeaturedItemClick(RestaurantItem item, int itemIndex);
    }

}
