/*
 * Wraps the store, menu and business vertical APIs as RxJava Singles for menu screens, adds
 * analytics on store loads and remembers the last filter selection. Most methods pass their
 * arguments straight through; some first add fixed query parameters. getItemsAndTagsForCategory
 * requests items and tags together and pairs the results. The inner FilterCache is the one piece
 * of shared state. The filtered fetch methods write it, and getSelectedFilterIds reads it back
 * only when the menu id, and the category id if given, match the last write.
 */
package com.dd.doordash.network.repositories;

import android.util.Pair;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.bi.BILog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MenuRepository {

    /**
     * Sent as the "limit" parameter on both the item and tag requests built below.
     */
    private static final int NUM_ITEMS_RETURNED_LIMIT = 100;

    private ConsumerApi.MenuApi menuApi;
    private ConsumerApi.StoreApi storeApi;
    private ConsumerApi.BusinessVerticalsApi businessVerticalsApi;

    private FilterCache filterCache;

    @Inject
    public MenuRepository(ConsumerApi.MenuApi menuApi, ConsumerApi.StoreApi storeApi, ConsumerApi.BusinessVerticalsApi businessVerticalsApi) {
        this.menuApi = menuApi;
        this.storeApi = storeApi;
        this.businessVerticalsApi = businessVerticalsApi;
        this.filterCache = new FilterCache();
    }

    public Single<MenuStore> fetchStore(int storeId, Map<String, Object> parameters) {
        return storeApi.getMenuStore(storeId, parameters)
                .flatMap(store -> {
                    // Analytics run for each store emitted, before it is passed on; flatMap with
                    // Single.just leaves the value unchanged.
                    BILog.storePageLoad(store);
                    // Reports whether the store carries a surge fee, true only for a fee above
                    // zero.
                    BILog.encounterSosPricing("store", store.getSurgeFee() > 0);
                    return Single.just(store);
                });
    }

    public Single<List<RestaurantItem>> getFeaturedItemsForMenu(int storeId, int categoryId, Map<String, Object> parameters) {
        return storeApi.getStoreMenuCategoryFeaturedItems(storeId, categoryId, parameters);
    }

    public Single<List<RestaurantItem>> getPopularItemsForCategory(int storeId, int categoryId, Map<String, Object> parameters) {
        return storeApi.getStoreMenuCategoryPopularItems(storeId, categoryId, parameters);
    }

    public Single<List<ItemTag>> getBusinessVerticalTags(int businessVerticalId, Map<String, Object> parameters) {
        return businessVerticalsApi.getBusinessVerticalTags(businessVerticalId, parameters);
    }

    public Single<List<Menu>> getMenusForStore(int storeId, Map<String, Object> additionalParameters) {
        // Writes into the caller's map, so the map must be mutable and the caller sees the added
        // entry afterwards.
        additionalParameters.put("show_nested", "true");
        return storeApi.getMenusForStore(storeId, additionalParameters);
    }

    public Single<List<RestaurantItem>> getItemsForStoreMenu(int storeId, int menuId, Map<String, Object> additionalParameters) {
        return storeApi.getItemsForStoreMenu(storeId, menuId, additionalParameters);
    }

    public Single<List<RestaurantItem>> getFilteredItemsForStoreMenu(int storeId, int menuId, Map<String, Object> additionalParameters, List<Integer> selectedFilterIds) {
        return storeApi.getItemsForStoreMenu(storeId, menuId, additionalParameters)
                .flatMap(items -> {
                    // Only the menu id and filters are recorded; the category id from any earlier
                    // category fetch stays in place. The cache is written only after the request
                    // succeeds.
                    filterCache.setCache(menuId, selectedFilterIds);
                    return Single.just(items);
                });
    }

    public Single<Menu> getCurrentMenuForStore(int storeId, Map<String, Object> additionalParameters) {
        // Both entries go into the caller's map, which must therefore be mutable.
        additionalParameters.put("current", "true");
        additionalParameters.put("show_nested", "true");

        return storeApi.getMenusForStore(storeId, additionalParameters)
                .flatMap(menus -> {
                    // An empty result yields a new empty Menu instead of an error, so subscribers
                    // get a value.
                    if (menus.size() > 0) {
                        return Single.just(menus.get(0));
                    } else {
                        return Single.just(new Menu());
                    }
                });
    }

    public Single<Menu> getMenuForStore(int storeId, int menuId, Map<String, Object> additionalParameters) {
        return storeApi.getMenuForStore(storeId, menuId, additionalParameters);
    }

    public Single<List<ItemTag>> getTagsForMenu(int menuId, Map<String, Object> additionalParameters) {
        return menuApi.getTagsForMenu(menuId, additionalParameters);
    }

    /**
     * The response's "count" entry is cast to Integer, so it must hold an Integer value.
     */
    public Single<Integer> getFilteredItemCountForMenu(int storeId, int menuId, Map<String, Object> additionalParameters) {
        return storeApi.getFilteredItemCountForStoreMenu(storeId, menuId, additionalParameters)
                .flatMap(count -> Single.just((Integer) count.get("count")));
    }

    public Single<Pair<List<RestaurantItem>, List<ItemTag>>> getItemsAndTagsForCategory(
            int storeId,
            int menuId,
            List<Integer> selectedFilterIds,
            int categoryId,
            int minPrice,
            int maxPrice,
            boolean activeOnly) {
        // Unlike getFilteredItemsForStoreMenu, this records the filter selection before the
        // requests are made, so it is kept even if they fail.
        this.filterCache.setCache(menuId, categoryId, selectedFilterIds);
        // zip subscribes to both requests and emits one Pair once both succeed; if either fails,
        // the combined Single fails.
        return Single.zip(
                storeApi.getItemsForStoreMenuCategory(storeId, menuId, categoryId, createParamsForGetItems(selectedFilterIds, minPrice, maxPrice, activeOnly)),
                menuApi.getTagsForCategory(menuId, categoryId, createParamsForGetTags()),
                Pair::new
        );
    }

    private Map<String, Object> createParamsForGetItems(List<Integer> selectedFilterIds, int minPrice, int maxPrice, boolean activeOnly) {
        MultiMap map = new MultiMap<String, Object>();
        map.put("limit", NUM_ITEMS_RETURNED_LIMIT);
        if (selectedFilterIds != null) {
            // Each selected filter id is put under the same "tags" key, one call per id; a null
            // list adds no tag entries.
            for (Integer filterId : selectedFilterIds) {
                map.put("tags", filterId);
            }
        }
        // The active_only flag is sent only to turn it off; when activeOnly is true nothing is
        // added.
        if (!activeOnly) {
            map.put("active_only", false);
        }
        map.put("extra", "image_url");
        map.put("extra", "tags");
        map.put("expand", "tags");
        map.put("expand", "tags.group");
        // Zero or a negative price means no bound in that direction, so the parameter is left out;
        // for example, minPrice 0 and maxPrice 1500 send only max_price.
        if (minPrice > 0) {
            map.put("min_price", minPrice);
        }
        if (maxPrice > 0) {
            map.put("max_price", maxPrice);
        }

        return map;
    }

    private Map<String, Object> createParamsForGetTags() {
        MultiMap map = new MultiMap<String, Object>();
        map.put("limit", NUM_ITEMS_RETURNED_LIMIT);
        map.put("expand", "group");
        return map;
    }

    public List<Integer> getSelectedFilterIds(int menuId, int categoryId) {
        if (filterCache.getMenuId() == menuId && filterCache.getCategoryId() == categoryId) {
            // The stored list is returned as is, not copied, so changing it changes the cached
            // selection.
            return filterCache.getSelectedFilterIds();
        } else {
            // A mismatch returns a fresh empty list.
            return new ArrayList<>();
        }
    }

    /**
     * Matches on the menu id alone, ignoring the stored category id.
     */
    public List<Integer> getSelectedFilterIds(int menuId) {
        if (filterCache.getMenuId() == menuId) {
            return filterCache.getSelectedFilterIds();
        } else {
            return new ArrayList<>();
        }
    }

    public void clearSelectedFilters() {
        filterCache.clearCache();
    }

    private class FilterCache {
        private int menuId;
        private int categoryId;
        /**
         * Holds the list passed to setCache by reference; it starts as an empty list, and menuId
         * and categoryId start at 0.
         */
        private List<Integer> selectedFilterIds;

        public FilterCache() {
            this.selectedFilterIds = new ArrayList<>();
        }

        public void setCache(int menuId, int categoryId, List<Integer> selectedFilterIds) {
            this.menuId = menuId;
            this.categoryId = categoryId;
            this.selectedFilterIds = selectedFilterIds;
        }

        public void setCache(int menuId, List<Integer> selectedFilterIds) {
            this.menuId = menuId;
            this.selectedFilterIds = selectedFilterIds;
        }

        public int getMenuId() {
            return menuId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public List<Integer> getSelectedFilterIds() {
            return selectedFilterIds;
        }

        public void clearCache() {
            // Empties the stored list in place; since that list is whatever a caller passed in,
            // the caller's list is emptied too. Menu and category ids are kept.
            this.selectedFilterIds.clear();
        }
    }
}
