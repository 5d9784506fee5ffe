/*
 * Adapts one menu category to a flexible-adapter list row that shows its name and item count. A
 * tap reports the category to a supplied listener. The adapter creates the holder from
 * getLayoutRes, then calls bindViewHolder, which copies the item's data into the holder's bound
 * views. Equality follows the category alone.
 */
package com.dd.doordash.menu.food;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.MenuCategory;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FoodMenuCategoryItem extends AbstractFlexibleItem<FoodMenuCategoryItem.FoodMenuCategoryItemHolder> {

    /**
     * Both are required: equals and hashCode dereference menuCategory, and a row tap dereferences
     * listener.
     */
    private final MenuCategory menuCategory;
    private final FoodMenuCategoryItemListener listener;

    public FoodMenuCategoryItem(final MenuCategory menuCategory,
                                final FoodMenuCategoryItemListener listener) {
        this.menuCategory = menuCategory;
        this.listener = listener;
    }

    /**
     * The listener is ignored, so two items wrapping equal categories count as the same item even
     * with different listeners.
     */
    @Override
    public boolean equals(final Object that) {
        return (that instanceof FoodMenuCategoryItem) && ((FoodMenuCategoryItem) that).menuCategory.equals(this
                                                                                                                   .menuCategory);
    }

    /**
     * Kept consistent with equals by hashing only the category.
     */
    @Override
    public int hashCode() {
        return menuCategory.hashCode();
    }

    @Override
    public FoodMenuCategoryItemHolder createViewHolder(final FlexibleAdapter adapter,
                                                       final LayoutInflater inflater,
                                                       final ViewGroup parent) {
        return new FoodMenuCategoryItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final FoodMenuCategoryItemHolder holder,
                               final int position,
                               final List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_menu_category_item;
    }

    public interface FoodMenuCategoryItemListener {
        void onMenuCategoryClick(MenuCategory menuCategory);
    }

    public static class FoodMenuCategoryItemHolder extends FlexibleViewHolder {

        @BindView(R.id.menu_category_container)
        RelativeLayout menuCategoryContainer;

        @BindView(R.id.menu_category_name)
        TextView menuCategoryName;

        @BindView(R.id.menu_category_item_count)
        TextView menuCategoryItemCount;

        /**
         * Fields are bound to itemView here, once per holder, so later calls to update can use
         * them without further lookups.
         */
        public FoodMenuCategoryItemHolder(final View view, final FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For example, numItems 12 shows as "12". A holder is reused for different rows, so the
         * click listener is replaced on each update and reports the category of the item most
         * recently bound.
         */
        public void update(final FoodMenuCategoryItem item) {
            final MenuCategory menuCategory = item.menuCategory;
            menuCategoryName.setText(menuCategory.name);
            menuCategoryItemCount.setText(String.valueOf(menuCategory.numItems));
            menuCategoryContainer.setOnClickListener(view -> {
                item.listener.onMenuCategoryClick(menuCategory);
            });
        }
    }
}
