/*
 * Defines the view and presenter contract for the store menu screen. `View` lists the UI actions
 * the presenter can drive, extending a data-fetcher view. `Presenter` lists the setup calls and
 * user events the view forwards to it. `Data` gathers the loaded store, menus, item lists and cart
 * into one object.
 */
package com.dd.doordash.menu.food;

import android.view.MenuItem;

import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class FoodStoreMenuContract {

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        /**
         * Receives the complete set of rows to show, already built as flexible adapter items.
         */
        void showAdapterItems(List<AbstractFlexibleItem> data);

        void showFoodMenuCategoryFragment(MenuStore store, int menuId, int parentCategoryId,
                                          String categoryName, String categorySubtitle);

        /**
         * The popular items given here are the ones a `FoodMenuPopularItemsFragment` would be
         * built from.
         */
        void showFoodMenuPopularItemsFragment(MenuStore store, int menuId,
            List<RestaurantItem> popularItems);

        /**
         * Unlike the popular-items contract, this one passes the whole current `Menu` object
         * instead of a menu id.
         */
        void startAddItemActivity(MenuStore store, Menu currMenu, RestaurantItem item);

        void showAppUpgradeDialog();

        void goToPlayStore();

        void showErrorToast(String errorStatus);

        void finishActivity();

        void showTitle(String title, String subtitle);

        void showStoreInfoBottomSheet(MenuStore store, Menu currentMenu, List<Menu> availableMenus);

        void showCreateGroupOrderIcon();

        void hideSurgeIcon();

        void showSurgeIcon();

        void hideGroupOrderHeader();

        void showGroupOrderHeader(String creator, String description);

        /**
         * The menu item is carried through the dialog and comes back in
         * `onLeaveGroupOrderDialogPositiveClick`.
         */
        void showLeaveGroupOrderDialog(String title, String message, MenuItem menuItem);

        void showGroupOrderBottomSheet(
            Restaurant restaurant, String storeName, String groupOrderToken,
            boolean isConfirmed);

        void showStoreUnavailableDialog(String message);

        void showSurgeDialog(String title, String message);

        /**
         * Returns whether the up action was handled.
         */
        boolean performUp(MenuItem item);

        void startCreateGroupOrderActivity(int storeId, int menuId);

        void startShareActivity(String title, String titleUrl, String groupToken);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {

        /**
         * Takes no argument, so the presenter cannot tell which item was chosen; the boolean
         * reports whether it handled the selection.
         */
        boolean onOptionsItemSelected();

        void setView(FoodStoreMenuContract.View view);

        /**
         * The three arguments match the extras that `FoodStoreMenuActivity.createIntent` packs.
         */
        void setData(int storeId, String cartHash, boolean showLeaveGroupOrderDialog);

        void onPlayStoreDialogPositiveButtonClicked();

        void onPlayStoreDialogNegativeButtonClicked();

        void onStoreInfoClick();

        void onBottomSheetMenuClick(int itemIndex);

        void onCreateGroupOrderIconClick();

        void onGroupHeaderLayoutClick();

        void onGroupOrderHeaderInviteClick();

        void onGroupOrderBottomSheetDeleteGroupOrderClick();

        void onGroupOrderBottomSheetInviteFriendsClick();

        void onLeaveGroupOrderDialogPositiveClick(MenuItem menuItem);

        /**
         * Returning false lets `FoodStoreMenuActivity` fall back to the default back behavior.
         */
        boolean onBackPressed();

    }

    /**
     * A plain holder with public fields and no checks; any field may be left null.
     */
    public static class Data {

        public MenuStore store;
        public Menu currentMenu;
        public List<Menu> menus;
        /**
         * Holds only the items for `currentMenu`, so it has to be rebuilt when the current menu
         * changes.
         */
        public List<RestaurantItem> popularItemsForCurrentMenu;
        public List<RestaurantItem> featuredItemsForCurrentMenu;
        public OrderCartV2 orderCartV2;
    }
}
