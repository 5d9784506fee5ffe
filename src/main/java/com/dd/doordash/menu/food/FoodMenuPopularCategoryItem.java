/*
 * Plugs the popular items into the same FlexibleAdapter list as the regular categories by reusing
 * the category row's holder class and layout. The adapter calls createViewHolder to make a holder
 * and bindViewHolder each time the row is shown, and binding fills the name and count and sets the
 * click.
 */
package com.dd.doordash.menu.food;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dd.doordash.base.models.RestaurantItem;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Category row for the store's popular items, drawn like the other category rows: the "most
 * popular" name and the number of items. A click hands the items to the listener.
 */
public class FoodMenuPopularCategoryItem extends AbstractFlexibleItem<FoodMenuCategoryItem.FoodMenuCategoryItemHolder> {

    /**
     * The constructor keeps this list by reference, so the count shown is the list's size at the
     * time of each bind.
     */
    private final List<RestaurantItem> popularItems;
    private final FoodMenuPopularCategoryListener listener;

    public FoodMenuPopularCategoryItem(final List<RestaurantItem> popularItems,
                                       final FoodMenuPopularCategoryListener listener) {
        this.popularItems = popularItems;
        this.listener = listener;
    }

    /**
     * A menu has a single popular row, so any two of them are the same entry.
     */
    @Override
    public boolean equals(final Object that) {
        return that instanceof FoodMenuPopularCategoryItem;
    }

    /**
     * Every instance returns the same hash, which matches equals treating all popular rows as
     * equal, as the equals and hashCode contract requires.
     */
    @Override
    public int hashCode() {
        return FoodMenuPopularCategoryItem.class.hashCode();
    }

    @Override
    public FoodMenuCategoryItem.FoodMenuCategoryItemHolder createViewHolder(final FlexibleAdapter adapter,
                                                                           final LayoutInflater inflater,
                                                                           final ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the holder's view to the
        // parent itself.
        return new FoodMenuCategoryItem.FoodMenuCategoryItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final FoodMenuCategoryItem.FoodMenuCategoryItemHolder holder,
                               final int position,
                               final List payloads) {
        holder.menuCategoryName.setText(R.string.most_popular);
        holder.menuCategoryItemCount.setText(String.valueOf(popularItems.size()));
        // Set on every bind, replacing the listener from whatever row the recycled holder showed
        // before.
        holder.menuCategoryContainer.setOnClickListener(view -> listener.onPopularCategoryClick(popularItems));
    }

    @Override
    public int getLayoutRes() {
        // Must be the category row's layout, since the shared holder looks up its name, count and
        // container views in it.
        return R.layout.adapter_menu_category_item;
    }

    public interface FoodMenuPopularCategoryListener {
        void onPopularCategoryClick(List<RestaurantItem> popularItems);
    }
}
