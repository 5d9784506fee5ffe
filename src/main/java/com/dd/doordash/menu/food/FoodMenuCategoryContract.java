/*
 * Declares the two halves of a category menu screen. The view forwards search, filter,
 * options-menu and button events to the presenter. The presenter answers through view calls that
 * render items, switch between the item panel and the filter panel, and report errors. The
 * fragment in this package calls setView before setData, and calls subscribe on every resume.
 */
package com.dd.doordash.menu.food;

import android.view.MenuItem;

import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class FoodMenuCategoryContract {
    /**
     * The boolean handlers' results go straight back to the menu or search-view listener that
     * invoked them.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        @Override
        void subscribe();

        /**
         * When the fragment has no store argument it passes 0 as storeId, and it passes only 0 or
         * 1 as businessVerticalId.
         */
        void setData(final int storeId, final int menuId, final int categoryId, final int businessVerticalId);

        boolean onQueryTextSubmit(final String query);

        boolean onQueryTextChange(final String query);

        boolean onOptionsItemSelected(final MenuItem menuItem);

        int getNumSelectedFilters();

        boolean onActionFilterClick(MenuItem actionFilter, MenuItem searchItem);

        boolean onClearFiltersClick();

        void onShowMenuItemsClick();

        void onSearchViewClosed(final String query);

        void onSearchViewShown();

        void setView(final View view);
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void clearSearchViewFocus();

        /**
         * showFilters and showMenuItems each advance the same view switcher, so they must
         * alternate, or the wrong panel is shown.
         */
        boolean showFilters(MenuItem actionFilter, MenuItem searchItem);

        void showMenuItems();

        void popBackStack();

        void renderQuery(final String query, final List<RestaurantItem> menuItems, final List<RestaurantItem>
                modifierItems);

        void updateItems(final List<RestaurantItem> menuItems, final List<RestaurantItem> modifierItems);

        void setQuery(String query);

        void showCategoryTitle();

        void showAdapterItems(List<AbstractFlexibleItem> filterItems);

        void showActionFilter();

        void showLoadItemsAndFiltersError();

        void showNetworkError();
    }
}
