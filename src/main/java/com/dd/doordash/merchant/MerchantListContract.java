package com.dd.doordash.merchant;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Groups the data, view and presenter contracts of the store list for a category or a cuisine.
 */
public class MerchantListContract {

    /**
     * The first page of stores of the list.
     */
    public static class Data {
        public List<SearchStore> stores;
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showStoreList(List<AbstractFlexibleItem> storeItems);

        /**
         * Appends a further page after the stores already shown.
         */
        void showMoreStores(List<AbstractFlexibleItem> storeItems);

        void showEmptyState(String message);

        void goToStore(int storeId);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        /**
         * Either a category id or a cuisine name picks the list; one of them must be set before
         * subscribe.
         */
        void setCategoryId(String categoryId);

        void setCuisineFriendlyName(String cuisineFriendlyName);

        void loadNextPage();

        void onStoreClick(ExploreStoreListItem exploreStoreItem, int adapterPosition, int itemPosition);
    }
}
