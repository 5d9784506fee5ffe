/*
 * Declares the contract between the alcohol store menu screen and its presenter. The presenter
 * drives what is shown through View methods, and the screen passes clicks, back presses and its
 * launch arguments back through Presenter methods. Data is a plain holder for the store, its
 * menus, the selected menu, popular items, alcohol categories and the order cart, with public
 * fields and no logic.
 */
package com.dd.doordash.menu.alcohol;

import android.view.MenuItem;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class AlcoholStoreMenuContract {

    /**
     * Everything the presenter can ask of the screen; the loading-indicator calls the fragment
     * implements come from the inherited DataFetcherView.
     */
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        void showAdapterItems(List<AbstractFlexibleItem> items);

        void showTitle(String title, String subtitle);

        void showAlcoholMenuCategoryFragment(MenuStore store, Menu menu, int categoryIndex, String categoryName);

        void showCreateGroupOrderIcon();

        void startAddItemActivity(MenuStore store, Menu menu, RestaurantItem item);

        void displayMinSubtotalForMerchantPromotionBanner(String message);

        void showStoreUnavailableDialog(String offlineMessage);

        void showSurgeDialog(String title, String message);

        void showErrorToast(String message);

        void finishActivity();

        void hideSurgeIcon();

        void showSurgeIcon();

        void showStoreInfoBottomSheet(MenuStore store, Menu menu, List<Menu> menus);

        void showFoodMenuCategoryFragment(MenuStore store, int menuId, int categoryId, String categoryName, String categoryDescription);

        void startShareActivity(String subject, String title, String body);

        boolean performUp(android.view.MenuItem menuItem);

        void startCreateGroupOrderActivity(int storeId, int menuId);

        void showGroupOrderHeader(String storeName, String hostName);

        void hideGroupOrderHeader();

        void showGroupOrderBottomSheet(Restaurant restaurant, String groupOrderCartHash, String unix_cutoff, boolean isHost);

        /**
         * The menu item passed here is handed back unchanged to
         * onLeaveGroupOrderDialogPositiveClick when the user confirms, so the presenter gets back
         * the item that led to the dialog.
         */
        void showLeaveGroupOrderDialog(String storeName, String hostName, android.view.MenuItem item);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {

        /**
         * Receives the screen's launch arguments; the fragment calls it right after setView, so
         * the view is always set before this.
         */
        void setData(int storeId, String groupOrderCartHash, boolean showLeaveGroupOrderDialog);

        void setView(View view);

        boolean onOptionsItemSelected();

        void onStoreInfoClick();

        void onBottomSheetMenuClick(int menuId);

        void onLeaveGroupOrderDialogPositiveClick(android.view.MenuItem item);

        void onCreateGroupOrderIconClick();

        void onGroupOrderBottomSheetInviteFriendsClick();

        void onGroupHeaderLayoutClick();

        void onGroupOrderBottomSheetDeleteGroupOrderClick();

        void onGroupOrderHeaderInviteClick();

        /**
         * The fragment's own onBackPressed returns this result as is, so its meaning is decided by
         * the presenter alone.
         */
        boolean onBackPressed();
    }

    /**
     * Fields are public and mutable, and nothing here checks them for null or keeps them
     * consistent with each other.
     */
    public static class Data {

        public MenuStore store;
        public List<Menu> menus;
        public Menu currentMenu;
        public List<RestaurantItem> popularItems;
        public List<ItemTag> alcoholCategories;
        public OrderCartV2 orderCartV2;
    }
}
