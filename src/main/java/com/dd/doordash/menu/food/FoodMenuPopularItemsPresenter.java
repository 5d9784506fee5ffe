/*
 * Keeps the store, menu id and popular items that the fragment hands over. On `subscribe` it turns
 * the items into list rows and sends them to the view. When a row is clicked, it logs the view
 * event and asks the view to open the add-item screen. `setData` and `setView` must both be called
 * before `subscribe`.
 */
package com.dd.doordash.menu.food;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.menu.ui.RestaurantItemWithoutPhotoItem;
import com.dd.doordash.network.bi.BILog;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FoodMenuPopularItemsPresenter implements FoodMenuPopularItemsContract.Presenter,
        RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemListener {

    private FoodMenuPopularItemsContract.View view;
    private MenuStore store;
    private int menuId;
    private List<RestaurantItem> popularItems;
    @Inject
    public FoodMenuPopularItemsPresenter() {
        super();
    }

    @Override
    public void subscribe() {
        // Builds a fresh row list on each call from the stored items.
        view.showPopularItems(createItemAdapterItems(popularItems));
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void setView(FoodMenuPopularItemsContract.View view) {
        this.view = view;
    }

    @Override
    public void setData(MenuStore store, int menuId,
        List<RestaurantItem> popularItems) {
        this.store = store;
        this.menuId = menuId;
        this.popularItems = popularItems;
    }

    List<AbstractFlexibleItem> createItemAdapterItems(List<RestaurantItem> data) {
        List<AbstractFlexibleItem> result = new ArrayList<>();

        // Each row gets its index as its position and this presenter as its click listener. For
        // example, the third item gets position 2, and tapping it returns here with that position.
        for (int i = 0; i < data.size(); i++) {
            result.add(
                    new RestaurantItemWithoutPhotoItem(data.get(i),
                            i,
                            this));
        }
        return result;
    }

    @Override
    public void onRestaurantItemWithoutPhotoItemClick(RestaurantItem item, int position) {
        // Logs the position together with the list size. For the third of 10 items that is
        // position 2 and count 10.
        BILog.storePageViewItem(store, item, position, popularItems.size());
        view.startAddItemActivity(store, menuId, item);
    }
}
