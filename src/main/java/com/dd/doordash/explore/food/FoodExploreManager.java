/*
 * Gathers the data for the food explore screen and its search: store pages, template items,
 * reorderable carts, subscription plans, announcements, autocomplete results and external stores,
 * returned as RxJava Singles or a Completable. Most location-based calls first derive coordinates
 * from the current user's default address through getUserDefaultAddressLatLng. When there is no
 * user or address, they return an empty result without making a network request.
 * getExploreContentSingle zips four such sources into one FoodExploreContract.Data. Its optional
 * sources are gated by ExperimentManager flags and turn errors into empty lists, so they cannot
 * fail the combined result. The collaborators are injected once in the constructor and are the
 * only state held.
 */
package com.dd.doordash.explore.food;

import com.dd.doordash.base.models.ConsumerAnnouncement;
import com.dd.doordash.base.models.ExploreAutoCompleteResult;
import com.dd.doordash.base.models.ExploreTemplate.TemplateItem;
import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.ReorderLiteStoreOrderCart;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.AnnouncementRepository;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.network.utils.NetworkException;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FoodExploreManager {
    private StoreRepository storeRepository;
    private AnnouncementRepository announcementRepository;
    private SubscriptionRepository subscriptionRepository;
    private ConsumerApi.ExploreAutoCompleteApi autoCompleteApi;
    private ConsumerApi.ExternalStoresApi externalStoresApi;
    private UserManager userManager;
    private DistrictRepository districtRepository;
    private OrderCartRepository orderCartRepository;
    private ConsumerApi.TemplateItemApi templateItemApi;
    private ConsumerApi.RestaurantItemApi restaurantItemApi;
    private ConsumerApi.StoreApi storeApi;
    private ExperimentManager experimentManager;
    private ConsumerApi.OrderCartApi orderCartApi;

    /**
     * Parameter keys shared by the request maps built below; the first five are package-visible
     * and the rest are private to this class.
     */
    static final String QUERY_KEY = "query";
    static final String LATITUDE_KEY = "lat";
    static final String LONGITUDE_KEY = "lng";
    static final String REQUESTED_STORE_KEY = "requested_store";
    static final String REQUESTED_STORE_TYPE_KEY = "requested_store_type";
    private static final String CONSUMER_ID_KEY = "consumer_id";
    private static final String SHOW_NESTED = "show_nested";
    private static final String INCLUDE_CLOSED_STORES_KEY = "include_closed_stores";
    /**
     * Page size that getNextPage always sends, but that getFirstPage sends only when the
     * pagination experiment is on.
     */
    private static final int PAGE_SIZE = 50;

    @Inject
    public FoodExploreManager(StoreRepository storeRepository,
                              AnnouncementRepository announcementRepository,
                              SubscriptionRepository subscriptionRepository,
                              ConsumerApi.ExploreAutoCompleteApi autoCompleteApi,
                              ConsumerApi.ExternalStoresApi externalStoresApi,
                              UserManager userManager,
                              DistrictRepository districtRepository,
                              OrderCartRepository orderCartRepository,
                              ConsumerApi.TemplateItemApi templateItemApi,
                              ConsumerApi.RestaurantItemApi restaurantItemApi,
                              ConsumerApi.StoreApi storeApi,
                              ExperimentManager experimentManager,
                              ConsumerApi.OrderCartApi orderCartApi) {
        this.storeRepository = storeRepository;
        this.announcementRepository = announcementRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.autoCompleteApi = autoCompleteApi;
        this.externalStoresApi = externalStoresApi;
        this.userManager = userManager;
        this.districtRepository = districtRepository;
        this.orderCartRepository = orderCartRepository;
        this.templateItemApi = templateItemApi;
        this.storeApi = storeApi;
        this.restaurantItemApi = restaurantItemApi;
        this.experimentManager = experimentManager;
        this.orderCartApi = orderCartApi;
    }

    public Single<List<ConsumerAnnouncement>> getConsumerAnnouncementsSingle() {
        return announcementRepository.getConsumerAnnouncement();
    }

    /**
     * Returns true when the announcement is not show-once, or is show-once but its id was never
     * recorded, and only then records the id if markAsShown is set. For a show-once announcement,
     * a first call with markAsShown true returns true and records it, and a second call returns
     * false. Calls with markAsShown false keep returning true.
     */
    public boolean shouldShowAnnouncement(ConsumerAnnouncement announcement, boolean markAsShown) {
        if(!announcement.isShowOnce() || !announcementRepository.wasShownBefore(announcement.getId())) {
            if(markAsShown) {
                announcementRepository.setShownOnce(announcement.getId());
            }
            return true;
        }

        return false;
    }

    /**
     * Resolves to an empty list when there is no current user or default address. Otherwise it
     * requests template items with the coordinates, consumer id and nested flag from
     * createTemplateRequestParams.
     */
    private Single<List<TemplateItem>> getTemplateItemsSingle() {
        User user = userManager.getCurrentUser();
        LatLng latLng = getUserDefaultAddressLatLng();
        if (user == null || latLng == null) {
            return Single.just(new ArrayList<>());
        }

        return templateItemApi.getTemplateItems(createTemplateRequestParams(user.id, latLng));
    }

    private Single<List<ReorderLiteStoreOrderCart>> getReorderableOrderCarts() {
        // Carts are fetched only when the reorder carousel experiment is on. A failed request
        // becomes an empty list, so this source cannot fail the zip in getExploreContentSingle.
        if (experimentManager.shouldShowReorderCarousel()) {
            Map<String, Object> params = ReorderLiteStoreOrderCart.API_PARAMS;
            // The put goes into the map referenced by ReorderLiteStoreOrderCart.API_PARAMS,
            // because no copy is taken here.
            params.put("can_preorder", true);
            return orderCartApi.getReorderableOrderCarts(params)
                    .onErrorReturnItem(new ArrayList<>());
        }

        return Single.just(new ArrayList<>());
    }

    private Single<List<LiteSubscriptionPlan>> getAvailableSubscriptions() {
        // Plans are fetched only under the enrollment experiment, and errors fall back to an empty
        // list as with the reorder carts.
        if (experimentManager.shouldShowSubscriptionEnrollment()) {
            return subscriptionRepository.getAvailableSubscriptionsPlans()
                    .onErrorReturnItem(new ArrayList<>());
        }

        return Single.just(new ArrayList<>());
    }

    /**
     * Empty when there is no current user or default address. With pagination on, the first page
     * is limited to PAGE_SIZE stores; otherwise the repository's unsized fetch is used.
     */
    public Single<List<SearchStore>> getFirstPage() {
        User user = userManager.getCurrentUser();
        LatLng latLng = getUserDefaultAddressLatLng();
        if (user == null || latLng == null) {
            return Single.just(new ArrayList<>());
        }
        if (experimentManager.shouldPaginateExplore()) {
            return storeRepository.fetchFirstPage(latLng, PAGE_SIZE);
        } else {
            return storeRepository.fetchFirstPage(latLng);
        }
    }

    /**
     * Fetches the following page with the same default-address coordinates, and is empty when
     * there is no current user or address.
     */
    public Single<List<SearchStore>> getNextPage() {
        User user = userManager.getCurrentUser();
        LatLng latLng = getUserDefaultAddressLatLng();
        if (user == null || latLng == null) {
            return Single.just(new ArrayList<>());
        }

        return storeRepository.fetchNextPage(latLng, PAGE_SIZE);
    }

    /**
     * The zip emits only when all four sources succeed. An error from getFirstPage or
     * getTemplateItemsSingle therefore fails the whole result, while reorder carts and
     * subscriptions already fall back to empty lists.
     */
    public Single<FoodExploreContract.Data> getExploreContentSingle() {

        LatLng latLng = getUserDefaultAddressLatLng();

        // Without an address, an empty Data is returned and none of the four requests is made.
        if (latLng != null) {
            return Single
                    .zip(getFirstPage(),
                            getTemplateItemsSingle(),
                            getReorderableOrderCarts(),
                            getAvailableSubscriptions(),
                            (searchResponse, templateItems, reOrders, subscriptions) -> {

                                FoodExploreContract.Data data = new FoodExploreContract.Data();
                                data.setStores(searchResponse);
                                data.setTemplateItems(templateItems);
                                data.setReorderStoreOrderCarts(reOrders);

                                // Only the first plan is kept, and an empty list leaves the plan
                                // unset; for plans [A, B], Data holds A.
                                if (!subscriptions.isEmpty()) {
                                    data.setLiteSubscriptionPlan(subscriptions.get(0));
                                }
                                return data;
                            }
                    );
        }

        return Single.just(new FoodExploreContract.Data());
    }

    /**
     * Zips the internal store search with the external store lookup for the same query and
     * coordinates; an error in either fails the combined result. The internal search is a typed
     * search: not a browse, no autocomplete type and not an autocomplete pick.
     */
    public Single<FoodExploreContract.StoreSearchData> getSearchStoreAndExternalStoreSingle(String query) {
        LatLng latLng = getUserDefaultAddressLatLng();
        FoodExploreContract.StoreSearchData storeSearchData = new FoodExploreContract.StoreSearchData();
        // Without an address, the empty StoreSearchData is returned and neither request is made.
        if (latLng != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(QUERY_KEY, query);
            // Coordinates are sent as strings, so a latitude of 37.77 becomes "37.77".
            params.put(LATITUDE_KEY, String.valueOf(latLng.latitude));
            params.put(LONGITUDE_KEY, String.valueOf(latLng.longitude));
            return Single.zip(
                    getSearchStoreSingle(query, false, null, false),
                    externalStoresApi.getExternalStores(params),

                    (searchStoreResponse, externalStoresResponse) -> {
                        storeSearchData.setSearchResultStores(searchStoreResponse);
                        // Only the list inside the external stores response is kept on the result.
                        storeSearchData.setExternalStores(externalStoresResponse.getExternalStores());
                        return storeSearchData;
                    }
            );
        } else {
            return Single.just(storeSearchData);
        }
    }

    /**
     * Passes the search flags straight to StoreRepository with the default-address coordinates,
     * and returns an empty list when no address is set.
     */
    public Single<List<SearchStore>> getSearchStoreSingle(String query,
                                                          boolean isBrowse,
                                                          String autocompleteType,
                                                          boolean autocomplete) {
        LatLng latLng = getUserDefaultAddressLatLng();
        if (latLng != null) {
            return storeRepository.searchStores(latLng, query, isBrowse, autocompleteType, autocomplete);
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    public Single<List<ExploreAutoCompleteResult>> getAutoCompleteResultSingle(final String query) {
        LatLng latLng = getUserDefaultAddressLatLng();

        if (latLng != null) {
            // Builds the same query and coordinate map as the external store lookup, and adds
            // include_closed_stores only under its experiment.
            Map<String, Object> params = new HashMap<>();
            params.put(QUERY_KEY, query);
            params.put(LATITUDE_KEY, String.valueOf(latLng.latitude));
            params.put(LONGITUDE_KEY, String.valueOf(latLng.longitude));

            if(experimentManager.shouldAutocompleteIncludeClosedStores()) {
                params.put(INCLUDE_CLOSED_STORES_KEY, true);
            }

            return autoCompleteApi.getAutoCompleteResult(params)
                    .flatMap(response -> {
                        // An unsuccessful HTTP response becomes a NetworkException error, while a
                        // successful one passes its body on. With three server results, the
                        // emitted list has four entries, and the typed query is the last.
                        if (response.isSuccessful()) {
                            return Single.just(response.body());
                        } else {
                            return Single.error(new NetworkException(response, ExploreAutoCompleteResult.class));
                        }
                    }).map(explores -> {
                        // Always append the raw typed query as a selectable result
                        ExploreAutoCompleteResult rawQueryExplore = new ExploreAutoCompleteResult(query);
                        explores.add(rawQueryExplore);
                        return explores;
                    });
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * Returns the default address's short name, or an empty string when there is no user or
     * address.
     */
    public String getUserAddressString() {
        User user = getCurrentUser();
        if (user != null && user.default_address != null) {
            return user.default_address.getShortname();
        }

        return "";
    }

    public User getCurrentUser() {
        return userManager.getCurrentUser();
    }

    /**
     * Builds a new LatLng from the default address on each call. It returns null when there is no
     * user or address, and the callers above treat that as the signal to skip network requests.
     */
    LatLng getUserDefaultAddressLatLng() {
        User user = userManager.getCurrentUser();

        if (user != null && user.default_address != null) {
            return new LatLng(user.default_address.getLat(), user.default_address.getLng());
        } else {
            return null;
        }
    }

    public Single<RestaurantItem> getRestaurantItem(int storeId, int itemId) {
        return restaurantItemApi.getRestaurantItem(storeId, itemId, getRestaurantItemApiParams());
    }

    /**
     * show_nested is sent as the string "true", as in the template request.
     */
    private Map<String, Object> getRestaurantItemApiParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(SHOW_NESTED, "true");

        return params;
    }

    public Single<MenuStore> getStoreDetail(int storeId) {
        return storeApi.getMenuStore(storeId, MenuStore.PARAMS);
    }

    /**
     * All values are strings: the two coordinates, the consumer id via Integer.toString, and
     * show_nested.
     */
    private Map<String, String> createTemplateRequestParams(int consumerId, LatLng latLng) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LATITUDE_KEY, String.valueOf(latLng.latitude));
        params.put(LONGITUDE_KEY, String.valueOf(latLng.longitude));
        params.put(CONSUMER_ID_KEY, Integer.toString(consumerId));
        params.put(SHOW_NESTED, "true");

        return params;
    }

    public Completable requestStore(int storeId) {
        return externalStoresApi.requestStore(createRequestStoreParams(storeId));
    }

    /**
     * The store id goes as an Integer under requested_store, and the type is marked as
     * "external_store".
     */
    private Map<String, Object> createRequestStoreParams(int storeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(REQUESTED_STORE_KEY, storeId);
        params.put(REQUESTED_STORE_TYPE_KEY, "external_store");

        return params;
    }
}
