package com.dd.doordash.item;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Interface for add/edit item
 */
public class AddItemContract {

    /**
     * The fragment calls setView, then setData and subscribe on every resume, and unsubscribe on
     * pause.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        /**
         * Sets view of the presenter back to the screen
         */
        void setView(final View view);

        /**
         * Set view data
         *
         * @param restaurantItem    The item when user first started
         * @param orderItem         The item in the shopping cart
         * @param storeId           The store Id
         * @param menuId            The menu Id
         * @param specialInstMaxLen The maximum length for special instructions
         * @param businessVerticalId The business vertical Id
         * @param tierNumber        The tier number
         */
        void setData(final RestaurantItem restaurantItem,
                     final OrderItem orderItem,
                     final int storeId,
                     final int menuId,
                     final String storeName,
                     final int specialInstMaxLen,
                     final int businessVerticalId,
                     final int tierNumber,
                     final boolean isPopularItem,
                     final String referrerCarousel);

        void createAdapterItems();

        void onAddItemButtonClick();

        void onStoreInfoClick();

        /**
         * Called only after the discard dialog's positive button, once the dialog has been
         * dismissed.
         */
        void onDiscardOrderCartDialogPositiveClick();

        void onPlayStoreDialogPositiveButtonClicked();

        void onPlayStoreDialogNegativeButtonClicked();

    }

    /**
     * A plain mutable holder for the fetched pieces. Nothing here checks the fields for null.
     */
    public static class Data {
        public RestaurantItem restaurantItem;
        public List<RestaurantItem> suggestedItems;
        public OrderCartV2 orderCartV2;
        public MenuStore menuStore;
    }

    /**
     * Implemented by AddItemFragment. finishActivity returns a result with the store id, and
     * exitScreen finishes without setting one.
     */
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        void showAdapterItems(final List<AbstractFlexibleItem> adapterItems);

        void enableAddItemButton();

        void disableAddItemButton();

        void showTotalCost(String totalCost);

        void finishActivity();

        void setAddItemButtonText(String addItemText);

        void showAddItemFailToast(String message);

        void showUpdateItemFailToast(String message);

        void showFetchItemErrorToast();

        void showStoreInfo(String storeName, String storeInfo);

        void showDiscardOrderCartDialog(String message);

        void exitScreen();

        void goToStoreMenu();

        void goToAlcoholMenu();

        void showAddItemSuccessToast();

        void showUpdateItemSuccessToast();

        void showAppUpgradeDialog();

        void goToPlayStore();
    }
}
