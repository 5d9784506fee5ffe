/*
 * Declares the contract between the recent-orders screen and its presenter. It lists the view
 * methods the presenter may call to navigate, show or edit list items, show a toast and raise
 * delete dialogs, plus the Data pair that is loaded together.
 */
package com.dd.doordash.recentorders;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.models.OrderHistoryOrderCart;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class RecentOrdersContract {

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void goToPostCheckout(String orderId);
        void goToFoodStore(int cartId, String storeId);
        void goToAlcoholStore(int cartId, String storeId);
        void goToOpenGroupOrderCarts();
        void showAdapterItems(List<AbstractFlexibleItem> adapterItems);
        void showEmptyOrderListMessage();
        void showToast(String message);
        void removeAdapterItem(AbstractFlexibleItem adapterItem);
        /**
         * The item is placed at position in the adapter's list, and later rows shift down.
         */
        void insertAdapterItem(AbstractFlexibleItem adapterItem, int position);
        void showDeleteOrderDialog(String message,
                                   String yesMessage,
                                   int orderId,
                                   OpenGroupOrderCartItem openGroupOrderCartItem);
        void showDeleteGroupOrderCartDialog(String message,
                                            String yesMessage,
                                            OpenGroupOrderCartItem openGroupOrderCartItem);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
    }

    /**
     * Holds both lists from one load: the past order carts and the open group order carts.
     * RecentOrdersManager fills both fields in a single zipped result.
     */
    public static class Data {
        public List<OrderHistoryOrderCart> recentOrderCarts;
        public List<OpenGroupOrderCart> openGroupOrderCarts;
    }
}
