/*
 * Declares the interfaces that tie the open group order carts screen together. The fragment
 * implements View, the presenter fetches Data and drives that View, and Presenter marks the
 * presenter's role. The View calls cover navigation, showing the list, confirmation dialogs,
 * toasts and removing a single row after a delete.
 */
package com.dd.doordash.opengroupordercarts;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.recentorders.OpenGroupOrderCartItem;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class OpenGroupOrderCartsContract
{

    public interface Presenter extends com.dd.doordash.presenters.Presenter
    {
    }

    /**
     * Result of one fetch, built by the manager from the API response and cached by the presenter.
     */
    public static class Data
    {
        public List<OpenGroupOrderCart> openGroupOrderCarts;
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView
    {
        void goToFoodStore(int storeId, String storeName);

        void goToAlcoholStore(int storeId, String storeName);

        void displayOrderCartList(List<AbstractFlexibleItem> items);

        /**
         * The item is carried through the dialog so the presenter can delete it and then remove
         * the same row.
         */
        void showDeleteGroupOrderCartDialog(String title, String message, OpenGroupOrderCartItem groupOrderCartItem);

        void showToast(String message);

        void removeAdapterItem(OpenGroupOrderCartItem openGroupOrderCartItem);

        /**
         * orderId names the participant's own order inside the cart, not the cart itself.
         */
        void showDeleteOrderDialog(String title, String message, int orderId, OpenGroupOrderCartItem groupOrderCartItem);
    }
}
