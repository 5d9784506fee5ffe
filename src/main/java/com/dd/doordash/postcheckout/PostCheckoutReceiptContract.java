package com.dd.doordash.postcheckout;

import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

/**
 * Pairs the receipt view with the presenter that loads its cart.
 */
public class PostCheckoutReceiptContract {

    /**
     * refreshUi receives the loaded cart; showFetchOrderCartFailMessage receives the text to show
     * when loading fails.
     */
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void refreshUi(PostCheckoutOrderCart postCheckoutOrderCart);

        void showFetchOrderCartFailMessage(final String errorMessage);
    }

    /**
     * The activity calls setView, then setData with the cart id from its intent extra.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        /**
         * Presenter will be notified of any lifecycle events of its assigned view.
         */
        @Override
        void subscribe();

        /**
         * Set presenter's data using the unique id of the data.
         */
        void setData(String orderId);

        /**
         * Set presenter's view - the view that will interact/display information from its
         * presenter
         *
         * @param view - the view that will interact/display information from this presenter
         */
        void setView(View view);
    }
}
