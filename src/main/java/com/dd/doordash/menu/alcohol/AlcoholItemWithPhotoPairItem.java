/*
 * Shows two restaurant items side by side in one FlexibleAdapter row, each with image, name and
 * price, and reports taps to a listener along with a list position. The caller supplies the first
 * item's position, and the second is reported as position + 1. Either item may be null, and that
 * half is then hidden. bindViewHolder hands the item to the holder's update, which resets both
 * halves and their click handlers.
 */
package com.dd.doordash.menu.alcohol;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.utils.CurrencyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AlcoholItemWithPhotoPairItem extends AbstractFlexibleItem<AlcoholItemWithPhotoPairItem.AlcoholItemWithPhotoPairItemHolder> {
    private final RestaurantItem firstRestaurantItem;
    private final RestaurantItem secondRestaurantItem;
    /**
     * Adapter index of the first item. It is not part of equals or hashCode.
     */
    private final int position;
    private final AlcoholItemWithPhotoItemListener listener;

    public AlcoholItemWithPhotoPairItem(RestaurantItem firstRestaurantItem, RestaurantItem secondRestaurantItem,
                                        int position, AlcoholItemWithPhotoItemListener listener) {
        this.firstRestaurantItem = firstRestaurantItem;
        this.secondRestaurantItem = secondRestaurantItem;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_alcohol_item_with_photo_item;
    }

    @Override
    public AlcoholItemWithPhotoPairItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater,
                                                               ViewGroup parent) {
        // The holder is a non-static inner class, so this item becomes its enclosing instance
        // here.
        return new AlcoholItemWithPhotoPairItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AlcoholItemWithPhotoPairItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlcoholItemWithPhotoPairItem that = (AlcoholItemWithPhotoPairItem) o;

        // Compares both items and the listener with null-safe equals. position is left out, so two
        // pairs at different indexes with the same items and listener are equal.
        if (firstRestaurantItem != null ? !firstRestaurantItem.equals(that.firstRestaurantItem) : that.firstRestaurantItem != null)
            return false;
        if (secondRestaurantItem != null ? !secondRestaurantItem.equals(that.secondRestaurantItem) : that.secondRestaurantItem != null)
            return false;
        return listener != null ? listener.equals(that.listener) : that.listener == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, and a null field
        // contributes 0.
        int result = firstRestaurantItem != null ? firstRestaurantItem.hashCode() : 0;
        result = 31 * result + (secondRestaurantItem != null ? secondRestaurantItem.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    public interface AlcoholItemWithPhotoItemListener {
        void onAlcoholItemWithPhotoItemClick(RestaurantItem item, int position);
    }

    /**
     * Non-static so the click lambdas can reach the enclosing item's listener. That listener
     * belongs to the item that created the holder, while the items and positions passed come from
     * whichever item is bound.
     */
    public class AlcoholItemWithPhotoPairItemHolder extends FlexibleViewHolder {
        @BindView(R.id.first_item_image)
        SimpleDraweeView firstItemImage;

        @BindView(R.id.first_item_name)
        TextView firstItemName;

        @BindView(R.id.first_item_price)
        TextView firstItemPrice;

        @BindView(R.id.first_item_container)
        RelativeLayout firstItemContainer;

        @BindView(R.id.second_item_image)
        SimpleDraweeView secondItemImage;

        @BindView(R.id.second_item_name)
        TextView secondItemName;

        @BindView(R.id.second_item_price)
        TextView secondItemPrice;

        @BindView(R.id.second_item_container)
        RelativeLayout secondItemContainer;

        public AlcoholItemWithPhotoPairItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AlcoholItemWithPhotoPairItem item) {
            // Handlers are replaced on every bind so a recycled row reports its currently bound
            // items and positions.
            firstItemContainer.setOnClickListener(v -> listener.onAlcoholItemWithPhotoItemClick(item.firstRestaurantItem,
                    item.position));
            // Set even when the second item is null; a tap then reports a null item with position
            // + 1.
            secondItemContainer.setOnClickListener(v -> listener.onAlcoholItemWithPhotoItemClick(item.secondRestaurantItem,
                    item.position + 1));
            updateItemUI(item.firstRestaurantItem, firstItemImage, firstItemName, firstItemPrice);
            updateItemUI(item.secondRestaurantItem, secondItemImage, secondItemName, secondItemPrice);
        }

        // A missing item (odd count) leaves its half of the pair blank but keeps the layout slot
        private void updateItemUI(RestaurantItem item, SimpleDraweeView itemImage,
                                  TextView name, TextView price) {
            if (item != null) {
                // Visibility is restored explicitly because a recycled holder may have hidden
                // these views for a null item earlier.
                itemImage.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
                // Uri.parse throws on null, so a null imageUrl is passed as a null Uri instead.
                itemImage.setImageURI(item.imageUrl != null ? Uri.parse(item.imageUrl) : null);
                name.setText(item.name);
                price.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(item.getPriceMonetaryFields(),
                        itemView.getContext().getString(R.string.free)));
            } else {
                itemImage.setVisibility(View.INVISIBLE);
                name.setVisibility(View.INVISIBLE);
                price.setVisibility(View.INVISIBLE);
            }
        }
    }

}
