/*
 * Loads a list of stores for either a category or a cuisine, turns each SearchStore into a list
 * adapter item, and hands the items to the view. getObservableForData picks the request from
 * whichever key was set. onDataFetched turns the result into items for showStoreList, and the two
 * error hooks show an empty state with a message. loadNextPage fetches more stores for the
 * category and appends them. getStoreItems picks a cell type for each store from an experiment
 * flag and decides once per list whether promotional callouts may be shown.
 */
package com.dd.doordash.merchant;

import android.content.Context;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.explore.ExploreType2AdapterItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItemWithCoverImg;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;
import com.mapbox.services.commons.utils.TextUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MerchantListPresenter extends BaseRxDataFetcherPresenter<MerchantListContract.Data, MerchantListContract.View>
        implements MerchantListContract.Presenter {

    /**
     * Set by setCategoryId; when non-null it takes precedence over cuisineFriendlyName in
     * getObservableForData, and it is the key loadNextPage pages by.
     */
    private String categoryId;
    private String cuisineFriendlyName;

    private Context context;
    private MerchantListManager manager;
    private ExperimentManager experimentManager;

    public MerchantListPresenter(Context context, MerchantListManager manager, ExperimentManager experimentManager, BaseProvider baseProvider) {
        super(baseProvider);
        this.context = context;
        this.manager = manager;
        this.experimentManager = experimentManager;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void onStoreClick(ExploreStoreListItem exploreStoreItem, int adapterPosition, int itemPosition) {
        view.goToStore(exploreStoreItem.getId());
    }

    @Override
    public void loadNextPage() {
        // Subscribes on the provider's io scheduler and observes on its ui scheduler; the
        // Disposable joins the inherited disposables that hold the presenter's other
        // subscriptions.
        manager.getNextPage(categoryId)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<List<SearchStore>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<SearchStore> searchStores) {
                        // Page results go through the same item conversion as the first load, so
                        // the callout decision is made again for this page alone.
                        view.showMoreStores(getStoreItems(searchStores));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void setCuisineFriendlyName(String cuisineFriendlyName) {
        this.cuisineFriendlyName = cuisineFriendlyName;
    }

    @Override
    protected void onDataFetched(MerchantListContract.Data merchantsListData, long responseSentTime) {
        view.showStoreList(getStoreItems(merchantsListData.stores));
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.showEmptyState(DoorDashApp.getInstance().getString(R.string.generic_error_message));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showEmptyState(context.getString(R.string.generic_timeout_message));
    }

    /**
     * Category content wins when a category id is set; otherwise cuisine content is fetched by
     * friendly name, and null is returned when neither setter was called.
     */
    @Override
    protected Single<MerchantListContract.Data> getObservableForData() {
        if (categoryId != null) {
            return manager.getCategoryContent(categoryId);
        } else if (cuisineFriendlyName != null) {
            return manager.getCuisineContent(cuisineFriendlyName);
        } else {
            return null;
        }
    }

    /**
     * Builds one adapter item per store, in input order; the experiment flag is read for each
     * store, while callout permission is computed once for the whole list before the loop.
     */
    List<AbstractFlexibleItem> getStoreItems(List<SearchStore> stores) {
        List<AbstractFlexibleItem> storeOptions = new ArrayList<>();
        AbstractFlexibleItem exploreStoreItem;
        boolean allowToShowCallouts = shouldDisplayPromoCallouts(stores);
        for (int i = 0; i < stores.size(); i++) {
            final SearchStore store = stores.get(i);
            if (experimentManager.shouldShowExploreType2Cell()) {
                ExploreType2AdapterItem exploreType2AdapterItem = new ExploreType2AdapterItem(store.getExploreListType2ViewDataSource());
                exploreType2AdapterItem.setAllowToShowCallouts(allowToShowCallouts);
                exploreType2AdapterItem.setClickListener(() -> view.goToStore(store.getId()));
                exploreType2AdapterItem.setCarouselItemClickListener(((carouselId, cusineFriendlyName) -> view.goToStore(store.getId())));
                // Copies the loop index into an effectively final local so the click tracker
                // lambda can capture the store's position.
                final int position = i;
                exploreType2AdapterItem.setClickTracker(() -> BILog.trackSearchStoreFoodExploreFeed(store, position, false, true));
                exploreStoreItem = exploreType2AdapterItem;
            } else {
                // Stores without a header image get the plain cell; those with one get the cover
                // image cell, which alone can carry callout text.
                if (TextUtils.isEmpty(store.getHeaderImageUrl())) {
                    exploreStoreItem = new ExploreStoreItem(store, stores.size(), i);
                } else {
                    exploreStoreItem = new ExploreStoreItemWithCoverImg(store, stores.size(), stores.indexOf(store));
                    if (allowToShowCallouts) {
                        ((ExploreStoreItemWithCoverImg) exploreStoreItem).setCalloutText(store.getCalloutDisplay(context));
                    }
                }
                ((ExploreStoreItem) exploreStoreItem).setListener(this::onStoreClick);
            }
            storeOptions.add(exploreStoreItem);
        }
        return storeOptions;
    }

    // Compares each store's promotions against those of the first store
    private boolean shouldDisplayPromoCallouts(List<SearchStore> searchStores) {
        // Returns false only when every store has a non-empty promotion list sharing at least one
        // promotion, by equals, with the first store; an empty input, a store with none, or a
        // store with no shared promotion allows callouts. Example: first [A, B], second [B], third
        // [C] returns true at the third store; with the third as [A] it returns false.
        if (!searchStores.isEmpty()) {
            // Reference point for comparison
            SearchStore store1 = searchStores.get(0);

            // A first store with no promotions leaves nothing to compare against, so callouts are
            // allowed.
            if (store1.getMerchantPromotions() == null || store1.getMerchantPromotions().isEmpty()) {
                return true;
            }

            List<SearchStore.MerchantPromotion> store1MerchantPromotions = store1.getMerchantPromotions();
            // The loop includes the first store itself, which always matches its own non-empty
            // list.
            for (SearchStore store2 : searchStores) {
                if (!(store2.getMerchantPromotions() != null && !store2.getMerchantPromotions().isEmpty())) {
                    return true;
                }

                boolean match = false;
                for (SearchStore.MerchantPromotion store2MerchantPromotion : store2.getMerchantPromotions()) {
                    if (store1MerchantPromotions.contains(store2MerchantPromotion)) {
                        match = true;
                        break;
                    }
                }

                if (!match) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
