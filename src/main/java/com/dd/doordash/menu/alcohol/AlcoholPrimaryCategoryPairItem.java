/*
 * A flexible-adapter row that shows two primary alcohol categories side by side, each with an
 * image and a name, and forwards a tap on either half to the listener with that half's tag. The
 * holder binds its views through ButterKnife, and bindViewHolder hands the whole item to update,
 * which wires the clicks and fills both halves. A null second category leaves the right half blank
 * but still tappable.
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

import com.dd.doordash.base.models.ItemTag;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AlcoholPrimaryCategoryPairItem extends AbstractFlexibleItem<AlcoholPrimaryCategoryPairItem.AlcoholPrimaryCategoryPairItemHolder> {

    private final ItemTag firstPrimaryCategory;
    private final ItemTag secondPrimaryCategory;
    private final AlcoholPrimaryCategoryItemPairItemListener listener;

    public AlcoholPrimaryCategoryPairItem(ItemTag firstPrimaryCategory, ItemTag secondPrimaryCategory, AlcoholPrimaryCategoryItemPairItemListener listener) {
        this.firstPrimaryCategory = firstPrimaryCategory;
        this.secondPrimaryCategory = secondPrimaryCategory;
        this.listener = listener;
    }

    /**
     * Two rows are equal when both tags and the listener are equal, with null matching null;
     * hashCode combines the same three fields, so equal rows hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlcoholPrimaryCategoryPairItem that = (AlcoholPrimaryCategoryPairItem) o;

        return !(firstPrimaryCategory != null ? !firstPrimaryCategory.equals(that.firstPrimaryCategory) : that.firstPrimaryCategory != null) &&
                !(secondPrimaryCategory != null ? !secondPrimaryCategory.equals(that.secondPrimaryCategory) : that.secondPrimaryCategory != null) &&
                (listener != null ? listener.equals(that.listener) : that.listener == null);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, and a null field contributes 0.
        int result = firstPrimaryCategory != null ? firstPrimaryCategory.hashCode() : 0;
        result = 31 * result + (secondPrimaryCategory != null ? secondPrimaryCategory.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public AlcoholPrimaryCategoryPairItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated without attaching it to parent, leaving that step to the adapter.
        return new AlcoholPrimaryCategoryPairItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AlcoholPrimaryCategoryPairItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_alcohol_primary_category_pair_item;
    }

    /**
     * This holder is a non-static inner class, so each holder keeps a reference to the item that
     * created it.
     */
    public class AlcoholPrimaryCategoryPairItemHolder extends FlexibleViewHolder {

        @BindView(R.id.first_category_container)
        RelativeLayout firstCategoryContainer;
        @BindView(R.id.first_category_image)
        SimpleDraweeView firstCategoryImage;
        @BindView(R.id.first_category_name)
        TextView firstCategoryName;

        @BindView(R.id.second_category_container)
        RelativeLayout secondCategoryContainer;
        @BindView(R.id.second_category_image)
        SimpleDraweeView secondCategoryImage;
        @BindView(R.id.second_category_name)
        TextView secondCategoryName;

        public AlcoholPrimaryCategoryPairItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AlcoholPrimaryCategoryPairItem item) {
            // listener is the field of the item that created this holder, while the tags come from
            // the item being bound. Listeners are set again on every bind, replacing those of the
            // row last shown, and a tap on an empty half passes null.
            firstCategoryContainer.setOnClickListener((view) -> listener.onAlcoholPrimaryCategoryItemClick(item.firstPrimaryCategory));
            secondCategoryContainer.setOnClickListener((view) -> listener.onAlcoholPrimaryCategoryItemClick(item.secondPrimaryCategory));

            updateItemUI(item.firstPrimaryCategory, firstCategoryImage, firstCategoryName);
            updateItemUI(item.secondPrimaryCategory, secondCategoryImage, secondCategoryName);
        }

        /**
         * A null category hides the image and name with INVISIBLE rather than GONE, so the empty
         * cell keeps its space and the first tile keeps its width. A null imageUrl clears the
         * image.
         */
        private void updateItemUI(ItemTag item, SimpleDraweeView image, TextView name) {
            if (item != null) {
                image.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                image.setImageURI(item.imageUrl != null ? Uri.parse(item.imageUrl) : null);
                name.setText(item.name);
            } else {
                image.setVisibility(View.INVISIBLE);
                name.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Receives the tag of the tapped half, or null when that half is empty.
     */
    public interface AlcoholPrimaryCategoryItemPairItemListener {
        void onAlcoholPrimaryCategoryItemClick(ItemTag tag);
    }

}
