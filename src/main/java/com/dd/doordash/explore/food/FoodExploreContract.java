/*
 * Defines the contract between the food explore presenter and its view: two data holders, the View
 * operations the presenter drives, and the Presenter entry points the view calls. StoreSearchData
 * getters never return null. Data getters return their fields exactly as set, so they are null
 * until filled. Some Data accessors are package-private, so only code in this package can set or
 * read template items and the lite subscription plan.
 */
package com.dd.doordash.explore.food;

import android.content.Intent;

import com.dd.doordash.base.models.ExploreTemplate.TemplateItem;
import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.ReorderLiteStoreOrderCart;
import com.dd.doordash.base.models.SearchExternalStores;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.explore.ExploreAutoCompleteItem;
import com.dd.doordash.explore.RequestStoreItem;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class FoodExploreContract {
    /**
     * Holds search results from two sources: stores found by search and external stores.
     */
    public static class StoreSearchData {
        private List<SearchStore> searchResultStores;
        private List<SearchExternalStores.ExternalStore> externalStores;

        public List<SearchStore> getSearchResultStores() {
            // When the field is unset, each call returns a new empty list that is not stored.
            // Items added to that returned list are lost, and the next call returns another empty
            // list.
            return searchResultStores != null
                    ? searchResultStores
                    : new ArrayList<>();
        }

        public void setSearchResultStores(List<SearchStore> searchResultStores) {
            this.searchResultStores = searchResultStores;
        }

        /**
         * Same null fallback as getSearchResultStores, with the same unstored empty list.
         */
        public List<SearchExternalStores.ExternalStore> getExternalStores() {
            return externalStores != null
                    ? externalStores
                    : new ArrayList<>();
        }

        public void setExternalStores(List<SearchExternalStores.ExternalStore> externalStores) {
            this.externalStores = externalStores;
        }
    }

    /**
     * Holder for the explore page content. Unlike StoreSearchData it has no null defaults, so
     * callers must handle unset fields.
     */
    public static class Data {
        private List<SearchStore> stores;
        private List<TemplateItem> templateItems;
        private LiteSubscriptionPlan liteSubscriptionPlan;
        private List<ReorderLiteStoreOrderCart> reorderDetailedStoreOrderCarts;

        public void setStores(List<SearchStore> stores) {
            this.stores = stores;
        }

        /**
         * Package-private, like setLiteSubscriptionPlan, so it can only be filled from within this
         * package.
         */
        void setTemplateItems(List<TemplateItem> templateItems) {
            this.templateItems = templateItems;
        }

        public void setReorderStoreOrderCarts(List<ReorderLiteStoreOrderCart> reorderDetailedStoreOrderCarts) {
            this.reorderDetailedStoreOrderCarts = reorderDetailedStoreOrderCarts;
        }

        void setLiteSubscriptionPlan(LiteSubscriptionPlan liteSubscriptionPlan) {
            this.liteSubscriptionPlan = liteSubscriptionPlan;
        }

        /**
         * Returns the list passed to setStores, or null if setStores was never called.
         */
        List<SearchStore> getExploreStores() {
            return stores;
        }

        List<TemplateItem> getTemplateItems() {
            return templateItems;
        }

        public List<ReorderLiteStoreOrderCart> getReorderDetailedStoreOrderCarts() {
            return reorderDetailedStoreOrderCarts;
        }

        LiteSubscriptionPlan getLiteSubscriptionPlan() {
            return liteSubscriptionPlan;
        }
    }

    /**
     * Extends the base data-fetcher view, so it also receives the generic fetch callbacks besides
     * these screen-specific ones.
     */
    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showExploreContentEmpty(List<AbstractFlexibleItem> items);

        void hideExploreContentFetchError();

        void hideKeyboard();

        /**
         * Navigation carries the impression index along with the store id.
         */
        void goToStore(int storeId, int impressionIndex);

        void goToMerchantListWithCuisine(String cuisine);

        void goToExperimentalMerchantList(String experimentName, String experimentCuisine,
                                          String experimentTitle);

        void goToSubscriptionEnrollment(int productRateId);

        void fillSearchView(String query);

        void goToOrdersTab();

        void showExploreContent(List<AbstractFlexibleItem> result);

        void showMoreRestaurants(List<AbstractFlexibleItem> result);

        void showExploreContentFetchError();

        void showSearchResult(List<AbstractFlexibleItem> items);

        void showExploreView();

        void showSearchResultEmpty(String category);

        void showGenericErrorMessage(String message);

        void showConsumerAnnouncement(String title, String message, String action);

        void showReorderOverlay(String message);

        void showAutoCompleteResult(List<ExploreAutoCompleteItem> autoCompleteItems);

        void showExploreSurgeDialog(String title, String message);

        void showSimpleAlertDialog(String title, String message);

        void goToAddItem(Intent intent);

        void updateRequestStoreItem(RequestStoreItem requestStoreItem);

        void goToAddressSelection();
    }

    /**
     * The view is supplied through setView rather than a constructor.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        void onOpenSearchView();

        void onCloseSearchView();

        void searchWithQuery(String query);

        void onSearchQueryUpdate(String query);

        void loadNextPage();

        void onReloadExploreClick();
    }
}
