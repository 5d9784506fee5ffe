/*
 * Groups the types shared by the alcohol category screen's view and presenter. Data is a plain
 * holder for the store, categories, items, filters, current menu and filtered count. View lists
 * the callbacks a presenter drives, and Presenter lists the entry points a view calls, with
 * setView and setData declared alongside subscribe.
 */
package com.dd.doordash.menu.alcohol;

import android.view.MenuItem;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class AlcoholMenuCategoryContract {
    public static class Data {
        public SearchStore store;
        public List<ItemTag> alcoholCategories;
        public List<RestaurantItem> items;
        public List<ItemTag> filters;
        public Menu currentMenu;
        /**
         * Stored next to the lists rather than derived from them here; View.updateNumFilteredItems
         * takes the same kind of count.
         */
        public int filteredItemCount;
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void updateNumFilteredItems(int filteredItemCount);

        void showLoadItemsAndFiltersError();

        void showNetworkError();

        void showFilterMenuItem();

        void showOverflowMenuItem();

        void showCategoryAdapterItems(List<AbstractFlexibleItem> adapterItems);

        void showFilterAdapterItems(List<AbstractFlexibleItem> adapterItems);

        void startAddItemActivity(MenuStore store, Menu menu, RestaurantItem restaurantItem);

        void showCategoryData(String displayString);

        boolean showFilters(MenuItem itemId);

        void popBackStack();

        void showAlcoholMenuCategoryFragment(MenuStore menuStore, Menu menu, int position, String headerName);
    }

    /**
     * This interface shares the simple name Presenter with the base interface, so the base has to
     * be written fully qualified.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void onShowItemsClick();

        boolean onClearFiltersClick();

        boolean onActionFilterClick(MenuItem item);

        boolean onOptionsItemSelected(MenuItem item);

        void setData(MenuStore menuStore, Menu currentMenu, int categoryPosition, String headerName);

        void setView(View view);

        @Override
        void subscribe();
    }
}
