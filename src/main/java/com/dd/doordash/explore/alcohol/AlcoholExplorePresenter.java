/*
 * Loads the list of alcohol stores and turns it into adapter items for the view. The first load
 * goes through the base fetcher: it subscribes to getObservableForData and passes the result to
 * onDataFetched or to one of the two error callbacks. A reload goes through fetchAlcoholStores
 * instead, which subscribes itself to the same manager Single. On both paths an empty list becomes
 * a single empty-state item. Otherwise a page-load event is logged and the stores are converted by
 * convertExploreContentDataAdapterItems, where experiment flags pick the cell type and whether
 * impressions are tracked.
 */
package com.dd.doordash.explore.alcohol;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.explore.ExploreListImpressionTracker;
import com.dd.doordash.explore.ExploreSearchResultEmptyItem;
import com.dd.doordash.explore.ExploreType2AdapterItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItemWithCoverImg;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.mapbox.services.commons.utils.TextUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class AlcoholExplorePresenter extends BaseRxDataFetcherPresenter<AlcoholExploreContract.Data,
        AlcoholExploreContract.View> implements AlcoholExploreContract.Presenter {

    /**
     * Category label given to the empty-state item.
     */
    private static final String ALCOHOL = "Alcohol";

    private AlcoholExploreManager alcoholExploreManager;
    private ExperimentManager experimentManager;

    @Inject
    public AlcoholExplorePresenter(BaseProvider baseProvider,
                                   AlcoholExploreManager alcoholExploreManager,
                                   ExperimentManager experimentManager) {
        super(baseProvider);
        this.alcoholExploreManager = alcoholExploreManager;
        this.experimentManager = experimentManager;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    /**
     * The base class calls this with the measured latency, so the error view and loader are
     * cleared before any branch runs.
     */
    @Override
    protected void onDataFetched(AlcoholExploreContract.Data data, long latencyInms) {
        view.hideExploreContentFetchError();
        view.hideLoadingIndicator();

        List<SearchStore> alcoholExploreStores = data.alcoholExploreStores;

        // The early return keeps the page-load log below from calling get(0) on an empty list.
        if (alcoholExploreStores.isEmpty()) {
            BILog.logEventWithName("m_explore_coming_soon");
            showNoStoresFoundItem();
            return;
        }

        // Only the first store's ASAP availability decides whether "open" or "close" is logged for
        // the whole page.
        BILog.storeContentPageLoad(alcoholExploreManager.getCurrentUser(),
                alcoholExploreStores.size(),
                alcoholExploreStores.get(0).isAsapAvailable() ? "open" : "close",
                latencyInms);

        view.showAdapterItems(convertExploreContentDataAdapterItems(alcoholExploreStores));
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.hideLoadingIndicator();
        view.showExploreContentFetchError();
        BILog.logEventWithName("m_explore_error");
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.hideLoadingIndicator();
        view.showExploreContentFetchError();
        BILog.logEventWithName("m_explore_error");
    }

    /**
     * The base fetcher subscribes to this Single; fetchAlcoholStores subscribes to the same
     * manager call.
     */
    @Override
    protected Single<AlcoholExploreContract.Data> getObservableForData() {
        return alcoholExploreManager.getAlcoholStoresSingle();
    }

    /**
     * Logs the store view with the list size and impression index, then navigates by store id. It
     * is handed to each non-type-2 item as its listener.
     */
    public void onStoreClick(ExploreStoreListItem alcoholExploreStore, int adapterListCount, int impressionIndex) {

        BILog.storeContentViewStore(alcoholExploreManager.getCurrentUser(),
                alcoholExploreStore,
                true,
                adapterListCount,
                impressionIndex,
                "Delight",
                "explore_list",
                "",
                null);

        view.goToStore(alcoholExploreStore.getId());
    }

    @Override
    public void onReloadExploreClick() {
        // A reload does not use the base fetcher, so its failures show the empty-state item rather
        // than the fetch-error view.
        fetchAlcoholStores();
    }

    /**
     * The network call runs on the io scheduler and results are delivered on the ui scheduler, so
     * view calls in the observer happen on the UI side.
     */
    void fetchAlcoholStores() {
        alcoholExploreManager
                .getAlcoholStoresSingle()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<AlcoholExploreContract.Data>() {
                    @Override
                    protected void onSuperSuccess(AlcoholExploreContract.Data data) {
                        view.hideExploreContentFetchError();

                        List<SearchStore> alcoholExploreStores = data.alcoholExploreStores;

                        if (alcoholExploreStores.isEmpty()) {
                            BILog.logEventWithName("m_explore_coming_soon");
                            showNoStoresFoundItem();
                        } else {
                            // No latency is measured on this path, so -1L is logged in its place.
                            BILog.storeContentPageLoad(alcoholExploreManager.getCurrentUser(),
                                    alcoholExploreStores.size(),
                                    alcoholExploreStores.get(0).isAsapAvailable() ? "open" : "close",
                                    -1L);

                            view.showAdapterItems(convertExploreContentDataAdapterItems(alcoholExploreStores));
                        }
                    }

                    @Override
                    protected void onComplete() {
                        // Hides the loader that onSubscribe showed.
                        view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        // Network and response errors both fall back to the empty-state item, with
                        // no error event logged.
                        showNoStoresFoundItem();
                    }

                    @Override
                    protected void onResponseError(Response response, String tag) {
                        showNoStoresFoundItem();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the inherited disposables lets it be disposed
                        // along with the presenter's other work.
                        disposables.add(d);
                        view.showLoadingIndicator(true);
                    }
                });
    }

    /**
     * Shows the empty-state item for alcohol stores.
     */
    void showNoStoresFoundItem() {
        // The one-item list replaces whatever the adapter showed before.
        List<AbstractFlexibleItem> result = new ArrayList<>();
        // show content empty state
        result.add(new ExploreSearchResultEmptyItem(ALCOHOL));
        view.showAdapterItems(result);
    }

    List<AbstractFlexibleItem> convertExploreContentDataAdapterItems(List<SearchStore> stores) {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        // Both flags are read once, before the loop, so every item in one list gets the same
        // layout and tracking choice.
        boolean shouldShowExploreT2 = experimentManager.shouldShowExploreType2Cell();
        boolean shouldDoExploreImpressionTracking = experimentManager.shouldDoExploreImpressionTracking();
        for (int i = 0; i < stores.size(); i++) {
            final SearchStore store = stores.get(i);
            // The lambdas below need an effectively final copy of the loop index.
            final int storeIndex = i;

            if (shouldShowExploreT2) {
                // In a type-2 cell, tapping the whole cell or any carousel entry opens the same
                // store. Clicks are logged with true, and the optional impression tracker logs
                // with false.
                ExploreType2AdapterItem alcoholExploreItem = new ExploreType2AdapterItem(store.getExploreListType2ViewDataSource());
                if (shouldDoExploreImpressionTracking) {
                    alcoholExploreItem.setViewTracker(() -> BILog.trackSearchStoreAlcoholExploreFeed(store, storeIndex, false));
                }
                alcoholExploreItem.setClickTracker(() -> BILog.trackSearchStoreAlcoholExploreFeed(store, storeIndex, true));
                alcoholExploreItem.setClickListener(() -> view.goToStore(store.getId()));
                // The carousel item name and position are ignored.
                alcoholExploreItem.setCarouselItemClickListener((itemname, position) -> {
                    BILog.trackSearchStoreAlcoholExploreFeed(store, storeIndex, true);
                    view.goToStore(store.getId());
                });
                result.add(alcoholExploreItem);
            } else {
                ExploreStoreItem alcoholExploreItem;
                // indexOf returns the first equal element, so a duplicate store gets the earlier
                // position. For [A, B, A], the third item gets 0, not 2.
                int adapterPosition = stores.indexOf(store);

                // The cover-image variant is used only when the header image URL is present and
                // non-empty.
                if (!TextUtils.isEmpty(store.getHeaderImageUrl())) {
                    alcoholExploreItem = new ExploreStoreItemWithCoverImg(store, stores.size(), adapterPosition);
                } else {
                    alcoholExploreItem = new ExploreStoreItem(store, stores.size(), adapterPosition);
                }
                if (shouldDoExploreImpressionTracking) {
                    alcoholExploreItem.setImpressionTracker(new ExploreListImpressionTracker(store, adapterPosition));
                }
                // set item click listener
                alcoholExploreItem.setListener(this::onStoreClick);
                result.add(alcoholExploreItem);
            }
        }
        return result;
    }
}
