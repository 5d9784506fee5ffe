/*
 * Shows one past order as a reorder card in a horizontal list, with the store logo, store name and
 * order time taken from an ItemDataSource. Binding hands the whole item to its holder, which reads
 * the item's data source, listener and trackers directly. The holder sets the texts and image and
 * installs a click handler that fires the click tracker before notifying the listener. The card
 * width uses the same half-screen rule as the popular item cards.
 */
package com.dd.doordash.merchant.helpers;

import android.content.Context;
import android.net.Uri;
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

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExploreReorderItem extends AbstractFlexibleItem<ExploreReorderItem.ViewHolder> {

    private final ItemDataSource reorderOrderCart;
    private final ReorderItemClickListener listener;
    private ITracker clickTracker;
    private ITracker viewTracker;
    private int deviceWidth = DimensionManager.getDeviceWidth();

    public ExploreReorderItem(ItemDataSource reorderOrderCart, ReorderItemClickListener listener) {
        this.reorderOrderCart = reorderOrderCart;
        this.listener = listener;
    }

    public void setClickTracker(ITracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Half of the device width left after 2.5 start/end offsets
        int startEndOffset = parent.getContext().getResources().getDimensionPixelSize(R.dimen.popular_items_start_end_offset);

        View view = inflater.inflate(getLayoutRes(), parent, false);
        // Same formula as the popular cards: a 1080 width with a 40 offset gives (int)(1080 -
        // 100.0) / 2 = 490.
        view.getLayoutParams().width = (int) (deviceWidth - startEndOffset * 2.5) / 2;
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two distinct instances for the same order are never equal, so the
        // adapter treats each instance as separate.
        return this == o;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reorder_carousel_item;
    }

    public interface ReorderItemClickListener {
        void onReorderItemClick();
    }

    public interface ItemDataSource {

        String getStoreLogoImageUrlForExploreCard();

        String getStoreNameForExploreCard();

        /**
         * Receives the holder's item view context.
         */
        String getOrderedTimeTextForExploreCard(Context context);
    }

    public static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.store_image)
        SimpleDraweeView storeLogoImage;
        @BindView(R.id.ordered_date_text)
        TextView orderDateText;
        @BindView(R.id.store_name_text)
        TextView storeNameText;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void update(ExploreReorderItem item) {
            // Reads the item's private fields directly, which a nested class may do.
            ItemDataSource reorderCartDataSource = item.reorderOrderCart;
            ReorderItemClickListener reorderItemclickListener = item.listener;
            String storeLogoImageUrl = reorderCartDataSource.getStoreLogoImageUrlForExploreCard();

            storeNameText.setText(reorderCartDataSource.getStoreNameForExploreCard());
            orderDateText.setText(reorderCartDataSource.getOrderedTimeTextForExploreCard(this.itemView.getContext()));

            // An empty or null URL clears the image with a null Uri, so a recycled holder does not
            // keep the previous store's logo.
            if (StringUtils.isNotEmpty(storeLogoImageUrl)) {
                Uri uri = Uri.parse(storeLogoImageUrl);
                storeLogoImage.setImageURI(uri);
            } else {
                storeLogoImage.setImageURI((Uri) null);
            }

            itemView.setOnClickListener(view -> {
                if (item.clickTracker != null) item.clickTracker.track();
                reorderItemclickListener.onReorderItemClick();
            });

            // Runs on every bind, so rebinding the same card tracks it again.
            if (item.viewTracker != null) item.viewTracker.track();
        }
    }
}
