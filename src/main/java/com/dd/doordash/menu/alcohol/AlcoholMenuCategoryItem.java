/*
 * Turns one category tag into a row in a FlexibleAdapter list, showing its name and item count and
 * reporting taps to a listener. The adapter asks the item to create a holder from the row layout
 * and then to bind it. The holder copies the tag's fields into its views and wires the tap to the
 * listener with the tag's id and name.
 */
package com.dd.doordash.menu.alcohol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemTag;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AlcoholMenuCategoryItem extends AbstractFlexibleItem<AlcoholMenuCategoryItem.AlcoholMenuCategoryItemHolder> {

    private final ItemTag alcoholCategory;
    private final AlcoholMenuCategoryItemListener listener;

    public AlcoholMenuCategoryItem(ItemTag alcoholCategory, AlcoholMenuCategoryItemListener listener) {
        this.alcoholCategory = alcoholCategory;
        this.listener = listener;
    }

    @Override public boolean equals(Object obj) {
        // Two items are equal when their tags share an id, which lets the adapter match rows
        // across data-set updates even if the tag objects differ.
        return obj instanceof AlcoholMenuCategoryItem
                && ((AlcoholMenuCategoryItem) obj).alcoholCategory.id == alcoholCategory.id;
    }

    @Override public int hashCode() {
        return alcoholCategory.hashCode();
    }

    @Override
    public AlcoholMenuCategoryItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AlcoholMenuCategoryItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AlcoholMenuCategoryItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_menu_category_item;
    }

    /**
     * Non-static inner class, so each holder is tied to the item that created it, though update
     * reads only the item passed in.
     */
    public class AlcoholMenuCategoryItemHolder extends FlexibleViewHolder {

        @BindView(R.id.menu_category_container) RelativeLayout menuCategoryContainer;
        @BindView(R.id.menu_category_name) TextView menuCategoryName;
        @BindView(R.id.menu_category_item_count) TextView menuCategoryItemCount;
        @BindView(R.id.divider) View dividerView;

        public AlcoholMenuCategoryItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AlcoholMenuCategoryItem item) {
            menuCategoryName.setText(item.alcoholCategory.name);
            menuCategoryItemCount.setText(String.valueOf(item.alcoholCategory.itemCount));
            // A tap reports the tag's id and name; for example, a tag with id 7 named "Wine" calls
            // onAlcoholMenuCategoryClick(7, "Wine").
            menuCategoryContainer.setOnClickListener(v -> item.listener.onAlcoholMenuCategoryClick(item.alcoholCategory.id, item.alcoholCategory.name));
        }

    }

    /**
     * Receives category taps from rows; the id and title are those of the tapped tag.
     */
    public interface AlcoholMenuCategoryItemListener {
        void onAlcoholMenuCategoryClick(int id, String title);
    }

}
