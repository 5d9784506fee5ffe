/*
 * Loads nearby stores page by page for a location and keeps the loaded pages in memory; it also
 * offers category and text searches that leave that cache alone. fetchFirstPage serves the cached
 * list when it is unexpired and for the same location. Otherwise it resets the list, the seen
 * business ids and the offset, and bumps a generation counter. getNetworkData records the
 * generation when a request is built and merges the response only if no reset happened in between,
 * so an old page cannot land in a new location's list. Every request gets the same extra fields,
 * and business ids already seen are filtered out of later pages.
 */
package com.dd.doordash.network.repositories;

import android.support.annotation.NonNull;

import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.base.models.StoreSearchResult;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.MultiMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoreRepository extends DataRepository {

    /**
     * Default page size for fetchFirstPage(latLng). STORE_SEARCH_LIMIT is the string limit put
     * into every base map, and it is replaced wherever a caller passes its own limit.
     */
    private static final int DEFAULT_PAGE_SIZE = 1000;
    private static final int STORE_SEARCH_LIMIT = 1000;
    private static final String LATITUDE_KEY = "lat";
    private static final String LONGITUDE_KEY = "lng";
    private static final String LIMIT_KEY = "limit";
    private static final String IS_BROWSE_KEY  = "is_browse";
    private static final String AUTOCOMPLETE_KEY = "autocomplete";
    private static final String AUTOCOMPLETE_TYPE_KEY = "autocomplete_type";
    private static final String QUERY_KEY = "query";
    private static final String CURATED_CATEGORY_KEY = "curated_category";
    private static final String OFFSET_KEY = "offset";
    private static final int CACHE_VALID_LENGTH = 120000;

    private ConsumerApi.StoreApi storeApi;
    @NonNull
    List<SearchStore> currentRestaurants = new ArrayList<>();
    /**
     * Offset for the next page, as reported by the last merged response. Null makes fetchNextPage
     * emit an empty list.
     */
    private Integer nextOffset = 0;
    /**
     * Business ids from every page merged since the last reset, used to drop stores already seen.
     */
    private Set<Integer> fetchedBusinessIds = new HashSet<>();
    private LatLng cachedLocation;
    /**
     * Bumped on each first-page reset. A response whose request started under an older value is
     * not added to the cache.
     */
    private volatile int generation = 0;

    @Inject
    public StoreRepository(ConsumerApi.StoreApi storeApi) {
        this.storeApi = storeApi;
    }

    private void setCache(@NonNull final LatLng latLng, @NonNull StoreSearchResult storeSearchResult) {
        setCurrentRestaurants(storeSearchResult.getSearchStores());
        nextOffset = storeSearchResult.getNextOffset();
        cachedLocation = latLng;
    }

    public Single<List<SearchStore>> fetchFirstPage(@NonNull LatLng latLng) {
        return fetchFirstPage(latLng, DEFAULT_PAGE_SIZE);
    }

    public Single<List<SearchStore>> fetchFirstPage(@NonNull final LatLng latLng, int limit) {
        // A cache hit needs both an unexpired cache and an equal location; any other LatLng goes
        // to the network.
        if (!hasExpired() && latLng.equals(cachedLocation)){
            return Single.just(currentRestaurants);
        }

        // The reset and the generation bump happen under the same lock that guards merging, so no
        // response can merge between them.
        synchronized (this) {
            generation++;
            currentRestaurants.clear();
            fetchedBusinessIds.clear();
            nextOffset = 0;
        }

        // Only the first page calls markRefreshed; later pages leave the base class's refresh
        // state as it was.
        return getNetworkData(latLng, 0, limit)
            .doOnSuccess(stores -> markRefreshed());
    }

    public Single<List<SearchStore>> fetchNextPage(@NonNull LatLng latLng, int limit) {
        if (nextOffset != null) {
            return getNetworkData(latLng, nextOffset, limit);
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * Purely just fetches a list of stores based on curated category.
     */
    public Single<List<SearchStore>> fetchStoresForCategory(@NonNull LatLng latLng, String curatedCategory, int offset, int limit) {
        // Category fetches never touch the cached list, the seen ids or the offset.
        Map<String, Object> paramMap = createFetchParamMap(latLng);
        paramMap.put(CURATED_CATEGORY_KEY, curatedCategory);
        paramMap.put(OFFSET_KEY, offset);
        paramMap.put(LIMIT_KEY, limit);

        return searchForStores(paramMap)
            .map(StoreSearchResult::getSearchStores);
    }

    private Single<List<SearchStore>> getNetworkData(@NonNull final LatLng latLng, int offset, int limit) {
        Map<String, Object> paramMap = createFetchParamMap(latLng);
        paramMap.put(OFFSET_KEY, offset);
        paramMap.put(LIMIT_KEY, limit);
        // Read when getNetworkData is called, not when the response arrives. For example, page two
        // is requested at generation 3, the user moves and fetchFirstPage bumps it to 4, and page
        // two's response then emits an empty list.
        final int requestGeneration = generation;

        return searchForStores(paramMap)
            .map(storeSearchResult -> {
                synchronized (this) {
                    if (requestGeneration != generation) {
                        // Started before a newer first-page reset; leave the cache alone.
                        return new ArrayList<SearchStore>();
                    }
                    List<SearchStore> stores = storeSearchResult.getSearchStores();
                    // Deduplication runs before setCache, and the emitted list is the filtered
                    // one.
                    removeDuplicates(stores);
                    setCache(latLng, storeSearchResult);
                    return stores;
                }
            });
    }

    private Single<StoreSearchResult> searchForStores(Map<String, Object> paramMap) {
        return storeApi.searchForStores(attachExtras(paramMap));
    }

    /**
     * Base map for every request: coordinates as strings, browse mode on, and a string limit of
     * 1000 that callers may replace with an int.
     */
    Map<String, Object> createFetchParamMap(@NonNull final LatLng latLng) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(LATITUDE_KEY, String.valueOf(latLng.latitude));
        paramMap.put(LONGITUDE_KEY, String.valueOf(latLng.longitude));
        paramMap.put(IS_BROWSE_KEY, true);
        paramMap.put(LIMIT_KEY, Integer.toString(STORE_SEARCH_LIMIT));
        return paramMap;
    }

    public Single<List<SearchStore>> searchStores(@NonNull final LatLng latLng,
                                                 String query, boolean isBrowse, String autocompleteType, boolean autocomplete) {
        Map<String, Object> paramMap = createSearchParamMap(latLng, query, isBrowse, autocomplete, autocompleteType);
        return searchForStores(paramMap)
            .map(StoreSearchResult::getSearchStores);
    }

    private Map<String, Object> createSearchParamMap(@NonNull final LatLng latLng,
                                                     String query, boolean isBrowse, boolean autocomplete, String autocompleteType) {
        Map<String, Object> paramMap = createFetchParamMap(latLng);
        paramMap.put(QUERY_KEY, query);
        paramMap.put(IS_BROWSE_KEY, isBrowse);
        if (autocomplete) {
            paramMap.put(AUTOCOMPLETE_KEY, true);
        }
        // An autocomplete type of null or the literal "default" is left out of the request.
        if (autocompleteType != null && !autocompleteType.equals("default")) {
            paramMap.put(AUTOCOMPLETE_TYPE_KEY, autocompleteType);
        }
        return paramMap;
    }

    /**
     * A MultiMap lets the key extra appear twice, so one request asks for both business ids and
     * tags.
     */
    private MultiMap<String, Object> attachExtras(Map<String, Object> paramMap) {
        MultiMap<String, Object> extrasMap = new MultiMap<>();
        extrasMap.putAll(paramMap);
        extrasMap.put("extra", "stores.business_id");
        extrasMap.put("extra", "stores.tags");
        extrasMap.put("show_nested", "true");
        return extrasMap;
    }

    /**
     * Appends instead of replacing, so pages pile up until a reset clears the list.
     */
    void setCurrentRestaurants(List<SearchStore> searchStores) {
        currentRestaurants.addAll(searchStores);
    }

    @Override
    public void clearCache() {
        // Clears in place; the list object itself is kept.
        currentRestaurants.clear();
        fetchedBusinessIds.clear();
        super.clearCache();
    }

    @Override
    public boolean isEmpty() {
        return currentRestaurants.isEmpty();
    }

    // Drops stores whose business was already fetched for the current location.
    private void removeDuplicates(List<SearchStore> list) {
        Iterator<SearchStore> listIter = list.iterator();
        while (listIter.hasNext()) {
            SearchStore store = listIter.next();
            if (fetchedBusinessIds.contains(store.getBusinessId())) {
                listIter.remove();
            }
            fetchedBusinessIds.add(store.getBusinessId());
        }
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_LENGTH;
    }
}
