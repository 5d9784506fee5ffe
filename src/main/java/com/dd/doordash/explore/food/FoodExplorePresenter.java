/*
 * Drives the food explore screen: it loads the explore feed, turns it into list items, and handles
 * search, autocomplete, paging, announcements, popular-item clicks and store requests. The feed
 * arrives through the base class's fetch or through reloadExplore, and both paths end in
 * onDataFetched or the two error callbacks. getExploreAdapterItems builds the feed in a fixed
 * order: address row, subscription ad, reorder carousel, template sections, an "all restaurants"
 * header and then the store cells. The shared isBrowse flag decides whether subscribe refetches:
 * search and autocomplete results set it false, and closing search or any feed fetch outcome sets
 * it true. Autocomplete subscriptions live in their own container so closing search can cancel
 * them without touching the shared disposables.
 */
package com.dd.doordash.explore.food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dd.doordash.base.models.ConsumerAnnouncement;
import com.dd.doordash.base.models.ExploreAutoCompleteResult;
import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.base.models.ExploreTemplate.CuisinesTemplateData;
import com.dd.doordash.base.models.ExploreTemplate.ItemsTemplateData;
import com.dd.doordash.base.models.ExploreTemplate.StoresTemplateData;
import com.dd.doordash.base.models.ExploreTemplate.TemplateItem;
import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.ReorderLiteStoreOrderCart;
import com.dd.doordash.base.models.SearchExternalStores;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.explore.ExploreAutoCompleteCategoryItem;
import com.dd.doordash.explore.ExploreAutoCompleteDefaultItem;
import com.dd.doordash.explore.ExploreAutoCompleteItem;
import com.dd.doordash.explore.ExploreAutoCompleteItemItem;
import com.dd.doordash.explore.ExploreAutoCompleteStoreItem;
import com.dd.doordash.explore.ExploreCarouselSeeAllClickTracker;
import com.dd.doordash.explore.ExploreCarouselStoreClickTracker;
import com.dd.doordash.explore.ExploreCarouselStoreEndTracker;
import com.dd.doordash.explore.ExploreCarouselStoreTracker;
import com.dd.doordash.explore.ExploreCarouselTracker;
import com.dd.doordash.explore.ExploreCuisineItemClickTracker;
import com.dd.doordash.explore.ExploreCuisineItemTracker;
import com.dd.doordash.explore.ExploreListImpressionTracker;
import com.dd.doordash.explore.ExplorePopularItemClickTracker;
import com.dd.doordash.explore.ExplorePopularItemTracker;
import com.dd.doordash.explore.ExploreType2AdapterItem;
import com.dd.doordash.explore.NoSearchResultsItem;
import com.dd.doordash.explore.RequestStoreHeaderItem;
import com.dd.doordash.explore.RequestStoreItem;
import com.dd.doordash.explore.subscription.ExploreAvailableSubscriptionAdItem;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.merchant.helpers.CuisineCarouselContainerItem;
import com.dd.doordash.merchant.helpers.ExploreAddressItem;
import com.dd.doordash.merchant.helpers.ExploreCuisineItem;
import com.dd.doordash.merchant.helpers.ExploreHeaderItem;
import com.dd.doordash.merchant.helpers.ExplorePopularItem;
import com.dd.doordash.merchant.helpers.ExploreReorderItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItem;
import com.dd.doordash.merchant.helpers.ExploreStoreItemWithCoverImg;
import com.dd.doordash.merchant.helpers.ExploreT1StoreWithItemImageItem;
import com.dd.doordash.merchant.helpers.ExploreT1StoreWithLogoImageItem;
import com.dd.doordash.merchant.helpers.ExploreT1StoresContainerItem;
import com.dd.doordash.merchant.helpers.ItemCarouselContainerItem;
import com.dd.doordash.merchant.helpers.ReorderCarouselContainerItem;
import com.dd.doordash.merchant.helpers.StoreCarouselContainerItem;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.dd.doordash.utils.SurgeHelper;
import com.pridatro.food.pax.R;
import com.mapbox.services.commons.utils.TextUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Implements the click-listener interfaces so that list items built here (request store, cuisine
 * and popular item cells) call back into this presenter; view, baseProvider and disposables come
 * from the base presenter.
 */
