/*
 * Shows one popular menu item as a card in a horizontal list, sized so two cards fit across the
 * screen after the side offsets. The card shows the item's image, price, name and store name,
 * taken from an ItemDataSource. A tap passes the item and the carousel name to the click listener
 * and then fires the click tracker. Items are equal by item id and menu id, and every registered
 * view tracker fires on each bind.
 */
package com.dd.doordash.merchant.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.utils.DimensionManager;
import com.dd.doordash.utils.ITracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExplorePopularItem extends AbstractFlexibleItem<ExplorePopularItem.ViewHolder> {
    private final ItemDataSource item;
    private final OnExplorePopularItemClickListener listener;
    private final List<ITracker> viewTrackerList = new ArrayList<>();
    private String carouselName;
    private ITracker clickTracker;
    /**
     * Captured when the item is created and used for every holder it creates.
     */
    private int deviceWidth = DimensionManager.getDeviceWidth();

    public ExplorePopularItem(ItemDataSource item, String carouselName, OnExplorePopularItemClickListener listener) {
        this.item = item;
        this.listener = listener;
        this.carouselName = carouselName;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        // The cast holds because inflating with the parent, without attaching, gives the view the
        // parent's layout params, which are RecyclerView's when the parent is a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Half of the device width left after 2.5 start/end offsets
        int startEndOffset = parent.getContext().getResources().getDimensionPixelSize(R.dimen.popular_items_start_end_offset);
        // The cast truncates before the halving, which is then integer division: a 1080 device
        // width with a 42 offset gives 1080 - 105.0 = 975, then 975 / 2 = 487.
        layoutParams.width = (int) (deviceWidth - startEndOffset * 2.5) / 2;

        view.setLayoutParams(layoutParams);
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(item);
        // Every tracker in the list fires on each bind, including rebinds of the same item.
        for (ITracker viewTracker : viewTrackerList) {
            viewTracker.track();
        }
        holder.itemView.setOnClickListener(v -> {
            listener.onExplorePopularItemClick(item, carouselName);
            if (clickTracker != null) clickTracker.track();
        });
    }

    public void addViewTracker(ITracker viewTracker) {
        viewTrackerList.add(viewTracker);
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExplorePopularItem) {
            ExplorePopularItem that = (ExplorePopularItem) o;
            // Price, name, image and store id play no part, so two items with the same item and
            // menu ids are equal.
            return item.getItemId() == that.item.getItemId()
                    && item.getMenuId() == that.item.getMenuId();

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by using only the two ids; item id 5 and menu id 2 give 31 * 5 + 2 = 157.
        return 31 * item.getItemId() + item.getMenuId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_popular_item;
    }

    public interface OnExplorePopularItemClickListener {
        void onExplorePopularItemClick(ItemDataSource item, String carouselName);
    }

    public interface ItemDataSource {
        int getItemId();

        int getMenuId();

        int getStoreId();

        String getItemName();

        String getPriceText();

        String getImgUrl();

        String getDisplayedStoreName();
    }

    public static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_image_view)
        SimpleDraweeView itemImageView;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.item_name_text)
        TextView itemNameText;
        @BindView(R.id.store_name_text)
        TextView storeNameText;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void update(ItemDataSource item) {
            itemImageView.setImageURI(item.getImgUrl());
            priceText.setText(item.getPriceText());
            itemNameText.setText(item.getItemName());
            storeNameText.setText(item.getDisplayedStoreName());
        }
    }
}
