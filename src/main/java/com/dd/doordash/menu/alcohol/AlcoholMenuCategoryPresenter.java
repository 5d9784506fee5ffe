/*
 * Drives the screen for one alcohol menu category. It loads the category's subcategories, items
 * and filters through AlcoholMenuCategoryManager, builds flexible-adapter rows for them, and
 * reacts to the row and menu callbacks it implements. setData must run before any fetch, since
 * every request reads store, menu and parentTagId. Checked filters are kept in selectedFiltersIds,
 * and each toggle requests a new item count; only onShowItemsClick or the home button fetches the
 * filtered item list and rebuilds the category rows. Each of the two CompositeDisposables is
 * cleared before a new request, which disposes the older count or items request still running.
 */
package com.dd.doordash.menu.alcohol;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.item.helpers.AddItemExtraTitleItem;
import com.dd.doordash.menu.helpers.MenuCategoryFilterItem;
import com.dd.doordash.menu.helpers.MenuCategoryShowMoreFiltersItem;
import com.dd.doordash.menu.ui.LargeHorizontalSeparatorItemFlexible;
import com.dd.doordash.menu.ui.RestaurantItemWithoutPhotoItem;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Response;

public class AlcoholMenuCategoryPresenter
        extends BaseRxDataFetcherPresenter<AlcoholMenuCategoryContract.Data, AlcoholMenuCategoryContract.View>
        implements AlcoholMenuCategoryContract.Presenter, AlcoholMenuCategoryItem.AlcoholMenuCategoryItemListener, AlcoholItemWithPhotoPairItem.AlcoholItemWithPhotoItemListener, MenuCategoryFilterItem.FilterItemListener, MenuCategoryShowMoreFiltersItem.ShowMoreFiltersItemListener, RestaurantItemWithoutPhotoItem.RestaurantItemWithoutPhotoItemListener {

    /**
     * The number of filters a collapsed group shows before its show-more row; a group with exactly
     * this many filters gets no show-more row.
     */
    private static final int NUM_FILTERS_TO_SHOW_PER_GROUP = 3;

    /**
     * onDataFetched replaces this whole; fetchFilteredItems overwrites only its items list.
     */
    AlcoholMenuCategoryContract.Data data;
    /**
     * True while the filter panel is open; the home button uses it to choose between closing the
     * panel and leaving the screen.
     */
    boolean isShowingFilters;
    /**
     * Ids of the checked filter tags, in the order they were checked; every count and items
     * request sends this list.
     */
    List<Integer> selectedFiltersIds;
    /**
     * Indexes of groups expanded past the limit, counted by position in sorted order rather than
     * by the group's sortOrder value; nothing here ever removes an entry.
     */
    Set<Integer> expandedGroups;

    private int parentTagId;
    private String parentTagName;
    private MenuStore store;
    private Menu menu;
    private Context context;
    private AlcoholMenuCategoryManager alcoholMenuCategoryManager;
    private CompositeDisposable filteredItemsCountDisposable;
    private CompositeDisposable filteredItemsDisposable;

    public AlcoholMenuCategoryPresenter(BaseProvider baseProvider, Context context, AlcoholMenuCategoryManager alcoholMenuCategoryManager) {
        super(baseProvider);
        this.context = context;
        this.alcoholMenuCategoryManager = alcoholMenuCategoryManager;
        data = new AlcoholMenuCategoryContract.Data();
        selectedFiltersIds = new ArrayList<>();
        expandedGroups = new HashSet<>();
        filteredItemsCountDisposable = new CompositeDisposable();
        filteredItemsDisposable = new CompositeDisposable();
    }

    @Override
    public void setData(MenuStore store, Menu menu, int parentTagId, String parentTagName) {
        this.store = store;
        this.menu = menu;
        this.parentTagId = parentTagId;
        this.parentTagName = parentTagName;
    }

    @Override
    protected void onDataFetched(AlcoholMenuCategoryContract.Data data, long timestamp) {
        view.hideLoadingIndicator();
        this.data = data;
        this.updateCategoryDataUI();
        // With no filters, the overflow menu item is shown instead of the filter action, and no
        // filter rows or count are built.
        if (data.filters.size() > 0) {
            view.showFilterMenuItem();
            this.updateFilterDataUI();
        } else {
            view.showOverflowMenuItem();
        }

        BILog.logAlcoholMenuCategoryPageLoad(parentTagId, store.getId());
    }

    /**
     * Rebuilds the whole category list: subcategory tiles, then an "all" header naming the parent
     * tag, then item rows. The tiles are left out while any filter is selected.
     */
    void updateCategoryDataUI() {
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        if (selectedFiltersIds.size() == 0) {
            for (ItemTag categoryParentTag : this.data.alcoholCategories) {
                adapterItems.add(new AlcoholMenuCategoryItem(categoryParentTag, this));
            }
        }
        adapterItems.add(new AlcoholCategoryNameItem(context.getString(R.string.all_category_name, parentTagName)));
        adapterItems.addAll(createItemAdapterItems(data.items));
        view.showCategoryAdapterItems(adapterItems);
    }

    void updateFilterDataUI() {
        view.updateNumFilteredItems(data.filteredItemCount);
        this.calculateAndDisplayFilterAdapterItems(data.filters);
    }

    /**
     * Splits items by whether imageUrl is non-empty, keeping their order, and lays out photo items
     * two per row, then a separator, then one row per item without a photo. The int given to each
     * row is its item's position in this layout. Example: 5 photo items and 2 without give pair
     * rows at 0 and 2, a half-filled row at 4, the separator, then rows at 5 and 6.
     */
    List<AbstractFlexibleItem> createItemAdapterItems(List<RestaurantItem> items) {
        List<RestaurantItem> itemsWithPhoto = new ArrayList<>();
        List<RestaurantItem> itemsWithoutPhoto = new ArrayList<>();
        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();

        for (RestaurantItem restaurantItem : items) {
            if (!TextUtils.isEmpty(restaurantItem.imageUrl)) {
                itemsWithPhoto.add(restaurantItem);
            } else {
                itemsWithoutPhoto.add(restaurantItem);
            }
        }

        // An odd last photo item is taken off so the pair loop can read i + 1 without running past
        // the end; it comes back as a row with a null second item.
        List<RestaurantItem> itemsWithPhotoCopy = new ArrayList<>(itemsWithPhoto);
        RestaurantItem lastItem = null;
        if (itemsWithPhotoCopy.size() % 2 == 1) {
            lastItem = itemsWithPhotoCopy.remove(itemsWithPhotoCopy.size() - 1);
        }
        for (int i = 0; i < itemsWithPhotoCopy.size(); i += 2) {
            adapterItems.add(new AlcoholItemWithPhotoPairItem(itemsWithPhotoCopy.get(i), itemsWithPhotoCopy.get(i + 1), i, this));
        }
        if (lastItem != null) {
            adapterItems.add(new AlcoholItemWithPhotoPairItem(lastItem, null, itemsWithPhotoCopy.size(), this));
        }

        // The separator only follows photo rows, so a list with no photos starts directly with the
        // plain rows.
        if (itemsWithPhoto.size() > 0) {
            adapterItems.add(new LargeHorizontalSeparatorItemFlexible());
        }

        for (int i = 0; i < itemsWithoutPhoto.size(); i++) {
            RestaurantItem restaurantItem = itemsWithoutPhoto.get(i);
            adapterItems.add(new RestaurantItemWithoutPhotoItem(restaurantItem, itemsWithPhoto.size()+ i, this));
        }
        return adapterItems;
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.showLoadItemsAndFiltersError();
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.showNetworkError();
    }

    @Override
    protected Single<AlcoholMenuCategoryContract.Data> getObservableForData() {
        return alcoholMenuCategoryManager.getObservableForData(store.getId(), menu.id, parentTagId);
    }

    /**
     * Clearing first disposes any count request still running, so a slower earlier reply cannot
     * overwrite the count for the latest selection; the new disposable is added in onSubscribe.
     */
    void fetchFilteredItemCount(List<Integer> selectedFiltersIds) {
        filteredItemsCountDisposable.clear();
        alcoholMenuCategoryManager.getFilteredItemCount(store.getId(), menu.id, selectedFiltersIds, parentTagId)
                .subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(new SingleNetworkObserver<Integer>() {

            @Override
            protected void onSuperSuccess(Integer response) {
                view.updateNumFilteredItems(response);
            }

            @Override
            protected void onNetworkError(IOException e) {
                view.showNetworkError();
            }

            @Override
            protected void onResponseError(Response response, String errorMsg) {
                view.showLoadItemsAndFiltersError();
            }

            @Override
            protected void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                filteredItemsCountDisposable.add(d);
            }
        });
    }

    /**
     * Fetches the items that match the selection, then closes the filter panel and redraws the
     * category list with them. The parameter shadows the field of the same name, and callers pass
     * that field.
     */
    void fetchFilteredItems(List<Integer> selectedFiltersIds) {
        filteredItemsDisposable.clear();
        alcoholMenuCategoryManager.getFilteredItemsForMenu(store.getId(), menu.id, selectedFiltersIds, parentTagId)
                .subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(new SingleNetworkObserver<List<RestaurantItem>>() {

            @Override
            protected void onSuperSuccess(List<RestaurantItem> response) {
                // Only items are replaced; filters and subcategories keep the values from the
                // first load.
                data.items = response;
                isShowingFilters = false;
                updateCategoryDataUI();
                view.showCategoryData(getFiltersTitleString(selectedFiltersIds.size()));
            }

            @Override
            protected void onComplete() {
                view.hideLoadingIndicator();
            }

            @Override
            protected void onNetworkError(IOException e) {
                view.showNetworkError();
            }

            @Override
            protected void onResponseError(Response response, String errorMsg) {
                view.showLoadItemsAndFiltersError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown when the request starts and hidden in onComplete.
                view.showLoadingIndicator(false);
                filteredItemsDisposable.add(d);
            }
        });
    }

    /**
     * Gives the title shown over the category list. With 2 filters selected, it is filter_applied
     * formatted with 2; with none, it is the plain filter string.
     */
    String getFiltersTitleString(int count) {
        if (count > 0) {
            return context.getString(R.string.filter_applied, count);
        } else {
            return context.getString(R.string.filter);
        }
    }

    @Override
    public void onShowItemsClick() {
        this.fetchFilteredItems(selectedFiltersIds);
    }

    /**
     * Redraws the whole filter list from the raw tags. It runs after load, clear and expand so
     * that checked and expanded states are read again.
     */
    void calculateAndDisplayFilterAdapterItems(List<ItemTag> rawFilters) {
        TreeMap<Integer, List<ItemTag>> map = createGroupSortOrderToFiltersMap(rawFilters);
        List<AbstractFlexibleItem> items = createFilterAdapterItems(map);
        view.showFilterAdapterItems(items);
    }

    /**
     * For each group in ascending sortOrder, adds a title row from the group name of its first
     * filter, then its filter rows. A group not in expandedGroups stops after
     * NUM_FILTERS_TO_SHOW_PER_GROUP rows and ends with a show-more row carrying its index.
     * Example: a collapsed group of 5 filters gives a title, 3 filters and a show-more row; once
     * expanded, it gives the title and all 5.
     */
    List<AbstractFlexibleItem> createFilterAdapterItems(TreeMap<Integer, List<ItemTag>> map) {
        ArrayList<AbstractFlexibleItem> result = new ArrayList<>();
        int i = 0;

        boolean isLastGroup;
        for (int sortOrder : map.keySet()) {
            // True only for the map's final key; it is passed to the show-more row.
            isLastGroup = i == map.keySet().size() - 1;
            List<ItemTag> filters = map.get(sortOrder);
            result.add(new AddItemExtraTitleItem(filters.get(0).tagGroup.name, ""));
            int numItemsAdded = 0;
            for (int j = 0; j < filters.size(); j++) {
                ItemTag filter = filters.get(j);
                // The check sits at the top of the loop, so it fires only when a fourth filter
                // exists.
                if (numItemsAdded == NUM_FILTERS_TO_SHOW_PER_GROUP && !expandedGroups.contains(i)) {
                    result.add(new MenuCategoryShowMoreFiltersItem(i, isLastGroup, this));
                    break;
                }
                // Each filter row is flagged as last in its group and is shown checked if its id
                // is in selectedFiltersIds.
                result.add(new MenuCategoryFilterItem(filter, j == filters.size() - 1, selectedFiltersIds.contains(filter.id), this));
                numItemsAdded++;
            }

            i++;
        }
        return result;
    }

    /**
     * Groups tags by tagGroup.sortOrder in a TreeMap, so groups come out in ascending sortOrder
     * and each list keeps input order. Tags with no tagGroup are dropped, and two groups sharing a
     * sortOrder merge into one list. Every list holds at least one tag, which
     * createFilterAdapterItems relies on when it reads index 0.
     */
    TreeMap<Integer, List<ItemTag>> createGroupSortOrderToFiltersMap(List<ItemTag> rawFilters) {
        TreeMap<Integer, List<ItemTag>> result = new TreeMap<>();
        for (ItemTag rawFilter : rawFilters) {
            if (rawFilter.tagGroup != null) {
                List<ItemTag> temp;
                if (result.get(rawFilter.tagGroup.sortOrder) == null) {
                    temp = new ArrayList<>();
                } else {
                    temp = result.get(rawFilter.tagGroup.sortOrder);
                }
                temp.add(rawFilter);
                result.put(rawFilter.tagGroup.sortOrder, temp);
            }
        }
        return result;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        filteredItemsCountDisposable.clear();
        filteredItemsDisposable.clear();
    }

    /**
     * Delegates to the manager; selectedFiltersIds in this presenter is left unchanged.
     */
    public void clearSelectedFilters() {
        alcoholMenuCategoryManager.clearSelectedFilters();
    }

    /**
     * If the filter panel is open, home closes it and reloads items with the current selection;
     * otherwise home clears the manager's filters and leaves the screen. The method returns true
     * for any item id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (isShowingFilters) {
                isShowingFilters = false;
                fetchFilteredItems(selectedFiltersIds);
            } else {
                clearSelectedFilters();
                view.popBackStack();
            }
        }

        return true;
    }

    @Override
    public boolean onActionFilterClick(MenuItem item) {
        BILog.logOpenMenuCategoryFilters();
        isShowingFilters = true;
        return view.showFilters(item);
    }

    @Override
    public boolean onClearFiltersClick() {
        BILog.logClearMenuCategoryFilters();
        selectedFiltersIds.clear();
        calculateAndDisplayFilterAdapterItems(data.filters);
        fetchFilteredItemCount(selectedFiltersIds);
        return true;
    }

    @Override
    public void onFilterItemClick(int id, boolean selected) {
        if (selected) {
            selectedFiltersIds.add(id);
        } else {
            // The Integer cast selects List.remove(Object), which removes the id by value; without
            // it, remove(int) would treat the id as an index.
            selectedFiltersIds.remove((Integer) id);
        }
        fetchFilteredItemCount(selectedFiltersIds);
    }

    @Override
    public void onShowMoreFiltersItemClick(int groupIndex) {
        // The expansion is kept for later redraws, including those after filters are cleared.
        expandedGroups.add(groupIndex);
        calculateAndDisplayFilterAdapterItems(data.filters);
    }

    @Override
    public void onAlcoholMenuCategoryClick(int tagId, String name) {
        BILog.logOpenTierThreeAlcoholCategory();
        view.showAlcoholMenuCategoryFragment(store, menu, tagId, name);
    }

    @Override
    public void onAlcoholItemWithPhotoItemClick(RestaurantItem item, int position) {
        // The blank half of a row with one item passes no item.
        if (item == null) {
            return;
        }
        // position is the row index from createItemAdapterItems, logged with the current item
        // count.
        BILog.storePageViewItem(store, item, position, data.items.size());
        view.startAddItemActivity(store, menu, item);
    }

    @Override
    public void onRestaurantItemWithoutPhotoItemClick(RestaurantItem item, int position) {
        BILog.storePageViewItem(store, item, position, data.items.size());
        view.startAddItemActivity(store, menu, item);
    }

}
