package com.dd.doordash.menu.alcohol;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.repositories.MenuRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one alcohol category page of a store menu: its sub-categories, its items, the filters that
 * apply to it and the number of items the current filters leave. The filter selection last applied
 * to a menu is kept by the repository.
 */
public class AlcoholMenuCategoryManager {

    /**
     * Passed as the business vertical when fetching alcohol sub-categories.
     */
    private static final int ALCOHOL_BUSINESS_VERTICAL_ID = 1;
    private static final int NUM_ITEMS_RETURNED_LIMIT = 100;

    private MenuRepository menuRepository;

    public AlcoholMenuCategoryManager(MenuRepository menuRepository) {
        this.menuRepository = menuRepository;
    }

    /**
     * The four requests run together and a failure in any one fails the whole result. Items and
     * count follow the selection last applied to this menu.
     */
    public Single<AlcoholMenuCategoryContract.Data> getObservableForData(int storeId, int menuId, int parentTagId) {
        final List<Integer> selectedFilterIds = menuRepository.getSelectedFilterIds(menuId);
        return Single.zip(
                menuRepository.getBusinessVerticalTags(ALCOHOL_BUSINESS_VERTICAL_ID, createSubCategoriesParams(menuId, parentTagId)),
                menuRepository.getItemsForStoreMenu(storeId, menuId, createItemsParams(selectedFilterIds, parentTagId)),
                menuRepository.getTagsForMenu(menuId, createFiltersParams(parentTagId)),
                menuRepository.getFilteredItemCountForMenu(storeId, menuId, createCountParams(selectedFilterIds, parentTagId)),
                (subCategories, items, filters, count) -> {
                    AlcoholMenuCategoryContract.Data data = new AlcoholMenuCategoryContract.Data();
                    // Sub-categories without items are dropped; the rest keep their order.
                    List<ItemTag> nonEmptyCategories = new ArrayList<>();
                    for (ItemTag category : subCategories) {
                        if (category.itemCount > 0) {
                            nonEmptyCategories.add(category);
                        }
                    }
                    data.alcoholCategories = nonEmptyCategories;
                    data.items = items;
                    data.filters = filters;
                    data.filteredItemCount = count;
                    return data;
                });
    }

    public Single<Integer> getFilteredItemCount(int storeId, int menuId, List<Integer> selectedFilterIds, int parentTagId) {
        return menuRepository.getFilteredItemCountForMenu(storeId, menuId, createCountParams(selectedFilterIds, parentTagId));
    }

    /**
     * Once the items arrive, the repository records the selection as the one applied to this menu.
     */
    public Single<List<RestaurantItem>> getFilteredItemsForMenu(int storeId, int menuId, List<Integer> selectedFilterIds, int parentTagId) {
        return menuRepository.getFilteredItemsForStoreMenu(storeId, menuId, createItemsParams(selectedFilterIds, parentTagId), selectedFilterIds);
    }

    public void clearSelectedFilters() {
        menuRepository.clearSelectedFilters();
    }

    MultiMap<String, Object> createSubCategoriesParams(int menuId, int parentTagId) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("extra", "image_url");
        params.put("expand", "group");
        params.put("menu", menuId);
        params.put("parent_tag", parentTagId);
        return params;
    }

    /**
     * One "tags" entry per selected filter, e.g. filters 3 and 7 send tags=3 and tags=7.
     */
    MultiMap<String, Object> createItemsParams(List<Integer> selectedFilterIds, int parentTagId) {
        MultiMap<String, Object> params = createFilterParams(selectedFilterIds, parentTagId);
        params.put("limit", NUM_ITEMS_RETURNED_LIMIT);
        params.put("extra", "image_url");
        params.put("extra", "tags");
        params.put("expand", "tags");
        params.put("expand", "tags.group");
        return params;
    }

    /**
     * Same filters as the item request, answered with the number of matching items only.
     */
    MultiMap<String, Object> createCountParams(List<Integer> selectedFilterIds, int parentTagId) {
        MultiMap<String, Object> params = createFilterParams(selectedFilterIds, parentTagId);
        params.put("count_only", "true");
        return params;
    }

    private MultiMap<String, Object> createFilterParams(List<Integer> selectedFilterIds, int parentTagId) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("parent_tag", parentTagId);
        for (Integer filterId : selectedFilterIds) {
            params.put("tags", filterId);
        }
        return params;
    }

    MultiMap<String, Object> createFiltersParams(int parentTagId) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("limit", NUM_ITEMS_RETURNED_LIMIT);
        params.put("expand", "group");
        params.put("parent_tag", parentTagId);
        return params;
    }
}
