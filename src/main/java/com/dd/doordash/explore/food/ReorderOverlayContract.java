/*
 * Declares the two sides of the reorder overlay. The presenter receives the view, the id of the
 * cart to focus first, and the close, reorder and full-menu clicks by card position. The view
 * shows the carts and errors and navigates to the order cart or a store menu.
 */
package com.dd.doordash.explore.food;

import com.dd.doordash.base.models.ReorderDetailedStoreOrderCart;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;

public class ReorderOverlayContract {
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view, String initialFocusedCartId);
        void onXButtonClick();
        void onReorderCardClick(int cardPosition);
        void onFullMenuButtonClick(int cardPosition);
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void dismissOverlay();
        void goToOrderCart();
        void goToStoreMenu(int storeId);
        void showErrorMessageToast(String errorMessage);
        void showReorderFullErrorDialog(String errorMessage);
        void showReorderableCards(List<ReorderDetailedStoreOrderCart> orderCarts, int initialShownPosition);
    }
}