public class FoodExplorePresenter extends
        BaseRxDataFetcherPresenter<FoodExploreContract.Data, FoodExploreContract.View> implements
        RequestStoreItem.RequestStoreItemClickListener,
        FoodExploreContract.Presenter,
        ExploreCuisineItem.OnExploreCuisineItemClickListener,
        ExplorePopularItem.OnExplorePopularItemClickListener {
    /**
     * Carousel id that the cuisine carousel header's view tracker logs, together with
     * CAROUSEL_TRACKING and the template position.
     */
    private final static String CUISINE_CAROUSEL_CONTAINER_ID = "cuisine_carousel";
    /**
     * Id given to the reorder carousel container, which is built only when there are at least two
     * reorderable carts.
     */
    private final static String RECENT_ORDERS_CONTAINER_ID = "recent_orders";
    private FoodExploreManager foodExploreManager;
    private ExperimentManager experimentManager;
    private SurgeHelper surgeHelper;
    /**
     * True while the explore feed, not search output, is on screen; subscribe refetches only when
     * it is true, so coming back to the screen during a search keeps the search results.
     * Autocomplete and search callbacks clear it; onCloseSearchView and every feed fetch outcome
     * set it again.
     */
    boolean isBrowse;
    /**
     * Holds only autocomplete subscriptions, so onCloseSearchView and unsubscribe can cancel
     * pending suggestions separately from the shared disposables.
     */
    private CompositeDisposable autoCompleteDisposable;
    /**
     * Used to resolve string resources, to read store callout text and to build the add-item
     * intent.
     */
    private Context context;

    /**
     * tracking sources
     */
    private final static String CAROUSEL_TRACKING = "carousel";
    /**
     * Also passed to the end trackers of the cuisine and popular-item carousels, not only to the
     * store list template.
     */
    private final static String LIST_TRACKING = "list";

    /**
     * Set in reloadExplore's onSubscribe and subtracted on success to give the load time passed to
     * onDataFetched; the base fetch path supplies its own load time instead.
     */
    private long startLoadTime;

    /**
     * isBrowse starts true so that the first subscribe triggers the feed fetch.
     */
    @Inject
    public FoodExplorePresenter(BaseProvider baseProvider, FoodExploreManager foodExploreManager,
                                ExperimentManager experimentManager, SurgeHelper surgeHelper, Context context) {
        super(baseProvider);
        this.foodExploreManager = foodExploreManager;
        this.experimentManager = experimentManager;
        this.surgeHelper = surgeHelper;
        this.isBrowse = true;
        this.autoCompleteDisposable = new CompositeDisposable();
        this.context = context;
    }

    /**
     * Shows the full loading indicator itself before starting the base fetch, because
     * showLoadingIndicatorWhileFetching returns false. Announcements are fetched on every
     * subscribe, even when isBrowse is false and the feed is not reloaded.
     */
    @Override
    public void subscribe() {
        if (isBrowse) {
            view.showLoadingIndicator(true);
            super.subscribe();
        }
        fetchConsumerAnnouncement();
    }

    /**
     * Returns false because subscribe and reloadExplore show the indicator themselves.
     */
    @Override
    protected boolean showLoadingIndicatorWhileFetching() {
        return false;
    }

    /**
     * Also clears autocomplete requests, because they are tracked outside the base class's
     * disposables.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        autoCompleteDisposable.clear();
    }

    /**
     * Reached from the base fetch and from reloadExplore. A null or empty store list shows the
     * "coming soon" state, which holds only the address row when one exists. Otherwise it logs the
     * page load and renders the full feed. The surge check runs in both branches.
     */
    @Override
    protected void onDataFetched(FoodExploreContract.Data data,  long loadTime) {
        view.hideExploreContentFetchError();
        view.hideLoadingIndicator();
        isBrowse = true;
        // Null and empty are treated alike, so the server may omit the list entirely.
        if (data.getExploreStores() == null || data.getExploreStores().isEmpty()) {
            BILog.logEventWithName("m_explore_coming_soon");
            List<AbstractFlexibleItem> comingSoonItems = new ArrayList<>();
            String addressText = foodExploreManager.getUserAddressString();
            if (!TextUtils.isEmpty(addressText)) {
                comingSoonItems.add(getAddressItem(addressText));
            }
            view.showExploreContentEmpty(comingSoonItems);
        } else {
            // Whether the first store is ASAP-available decides the logged "open"/"close" value.
            // get(0) cannot fail here because the list was just checked to be non-empty.
            BILog.storeContentPageLoad(foodExploreManager.getCurrentUser(),
                    data.getExploreStores().size(), data.getExploreStores().get(0).isAsapAvailable() ? "open" : "close", loadTime);
            view.showExploreContent(getExploreAdapterItems(foodExploreManager.getUserAddressString(),
                    data.getTemplateItems(), data.getExploreStores(), data.getReorderDetailedStoreOrderCarts(),
                    data.getLiteSubscriptionPlan()));
        }

        // The surge helper receives the same store list, possibly null or empty. When it says yes,
        // two BI events are logged before the dialog opens.
        if (surgeHelper.shouldShowExploreSurgeDialog(data.getExploreStores())) {
            BILog.encounterSosPricing("explore_page", true);
            BILog.logSosInformativeDialog(true, "", "");
            // The helper returns the state that picks the dialog text in showSurgeDialog and also
            // updates its own cache, so this call is made only when the dialog is about to show.
            int state = surgeHelper.getExploreSurgeStateChangeAndSetCache(data.getExploreStores());
            showSurgeDialog(state);
        }
    }

    /**
     * Shows a feed holding only the address row: the store list is empty and
     * convertExploreContentDataAdapterItems adds no header. The error banner appears over it.
     * Resetting isBrowse lets the next subscribe retry the fetch.
     */
    @Override
    protected void onDataFetchResponseError(Response response) {
        view.hideLoadingIndicator();
        isBrowse = true;
        view.showExploreContent(convertExploreContentDataAdapterItems(foodExploreManager.getUserAddressString(),
                new ArrayList<>(), false));
        view.showExploreContentFetchError();
        BILog.logEventWithName("m_explore_error");
    }

    /**
     * Same fallback as a response error: an address-only feed, the error banner and the same BI
     * event.
     */
    @Override
    protected void onDataFetchNetworkError() {
        view.hideLoadingIndicator();
        isBrowse = true;
        view.showExploreContent(convertExploreContentDataAdapterItems(foodExploreManager.getUserAddressString(),
                new ArrayList<>(), false));
        view.showExploreContentFetchError();
        BILog.logEventWithName("m_explore_error");
    }

    /**
     * The Single that the base presenter subscribes to in super.subscribe; reloadExplore
     * subscribes to the same source directly.
     */
    @Override
    protected Single<FoodExploreContract.Data> getObservableForData() {
        return foodExploreManager.getExploreContentSingle();
    }

    /**
     * Hides the keyboard for every type. Category, item and default results fill the search box
     * and run a store search with the result's text and type. A store result skips searching and
     * opens the store. Unknown types do nothing after the keyboard is hidden.
     */
    public void onAutoCompleteItemClick(ExploreAutoCompleteResult autoCompleteResult) {
        String type = autoCompleteResult.getType();

        view.hideKeyboard();

        switch (type) {
            case "category":
                BILog.logAutocompleteAction(false, "cuisine");
                view.fillSearchView(autoCompleteResult.getText());
                searchWithAutocompleteResult(autoCompleteResult);
                break;
            case "item":
                BILog.logAutocompleteAction(false, "item");
                view.fillSearchView(autoCompleteResult.getText());
                searchWithAutocompleteResult(autoCompleteResult);
                break;
            case "store":
                BILog.logAutocompleteAction(false, "store");
                // Passes -1 in place of the extra SOS delivery fee that store-list clicks take
                // from the store.
                view.goToStore(autoCompleteResult.getId(), -1);
                break;
            case "default":
                BILog.logAutocompleteAction(false, "verbatim");
                view.fillSearchView(autoCompleteResult.getText());
                searchWithAutocompleteResult(autoCompleteResult);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Listener for ExploreStoreItem cells and the store carousel container. It logs a store view
     * with fixed source values, then opens the store with its extra SOS fee.
     */
    public void onStoreClick(final ExploreStoreListItem explore, final int id, final int position) {
        BILog.storeContentViewStore(foodExploreManager.getCurrentUser(), explore, true, id, position, "Delight", "explore_list", "", null);
        view.goToStore(explore.getId(), explore.getExtraSosDeliveryFee());
    }

    public void onAddressRowClick() {
        view.goToAddressSelection();
    }

    /**
     * Called by the view's reload action; it goes through reloadExplore rather than
     * super.subscribe, so it runs even when isBrowse is false.
     */
    @Override
    public void onReloadExploreClick() {
        reloadExplore();
    }

    /**
     * Subscribes to the feed Single directly, not through the base class, so it can time the load.
     * Every outcome goes to the same callbacks as the base fetch, so display logic lives in one
     * place. The disposable joins the shared disposables and is cleared with them.
     */
    private void reloadExplore(){

        foodExploreManager.getExploreContentSingle()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<FoodExploreContract.Data>() {
                    @Override
                    protected void onSuperSuccess(FoodExploreContract.Data data) {
                        // Example: onSubscribe stored 1000 and success arrives at 1350, so a load
                        // time of 350 ms is passed on.
                        long loadTime = System.currentTimeMillis() - startLoadTime;
                        onDataFetched(data, loadTime);
                    }

                    @Override
                    protected void onNetworkError(IOException networkException) {
                        onDataFetchNetworkError();
                    }

                    @Override
                    protected void onResponseError(Response response, String networkError) {
                        onDataFetchResponseError(response);
                    }

                    @Override
                    protected void onComplete() {

                    }

                    // The loading indicator and the timer start here, when the subscription
                    // begins, so the measured time covers the whole request.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        view.showLoadingIndicator(true);
                        startLoadTime = System.currentTimeMillis();
                    }

                });


    }

    /**
     * Sends one autocomplete request per query update. Earlier requests are not cancelled, and
     * each success replaces the shown suggestions. On either failure the query itself is offered
     * as the only suggestion, so the user can still search for it verbatim.
     */
    @Override
    public void onSearchQueryUpdate(final String searchQuery) {
        BILog.logEventWithName("m_autocomplete_query_sent");
        foodExploreManager.getAutoCompleteResultSingle(searchQuery).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui()).subscribe(new SingleNetworkObserver<List<ExploreAutoCompleteResult>>() {
            @Override
            protected void onSuperSuccess(List<ExploreAutoCompleteResult> autoCompleteResults) {
                isBrowse = false;
                // An empty result is logged but still shown, which clears the suggestion list.
                if (autoCompleteResults.isEmpty()) {
                    BILog.logEventWithName("m_auto_complete_zero_results");
                }
                view.showAutoCompleteResult(convertAutoCompleteResultsToAdapterItems(autoCompleteResults));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept in autoCompleteDisposable so closing the search view cancels a pending
                // suggestion request before it can replace the explore view.
                autoCompleteDisposable.add(disposable);
            }

            @Override
            protected void onComplete() {

            }

            @Override
            protected void onNetworkError(IOException networkException) {
                isBrowse = false;
                showDefaultAutoCompleteResult(searchQuery);
            }

            @Override
            protected void onResponseError(Response response, String networkError) {
                isBrowse = false;
                showDefaultAutoCompleteResult(searchQuery);
            }
        });
    }

    /**
     * Search for typed text, fetching matching stores and requestable external stores together.
     * Success builds the list with createSearchWithQueryAdapterItems. Network and response errors
     * show the empty-result view for the query. The indicator shown in onSubscribe is hidden in
     * onComplete.
     */
    @Override
    public void searchWithQuery(final String query) {
        BILog.logAutocompleteAction(true, "verbatim");
        foodExploreManager.getSearchStoreAndExternalStoreSingle(query).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui()).subscribe(new SingleNetworkObserver<FoodExploreContract.StoreSearchData>() {
            // Overrides SingleNetworkObserver's success hook even though it carries no annotation.
            protected void onSuperSuccess(FoodExploreContract.StoreSearchData data) {
                isBrowse = false;
                // Only matching stores are counted in the search log; external stores are not
                // included.
                BILog.logSearch(query, data.getSearchResultStores().size(), "typed");
                view.showSearchResult(createSearchWithQueryAdapterItems(
                        data.getSearchResultStores(),
                        data.getExternalStores(),
                        query));
            }

            @Override
            protected void onComplete() {
                view.hideLoadingIndicator();
            }

            @Override
            protected void onNetworkError(IOException networkException) {
                isBrowse = false;
                view.showSearchResultEmpty(query);
            }

            @Override
            protected void onResponseError(Response response, String networkError) {
                isBrowse = false;
                view.showSearchResultEmpty(query);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
                view.showLoadingIndicator(true);
            }
        });
    }

    /**
     * Adds search items for display including external stores based on experiment.
     *
     * @param stores       store search results.
     * @param externalData external stores that can be requested.
     * @param query        the search query.
     * @return Adapter items
     */
    List<AbstractFlexibleItem> createSearchWithQueryAdapterItems(
            List<SearchStore> stores,
            List<SearchExternalStores.ExternalStore> externalData,
            String query) {
        // Store cells or a no-results row come first, then the optional request-store section, so
        // a search with no store matches can still offer external stores to request.
        List<AbstractFlexibleItem> result = new ArrayList<>();
        // Zero matches log a zero-result event and add a single NoSearchResultsItem that carries
        // the query.
        if (stores.isEmpty()) {
            BILog.logZeroSearchResult(query);
            result.add(new NoSearchResultsItem(query));
        } else {
            // hasClickAction true marks these cells as search results in their BI tracking, unlike
            // the feed and paging cells.
            List<AbstractFlexibleItem> items = getStoreItems(stores, true);
            result.addAll(items);
        }

        // The request-store section appears only when its experiment is on and at least one
        // external store exists: a header, then one RequestStoreItem per external store, with this
        // presenter as click listener.
        if (experimentManager.shouldShowRequestStore() && !externalData.isEmpty()) {
            result.add(new RequestStoreHeaderItem(
                    context.getString(R.string.request_store_title),
                    context.getString(R.string.request_store_description)));

            // The experiment is read once for the whole loop, so every item in one result gets the
            // same tracking setup.
            boolean shouldTrackImpressions = experimentManager.shouldDoExploreImpressionTracking();
            for (int i = 0; i < externalData.size(); i++) {
                final SearchExternalStores.ExternalStore externalStore = externalData.get(i);
                RequestStoreItem requestStoreItem = new RequestStoreItem(externalStore, this);
                if (shouldTrackImpressions) {
                    requestStoreItem.setViewTracker(() -> {
                                // The position is found with indexOf when the tracker fires, e.g.
                                // the third external store logs 2; impressions are tracked only
                                // while the experiment is on.
                                BILog.trackRequestStoreFoodExploreFeed(externalStore.getName(), externalStore.getId(), query, externalData.indexOf(externalStore), false);
                            }
                    );
                }
                // The click tracker is attached whatever the impression experiment says, logging
                // the same fields with the click flag set.
                requestStoreItem.setClickTracker(() -> {
                    BILog.trackRequestStoreFoodExploreFeed(externalStore.getName(), externalStore.getId(), query, externalData.indexOf(externalStore), true);
                });
                result.add(requestStoreItem);
            }
        }

        return result;
    }

    /**
     * Returns to browse mode and cancels pending autocomplete so a late result cannot overwrite
     * the restored explore view.
     */
    @Override
    public void onCloseSearchView() {
        isBrowse = true;
        autoCompleteDisposable.clear();
        view.showExploreView();
    }

    /**
     * Shows an empty suggestion list so suggestions from a previous search session are not
     * displayed when the view reopens.
     */
    @Override
    public void onOpenSearchView() {
        BILog.logSearchViewOpen(0);
        view.showAutoCompleteResult(new ArrayList<>());
    }

    /**
     * Listener for the "see all" action on store list and store carousel headers; it forwards the
     * template id, title and description to the merchant list screen.
     */
    public void onStoreTemplateSeeAllClick(String templateId, String title, String description) {
        view.goToExperimentalMerchantList(templateId, title, description);
    }

    /**
     * loads the next page of stores
     */
    @Override
    public void loadNextPage() {
        // Appends the next page as feed store cells, without click-action tracking. It uses a
        // plain SingleObserver, so errors are swallowed and the list stays as it was. Cell
        // positions restart at 0 for each page because getStoreItems indexes within the list it
        // receives.
        foodExploreManager.getNextPage()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<List<SearchStore>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<SearchStore> searchStores) {
                        view.showMoreRestaurants(getStoreItems(searchStores, false));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Shows at most one announcement: the first in server order that the manager accepts, after
     * which the loop breaks. An empty list or any failure shows nothing.
     */
    void fetchConsumerAnnouncement() {
        foodExploreManager.getConsumerAnnouncementsSingle()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<List<ConsumerAnnouncement>>() {
                    @Override
                    protected void onSuperSuccess(List<ConsumerAnnouncement> consumerAnnouncements) {
                        for (ConsumerAnnouncement consumerAnnouncement : consumerAnnouncements) {
                            if (foodExploreManager.shouldShowAnnouncement(consumerAnnouncement, true)) {
                                view.showConsumerAnnouncement(consumerAnnouncement.getTitle(), consumerAnnouncement.getBody(), consumerAnnouncement.getImageUrl());
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    protected void onNetworkError(IOException networkException) {

                    }

                    @Override
                    protected void onResponseError(Response response, String networkError) {

                    }

                });
    }

    /**
     * Searches stores with the text and type of the clicked autocomplete result.
     */
    private void searchWithAutocompleteResult(final ExploreAutoCompleteResult autoCompleteResult) {
        // Searches with the clicked suggestion's text and type. An empty result shows the empty
        // view for that text; otherwise results become store cells with no address row (null
        // address) and search tracking.
        foodExploreManager.getSearchStoreSingle(autoCompleteResult.getText(), false, autoCompleteResult.getType(), true)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<List<SearchStore>>() {

                    @Override
                    protected void onSuperSuccess(final List<SearchStore> searchStores) {
                        if (searchStores.isEmpty()) {
                            view.showSearchResultEmpty(autoCompleteResult.getText());
                        } else {
                            List<AbstractFlexibleItem> stores = convertExploreContentDataAdapterItems(null, searchStores, true);
                            view.showSearchResult(stores);
                        }
                    }

                    // Here isBrowse is cleared in onComplete, together with hiding the indicator,
                    // not in the success or error callbacks.
                    @Override
                    protected void onComplete() {
                        isBrowse = false;
                        view.hideLoadingIndicator();
                    }

                    @Override
                    protected void onNetworkError(IOException networkException) {
                        view.showSearchResultEmpty(autoCompleteResult.getText());
                    }

                    @Override
                    protected void onResponseError(Response response, String networkError) {
                        view.showSearchResultEmpty(autoCompleteResult.getText());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        view.showLoadingIndicator(true);
                    }
                });
    }

    /**
     * Optional address row followed by store cells, with no section header. The fetch-error
     * callbacks use it with an empty list to show just the address, and autocomplete search uses
     * it with a null address to show just the stores.
     */
    List<AbstractFlexibleItem> convertExploreContentDataAdapterItems(String addressLine, List<SearchStore> stores, boolean fromSearch) {
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();

        // TextUtils.isEmpty treats null and "" alike, so both skip the address row.
        if (!TextUtils.isEmpty(addressLine)) {
            adapterItems.add(getAddressItem(addressLine));
        }

        adapterItems.addAll(getStoreItems(stores, fromSearch));

        return adapterItems;
    }

    /**
     * Builds the full feed in a fixed order: address, subscription ad, reorder carousel, template
     * sections in server order, then the "all restaurants" header and every store cell. Null
     * template, cart or plan inputs just drop their sections.
     */
    List<AbstractFlexibleItem> getExploreAdapterItems(String addressLine, List<TemplateItem> templateItems, List<SearchStore> stores, List<ReorderLiteStoreOrderCart> orderCarts, LiteSubscriptionPlan subscriptionPlan) {
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();

        if (!TextUtils.isEmpty(addressLine)) {
            adapterItems.add(getAddressItem(addressLine));
        }

        if (subscriptionPlan != null) {
            adapterItems.add(getSubscriptionAdItem(subscriptionPlan));
        }

        // The reorder section needs at least two carts: one cart shows no header and no carousel,
        // two or more show the "order again" header, whose action opens the orders tab, and the
        // carousel.
        if (orderCarts != null && orderCarts.size() >= 2) {
            ExploreHeaderItem recentOrdersHeader = new ExploreHeaderItem.Builder(context.getString(R.string.order_again))
                    .listener((String title, String categoryId, String description) -> {
                        onReorderCarouselSeeAll();
                    })
                    .build();
            adapterItems.add(recentOrdersHeader);
            ReorderCarouselContainerItem recentOrdersCarousel = new ReorderCarouselContainerItem(RECENT_ORDERS_CONTAINER_ID,
                    getReorderableCartsItems(orderCarts));
            adapterItems.add(recentOrdersCarousel);
        }

        if (templateItems != null && !templateItems.isEmpty()) {
            for (int index = 0; index < templateItems.size(); ++index) {
                TemplateItem item = templateItems.get(index);

                // Templates whose name is not in VALID_TEMPLATE_NAMES, or whose data is null, are
                // skipped before the switch. A valid name that the switch does not handle also
                // falls through to the default branch and adds nothing.
                if (!TemplateItem.VALID_TEMPLATE_NAMES.contains(item.getTemplate())
                        || item.getData() == null) {
                    continue;
                }

                switch (item.getTemplate()) { // based on template name to handle different ui treatment
                    case "store_list_category":
                        // Each cast assumes the data type matches the template name; a mismatch
                        // throws ClassCastException while the feed is being built.
                        adapterItems.addAll(parseStoreListTemplateToAdapterItems((StoresTemplateData) item.getData()));
                        break;

                    case "item_carousel":
                        adapterItems.addAll(parseItemsCarouselToAdapterItems((ItemsTemplateData) item.getData()));
                        break;

                    case "cuisine_category_carousel":
                        // index is the template's position in the full template list, skipped
                        // templates included, and is what the cuisine header logs as carousel
                        // position.
                        adapterItems.addAll(parseCuisinesCarouselToAdapterItems((CuisinesTemplateData) item.getData(), index));
                        break;

                    case "store_carousel":
                        adapterItems.addAll(parseStoreCarouselTemplateToAdapterItems((StoresTemplateData) item.getData()));
                        break;

                    default:
                        break;
                }
            }
        }

        // The "all restaurants" header uses category id "0" and is always added, even when the
        // store list is empty.
        ExploreHeaderItem header = new ExploreHeaderItem(context.getString(R.string.all_restaurants), "0");
        adapterItems.add(header);

        // hasClickAction false tags these as feed cells in tracking, unlike search results.
        adapterItems.addAll(getStoreItems(stores, false));

        return adapterItems;
    }


    /**
     * Wraps each store in an ExploreType2AdapterItem with its position in this list. The
     * impression experiment is read once and applies to every cell.
     */
    private List<AbstractFlexibleItem> getStoreItems(List<SearchStore> stores, boolean hasClickAction) {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        int size = stores.size();
        boolean shouldTrackImpressions = experimentManager.shouldDoExploreImpressionTracking();
        for (int index = 0; index < size; index++) {
            ExploreType2AdapterItem exploreItem = createExploreType2AdapterItemFromStore(stores.get(index), index, hasClickAction, shouldTrackImpressions);
            result.add(exploreItem);
        }
        return result;
    }

    /**
     * Impression tracking is attached only when enabled. Two click paths exist: the carousel-item
     * listener logs and navigates in one callback, while the main cell click uses a separate click
     * tracker and click listener that log the same event and open the store with its extra SOS
     * fee.
     */
    private ExploreType2AdapterItem createExploreType2AdapterItemFromStore(SearchStore store, int index, boolean hasClickAction, boolean shouldTrackImpressions) {
        ExploreType2AdapterItem result = new ExploreType2AdapterItem(store.getExploreListType2ViewDataSource());

        if (shouldTrackImpressions) {
            result.setViewTracker(() -> {
                        BILog.trackSearchStoreFoodExploreFeed(store, index, hasClickAction, false);
                    }
            );
        }

        result.setCarouselItemClickListener((title, badgeText) -> {
            BILog.trackSearchStoreFoodExploreFeed(store, index, hasClickAction, true);
            view.goToStore(store.getId(), store.getExtraSosDeliveryFee());
        });

        result.setClickTracker(() -> BILog.trackSearchStoreFoodExploreFeed(store, index, hasClickAction, true));

        result.setClickListener(() -> {
            view.goToStore(store.getId(), store.getExtraSosDeliveryFee());
        });

        return result;
    }

    /**
     * Uses the cover-image variant, with callout text from the store, when the store has a header
     * image URL; otherwise it builds the plain cell. The list impression tracker is attached only
     * when hasHeader is true, and clicks go to onStoreClick.
     */
    private ExploreStoreItem createExploreStoreItemFromStore(SearchStore store, int index, int count, boolean hasHeader) {
        ExploreStoreItem storeItem;
        if (!TextUtils.isEmpty(store.getHeaderImageUrl())) {
            storeItem = new ExploreStoreItemWithCoverImg(store, count, index);
            String calloutDisplayString = store.getCalloutDisplay(context);
            ((ExploreStoreItemWithCoverImg) storeItem).setCalloutText(calloutDisplayString);
        } else {
            storeItem = new ExploreStoreItem(store, count, index);
        }
        if (hasHeader) {
            storeItem.setImpressionTracker(new ExploreListImpressionTracker(store, index));
        }
        storeItem.setListener(this::onStoreClick);
        return storeItem;
    }

    /**
     * An empty store list yields nothing, not even a header. Otherwise it adds a header with a
     * "see all" action and, depending on the type-1 cell experiment, either one container of logo
     * cells or one list cell per store. Both header trackers here are ExploreCarouselTracker with
     * LIST_TRACKING.
     */
    List<AbstractFlexibleItem> parseStoreListTemplateToAdapterItems(StoresTemplateData storesTemplate) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        // if no stores, do not create header
        if (storesTemplate.getStores().isEmpty()) {
            return items;
        }

        String title = storesTemplate.getTitle();
        String id = storesTemplate.getId();
        String description = storesTemplate.getDescription();

        items.add(new ExploreHeaderItem.Builder(title)
                .categoryId(id)
                .description(description)
                .action(context.getString(R.string.see_all))
                .listener(this::onStoreTemplateSeeAllClick)
                .viewTracker(new ExploreCarouselTracker(id, LIST_TRACKING))
                .actionClickTracker(new ExploreCarouselTracker(id, LIST_TRACKING))
                .build());

        if (experimentManager.shouldShowExploreType1Cell()) {
            items.add(new ExploreT1StoresContainerItem(storesTemplate.getId(), getT1StoreWithLogoItems(storesTemplate, storesTemplate.getStores())));
        } else {
            items.addAll(getStoreItemsInCuratedCategory(id, storesTemplate.getStores()));
        }
        return items;
    }

    /**
     * Same empty rule and header as the store list template, but with CAROUSEL_TRACKING and a
     * dedicated see-all click tracker. The body is either a type-1 container of item-image cells
     * or a StoreCarouselContainerItem whose store clicks go to onStoreClick.
     */
    List<AbstractFlexibleItem> parseStoreCarouselTemplateToAdapterItems(StoresTemplateData storesTemplate) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        // if no stores, do not create header
        if (storesTemplate.getStores().isEmpty()) {
            return items;
        }

        String title = storesTemplate.getTitle();
        String id = storesTemplate.getId();
        String description = storesTemplate.getDescription();

        items.add(new ExploreHeaderItem.Builder(title)
                .categoryId(id)
                .description(description)
                .viewTracker(new ExploreCarouselTracker(id, CAROUSEL_TRACKING))
                .action(context.getString(R.string.see_all))
                .listener(this::onStoreTemplateSeeAllClick)
                .actionClickTracker(new ExploreCarouselSeeAllClickTracker(id, CAROUSEL_TRACKING))
                .build());


        if (experimentManager.shouldShowExploreType1Cell()) {
            items.add(new ExploreT1StoresContainerItem(storesTemplate.getId(), getT1StoreWithItemImageItems(storesTemplate, storesTemplate.getStores())));
        } else {
            items.add(new StoreCarouselContainerItem(storesTemplate.getId(), storesTemplate.getStores(), this::onStoreClick));
        }

        return items;
    }

    /**
     * An empty item list adds nothing. The header has no category id or action, and its view
     * tracker gets a null id. The carousel container is keyed by the template title, and each
     * popular item in it calls back to onExplorePopularItemClick.
     */
    List<AbstractFlexibleItem> parseItemsCarouselToAdapterItems(ItemsTemplateData itemsTemplate) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        if (itemsTemplate.getItems().isEmpty()) {
            return items;
        }

        String title = itemsTemplate.getTitle();
        items.add(new ExploreHeaderItem.Builder(title).viewTracker(new ExploreCarouselTracker(null, CAROUSEL_TRACKING)).build());

        ItemCarouselContainerItem itemCarouselContainerItem = new ItemCarouselContainerItem(
                title,
                getPopularItems(itemsTemplate.getItems(), title));

        items.add(itemCarouselContainerItem);
        return items;
    }

    /**
     * An empty category list adds nothing. The header's view tracker logs the fixed cuisine
     * carousel id with the template's position, so two cuisine templates are told apart only by
     * that index.
     */
    List<AbstractFlexibleItem> parseCuisinesCarouselToAdapterItems(CuisinesTemplateData cuisinesTemplate, int index) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        if (cuisinesTemplate.getCategories().isEmpty()) {
            return items;
        }

        String title = cuisinesTemplate.getTitle();
        items.add(new ExploreHeaderItem.Builder(title).viewTracker(() ->
                        BILog.logCarouselViewWithPosition(CUISINE_CAROUSEL_CONTAINER_ID, CAROUSEL_TRACKING, index)).
                        build());

        CuisineCarouselContainerItem cuisineCarouselContainerItem = new CuisineCarouselContainerItem(
                title,
                getCuisineItems(cuisinesTemplate.getCategories(), title));

        items.add(cuisineCarouselContainerItem);
        return items;
    }

    /**
     * Each cell opens its store with the extra SOS fee. Its click tracker logs the store's
     * position, found by indexOf in the template's own store list, with the two boolean flags the
     * reverse of those in the logo variant below.
     */
    List<AbstractFlexibleItem> getT1StoreWithItemImageItems(StoresTemplateData storesTemplateData,
                                                            List<StoresTemplateData.Store> stores) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (StoresTemplateData.Store store : stores) {
            ExploreT1StoreWithItemImageItem itemImageItem = new ExploreT1StoreWithItemImageItem(
                    store.getExploreT1StoreWithItemImgCardViewDataSourceImp());
            itemImageItem.setClickListener(() ->
                    view.goToStore(store.getId(), store.getExtraSosDeliveryFee()));
            itemImageItem.setClickTracker(() -> {
                BILog.logExploreCarouseStoreClick(context, store, storesTemplateData,
                        storesTemplateData.getStores().indexOf(store), false, true);
            });
            items.add(itemImageItem);
        }
        return items;
    }

    /**
     * Same as the item-image builder but with logo cells and the boolean flags (true, false) in
     * the click log.
     */
    List<AbstractFlexibleItem> getT1StoreWithLogoItems(StoresTemplateData storesTemplateData,
                                                       List<StoresTemplateData.Store> stores) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (StoresTemplateData.Store store : stores) {
            ExploreT1StoreWithLogoImageItem itemLogoItem = new ExploreT1StoreWithLogoImageItem(
                    store.getExploreT1StoreWithLogoCardViewDataSourceImp());
            itemLogoItem.setClickListener(() ->
                    view.goToStore(store.getId(), store.getExtraSosDeliveryFee()));
            itemLogoItem.setClickTracker(() -> {
                BILog.logExploreCarouseStoreClick(context, store, storesTemplateData,
                        storesTemplateData.getStores().indexOf(store), true, false);
            });
            items.add(itemLogoItem);
        }
        return items;
    }

    /**
     * Each cuisine cell gets two view trackers: its own impression tracker, and an end tracker
     * that receives the cell index and the total count, e.g. index 4 and size 5 for the last of
     * five cuisines. It also gets a click tracker and this presenter as its click listener.
     */
    private List<AbstractFlexibleItem> getCuisineItems(List<CuisinesTemplateData.Cuisine> data, String title) {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            CuisinesTemplateData.Cuisine cuisine = data.get(index);
            ExploreCuisineItem exploreCuisineItem = new ExploreCuisineItem(cuisine, title, this);

            exploreCuisineItem.addViewTracker(
                    new ExploreCuisineItemTracker(cuisine.getId(), cuisine.getFriendlyName(), title, index));
            exploreCuisineItem.setClickTracker(
                    new ExploreCuisineItemClickTracker(cuisine.getId(), cuisine.getFriendlyName(), title, index));
            exploreCuisineItem.addViewTracker(new ExploreCarouselStoreEndTracker(title, LIST_TRACKING, index, data.size()));
            result.add(exploreCuisineItem);
        }

        return result;
    }

    /**
     * Same tracker layout as the cuisine cells, keyed by item id, store id and price. The end
     * tracker gets LIST_TRACKING even though these cells sit in a carousel.
     */
    private List<AbstractFlexibleItem> getPopularItems(List<ItemsTemplateData.Item> data, String title) {
        List<AbstractFlexibleItem> result = new ArrayList<>();

        for (int index = 0; index < data.size(); index++) {
            ItemsTemplateData.Item item = data.get(index);
            ExplorePopularItem exploreItem = new ExplorePopularItem(item, title, this);

            exploreItem.addViewTracker(
                    new ExplorePopularItemTracker(item.getItemId(), item.getStoreId(), item.getPrice(), title));
            exploreItem.setClickTracker(
                    new ExplorePopularItemClickTracker(item.getItemId(), item.getStoreId(), item.getPrice(), title));
            exploreItem.addViewTracker(new ExploreCarouselStoreEndTracker(title, LIST_TRACKING, index, data.size()));

            result.add(exploreItem);
        }

        return result;
    }

    /**
     * One list cell per curated store. The trackers receive the store id as a string and the cell
     * index, and the end tracker also gets the list size. Clicks go to onStoreClick.
     */
    private List<AbstractFlexibleItem> getStoreItemsInCuratedCategory(String
                                                                              categoryTemplateId, List<StoresTemplateData.Store> data) {
        List<AbstractFlexibleItem> result = new ArrayList<>();

        for (int index = 0; index < data.size(); index++) {
            ExploreStoreItem exploreItem = new ExploreStoreItem(data.get(index), data.size(), index);

            exploreItem.addViewTracker(
                    new ExploreCarouselStoreTracker(categoryTemplateId, String.valueOf(data.get(index).getId()), LIST_TRACKING, index));
            exploreItem.addViewTracker(new ExploreCarouselStoreEndTracker(categoryTemplateId, LIST_TRACKING, index, data.size()));
            exploreItem.setClickTracker(
                    new ExploreCarouselStoreClickTracker(categoryTemplateId, String.valueOf(data.get(index).getId()), index));
            exploreItem.setListener(this::onStoreClick);

            result.add(exploreItem);
        }

        return result;
    }

    /**
     * The address row's click opens address selection through onAddressRowClick.
     */
    private ExploreAddressItem getAddressItem(final String addressLine) {
        ExploreAddressItem addressItem = new ExploreAddressItem(addressLine);
        addressItem.setListener(this::onAddressRowClick);
        return addressItem;
    }

    /**
     * Clicking the banner opens enrollment for this plan's id; clicks and impressions are logged
     * through BILog method references.
     */
    ExploreAvailableSubscriptionAdItem getSubscriptionAdItem(LiteSubscriptionPlan subscriptionPlan) {
        ExploreAvailableSubscriptionAdItem exploreAvailableSubscriptionAdItem = new ExploreAvailableSubscriptionAdItem(subscriptionPlan);
        exploreAvailableSubscriptionAdItem.setClickListener(() -> {
            view.goToSubscriptionEnrollment(subscriptionPlan.getId());
        });
        exploreAvailableSubscriptionAdItem.setClickTracker(BILog::logSubscriptionBannerClick);
        exploreAvailableSubscriptionAdItem.setImpressionTracker(BILog::logSubscriptionBannerView);
        return exploreAvailableSubscriptionAdItem;
    }

    /**
     * Maps each result to the cell class for its type and wires clicks back to
     * onAutoCompleteItemClick. Results with any other type are dropped, so the output can be
     * shorter, e.g. types [category, store, "x"] give two cells.
     */
    List<ExploreAutoCompleteItem> convertAutoCompleteResultsToAdapterItems
            (List<ExploreAutoCompleteResult> autoCompleteResults) {
        List<ExploreAutoCompleteItem> result = new ArrayList<>();

        for (ExploreAutoCompleteResult autoCompleteResult : autoCompleteResults) {

            ExploreAutoCompleteItem item = null;
            switch (autoCompleteResult.getType()) {
                case "category":
                    item = new ExploreAutoCompleteCategoryItem(autoCompleteResult);
                    break;
                case "item":
                    item = new ExploreAutoCompleteItemItem(autoCompleteResult);
                    break;
                case "store":
                    item = new ExploreAutoCompleteStoreItem(autoCompleteResult);
                    break;
                case "default":
                    item = new ExploreAutoCompleteDefaultItem(autoCompleteResult);
                    break;
                default:
                    break;
            }

            if (item != null) {
                item.setListener(this::onAutoCompleteItemClick);
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Wraps the raw query in a result and runs it through the same conversion, so the suggestion
     * list holds at most that one entry.
     */
    private void showDefaultAutoCompleteResult(String searchQuery) {
        isBrowse = false;
        ExploreAutoCompleteResult defaultResult = new ExploreAutoCompleteResult(searchQuery);
        List<ExploreAutoCompleteResult> results = new ArrayList<>();
        results.add(defaultResult);
        view.showAutoCompleteResult(convertAutoCompleteResultsToAdapterItems(results));
    }

    @Override
    public void onExplorePopularItemClick(ExplorePopularItem.ItemDataSource itemDataSource, String title) {
        Single.zip(
                foodExploreManager.getRestaurantItem(itemDataSource.getStoreId(), itemDataSource.getItemId()),
                foodExploreManager.getStoreDetail(itemDataSource.getStoreId()),
                (item, store) -> AddItemActivity.createIntent(
                        context, store.getId(), store.getBusinessName(), item, itemDataSource.getMenuId(),
                        store.getSpecialInstructionMaxLength(), store.getBusinessVerticalName(), title))
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        view.goToAddItem(intent);
                        view.hideLoadingIndicator();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showGenericErrorMessage(RetrofitUtils.extractErrorMessage(context, e));
                        view.hideLoadingIndicator();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showLoadingIndicator(false);
                    }
                });
    }

    /**
     * Reached from each reorder carousel cell with that cart's id.
     */
    public void showReorderOverlay(String storeOrderCartId) {
        view.showReorderOverlay(storeOrderCartId);
    }

    private void onReorderCarouselSeeAll() {
        view.goToOrdersTab();
    }

    @Override
    public void onExploreCuisineItemClick(ExploreCuisineItem.CuisineDataSource cuisineDataSource, String title) {
        view.goToMerchantListWithCuisine(cuisineDataSource.getFriendlyName());
    }

    @SuppressLint("SwitchIntDef")
    private void showSurgeDialog(int state) {
        String description = "";
        switch (state) {
            case 1:
                description = context.getString(R.string.surge_all_description);
                break;
            case -2:
                description = context.getString(R.string.surge_none_description);
                break;
        }

        String title = context.getString(R.string.surge_title);
        view.showExploreSurgeDialog(title, description);
    }

    /**
     * One reorder cell per cart, in server order; tapping a cell shows the reorder overlay for
     * that cart's id.
     */
    private List<AbstractFlexibleItem> getReorderableCartsItems(List<ReorderLiteStoreOrderCart> carts) {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        for (int i = 0; i < carts.size(); i++) {
            final ReorderLiteStoreOrderCart cart = carts.get(i);
            ExploreReorderItem item = new ExploreReorderItem(cart, () -> {
                showReorderOverlay(cart.getStoreOrderCartId());
            });
            // Copies the loop counter into a final local because the tracker lambda can only
            // capture effectively final variables, and i changes on each pass.
            final int index = i;
            item.setClickTracker(() -> BILog.logExploreReorderCarouselItemClick(cart, index));
            result.add(item);
        }
        return result;
    }

    @Override
    public void onRequestStoreItemClick(RequestStoreItem viewModel) {
        // do nothing while the request is submitting (1) or once it was submitted (2)
        if (viewModel.storeRequestedState == 1
                || viewModel.storeRequestedState == 2) {
            return;
        }

        // The request sends only the external store's id.
        foodExploreManager.requestStore(viewModel.getExternalStore().getId()).subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                viewModel.storeRequestedState = 1;
                view.showLoadingIndicator(false);
            }

            @Override
            public void onComplete() {
                view.hideLoadingIndicator();
                view.showSimpleAlertDialog(
                        context.getString(R.string.request_submitted),
                        context.getString(R.string.request_submitted_message));

                viewModel.storeRequestedState = 2;
                view.updateRequestStoreItem(viewModel);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoadingIndicator();
                view.showGenericErrorMessage(RetrofitUtils.extractErrorMessage(context, e));

                viewModel.storeRequestedState = 2;
                view.updateRequestStoreItem(viewModel);
            }
        });
    }
}
