package com.dd.doordash.menu.food;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Pairs the presenter and view of the store's popular items list.
 */
public class FoodMenuPopularItemsContract {

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        /**
         * Must run before subscribe, which builds the rows from these items.
         */
        void setData(MenuStore store, int menuId, List<RestaurantItem> popularItems);
    }

    public interface View {
        void showPopularItems(List<AbstractFlexibleItem> data);

        void startAddItemActivity(MenuStore store, int menuId, RestaurantItem restaurantItem);
    }
}
