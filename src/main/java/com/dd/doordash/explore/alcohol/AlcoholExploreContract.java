/*
 * Defines the contract between the drinks explore screen and its presenter. The view shows list
 * items, shows or hides a fetch-error state and opens a store by id, while the presenter receives
 * the view and handles reload taps. Data carries the fetched store list.
 */
package com.dd.doordash.explore.alcohol;

import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class AlcoholExploreContract {
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showAdapterItems(List<AbstractFlexibleItem> items);

        void showExploreContentFetchError();

        void hideExploreContentFetchError();

        void goToStore(int storeId);
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        void onReloadExploreClick();
    }

    public static class Data {
        public List<SearchStore> alcoholExploreStores = new ArrayList<>();
    }
}
