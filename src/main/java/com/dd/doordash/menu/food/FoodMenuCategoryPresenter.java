package com.dd.doordash.menu.food;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.item.helpers.AddItemExtraTitleItem;
import com.dd.doordash.menu.helpers.MenuCategoryFilterItem;
import com.dd.doordash.menu.helpers.MenuCategoryPriceFilterItem;
import com.dd.doordash.menu.helpers.MenuCategoryShowMoreFiltersItem;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Response;

/**
 * Drives one food menu category page: its items, a search over them, and a filter page of tags and
 * a price range. Every filter change fetches the items again, so the filter page's button always
 * tells how many items the filters leave; showing the items just switches back to them.
 */
public class FoodMenuCategoryPresenter
        extends BaseRxDataFetcherPresenter<Pair<List<RestaurantItem>, List<ItemTag>>, FoodMenuCategoryContract.View>
        implements FoodMenuCategoryContract.Presenter, MenuCategoryFilterItem.FilterItemListener,
        MenuCategoryShowMoreFiltersItem.ShowMoreFiltersItemListener, MenuCategoryPriceFilterItem.PriceFilterListener {

    /**
     * A group shows this many filters before a show-more row, unless it has been expanded.
     */
    private static final int NUM_FILTERS_TO_SHOW_PER_GROUP = 3;
    /**
     * The price bar's top price (pin 60 times 100). It means no upper bound, sent as 0.
     */
    private static final int MAX_PRICE_FILTER = 6000;

    private final MenuRepository menuRepository;

    private int storeId;
    private int menuId;
    private int categoryId;

    List<RestaurantItem> items = new ArrayList<>();
    List<ItemTag> filters = new ArrayList<>();
    List<Integer> selectedFilterIds = new ArrayList<>();
    /**
     * Holds group positions in sort order, not sortOrder values.
     */
    Set<Integer> expandedGroups = new HashSet<>();
    /**
     * Prices in cents; 0 means no bound.
     */
    int minPrice;
    int maxPrice;
    String query = "";
    boolean isShowingFilters;

    private MenuCategoryPriceFilterItem priceFilterItem;
    /**
     * Holds only the latest filter fetch, so an older reply cannot overwrite a newer selection.
     */
    private final CompositeDisposable filteredItemsDisposable = new CompositeDisposable();

    public FoodMenuCategoryPresenter(Context context, BaseProvider baseProvider, MenuRepository menuRepository) {
        super(baseProvider);
        this.menuRepository = menuRepository;
    }

    /**
     * Also restores the tag filters last applied to this category of this menu. The business
     * vertical only matters to the item cells, which the fragment's adapter draws.
     */
    @Override
    public void setData(int storeId, int menuId, int categoryId, int businessVerticalId) {
        this.storeId = storeId;
        this.menuId = menuId;
        this.categoryId = categoryId;
        this.selectedFilterIds = new ArrayList<>(menuRepository.getSelectedFilterIds(menuId, categoryId));
        this.priceFilterItem = new MenuCategoryPriceFilterItem(minPrice, maxPrice, this);
    }

    @Override
    protected Single<Pair<List<RestaurantItem>, List<ItemTag>>> getObservableForData() {
        return menuRepository.getItemsAndTagsForCategory(storeId, menuId, selectedFilterIds, categoryId,
                minPrice, maxPrice, true);
    }

    @Override
    protected void onDataFetched(Pair<List<RestaurantItem>, List<ItemTag>> data, long time) {
        view.hideLoadingIndicator();
        items = data.first;
        filters = data.second;
        view.updateItems(getMenuItems(), getModifierItems());
        view.showActionFilter();
        calculateAndDisplayFilterAdapterItems();
        BILog.logMenuCategoryPageLoad(categoryId, storeId);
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
    public void unsubscribe() {
        super.unsubscribe();
        filteredItemsDisposable.clear();
    }

    /**
     * Fetches the items for the current tags and prices and shows them, with their count on the
     * filter page's button.
     */
    void fetchFilteredItems() {
        filteredItemsDisposable.clear();
        getObservableForData().subscribeOn(baseProvider.io()).observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<Pair<List<RestaurantItem>, List<ItemTag>>>() {
                    @Override
                    protected void onSuperSuccess(Pair<List<RestaurantItem>, List<ItemTag>> data) {
                        items = data.first;
                        view.updateItems(getMenuItems(), getModifierItems());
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
                        filteredItemsDisposable.add(d);
                    }
                });
    }

    /**
     * With no query every item is a menu item. With one, the menu items are those whose name or
     * description contains it, ignoring case.
     */
    List<RestaurantItem> getMenuItems() {
        if (TextUtils.isEmpty(query)) {
            return items;
        }
        List<RestaurantItem> result = new ArrayList<>();
        for (RestaurantItem item : items) {
            if (contains(item.name, query) || contains(item.description, query)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Items the query matches only through one of their tags, e.g. "vegan" finds a salad tagged
     * Vegan. Empty with no query.
     */
    List<RestaurantItem> getModifierItems() {
        List<RestaurantItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        for (RestaurantItem item : items) {
            if (contains(item.name, query) || contains(item.description, query) || item.tags == null) {
                continue;
            }
            for (ItemTag tag : item.tags) {
                if (contains(tag.name, query)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.query = query;
        List<RestaurantItem> menuItems = getMenuItems();
        List<RestaurantItem> modifierItems = getModifierItems();
        int numResults = menuItems.size() + modifierItems.size();
        BILog.logSearch(query, numResults, "menu_category");
        if (numResults == 0) {
            BILog.logZeroSearchResult(query);
        }
        view.renderQuery(query, menuItems, modifierItems);
        // The results stay on screen; only the keyboard goes away.
        view.clearSearchViewFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.query = query;
        view.renderQuery(query, getMenuItems(), getModifierItems());
        return true;
    }

    @Override
    public void onSearchViewShown() {
        BILog.logSearchViewOpen(0);
    }

    /**
     * The search box keeps its text when it closes. Emptying it shows the whole category again.
     */
    @Override
    public void onSearchViewClosed(String query) {
        if (!TextUtils.isEmpty(query)) {
            view.setQuery("");
        }
        view.showCategoryTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up from the filter page returns to the items; from the items it leaves the page.
        if (menuItem.getItemId() == android.R.id.home) {
            if (isShowingFilters) {
                onShowMenuItemsClick();
            } else {
                view.popBackStack();
            }
            return true;
        }
        return false;
    }

    /**
     * Each selected tag counts one, and a price bound counts one more.
     */
    @Override
    public int getNumSelectedFilters() {
        return selectedFilterIds.size() + (minPrice > 0 || maxPrice > 0 ? 1 : 0);
    }

    @Override
    public boolean onActionFilterClick(MenuItem actionFilter, MenuItem searchItem) {
        BILog.logOpenMenuCategoryFilters();
        isShowingFilters = true;
        return view.showFilters(actionFilter, searchItem);
    }

    @Override
    public boolean onClearFiltersClick() {
        BILog.logClearMenuCategoryFilters();
        selectedFilterIds.clear();
        minPrice = 0;
        maxPrice = 0;
        priceFilterItem.resetRangeBar();
        calculateAndDisplayFilterAdapterItems();
        fetchFilteredItems();
        return true;
    }

    @Override
    public void onShowMenuItemsClick() {
        isShowingFilters = false;
        view.showMenuItems();
    }

    @Override
    public void onFilterItemClick(int id, boolean selected) {
        if (selected) {
            selectedFilterIds.add(id);
        } else {
            // Removes the id by value, not by index.
            selectedFilterIds.remove((Integer) id);
        }
        fetchFilteredItems();
    }

    @Override
    public void onShowMoreFiltersItemClick(int groupIndex) {
        expandedGroups.add(groupIndex);
        calculateAndDisplayFilterAdapterItems();
    }

    /**
     * Pins 5 and 60 give a minimum of 500 and no maximum.
     */
    @Override
    public void onPriceFilterChange() {
        minPrice = priceFilterItem.getMinPrice();
        maxPrice = priceFilterItem.getMaxPrice() >= MAX_PRICE_FILTER ? 0 : priceFilterItem.getMaxPrice();
        fetchFilteredItems();
    }

    /**
     * The price row comes first, then one titled group of tags per tag group.
     */
    void calculateAndDisplayFilterAdapterItems() {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        result.add(priceFilterItem);
        result.addAll(createFilterAdapterItems(createGroupSortOrderToFiltersMap(filters)));
        view.showAdapterItems(result);
    }

    List<AbstractFlexibleItem> createFilterAdapterItems(TreeMap<Integer, List<ItemTag>> map) {
        List<AbstractFlexibleItem> result = new ArrayList<>();
        int i = 0;
        for (int sortOrder : map.keySet()) {
            boolean isLastGroup = i == map.keySet().size() - 1;
            List<ItemTag> groupFilters = map.get(sortOrder);
            result.add(new AddItemExtraTitleItem(groupFilters.get(0).tagGroup.name, ""));
            int numItemsAdded = 0;
            for (int j = 0; j < groupFilters.size(); j++) {
                ItemTag filter = groupFilters.get(j);
                // A collapsed group shows three filters and then a show-more row.
                if (numItemsAdded == NUM_FILTERS_TO_SHOW_PER_GROUP && !expandedGroups.contains(i)) {
                    result.add(new MenuCategoryShowMoreFiltersItem(i, isLastGroup, this));
                    break;
                }
                result.add(new MenuCategoryFilterItem(filter, j == groupFilters.size() - 1,
                        selectedFilterIds.contains(filter.id), this));
                numItemsAdded++;
            }
            i++;
        }
        return result;
    }

    /**
     * Groups tags by their group's sort order, keeping input order within a group. Tags without a
     * group are left out.
     */
    TreeMap<Integer, List<ItemTag>> createGroupSortOrderToFiltersMap(List<ItemTag> rawFilters) {
        TreeMap<Integer, List<ItemTag>> result = new TreeMap<>();
        for (ItemTag rawFilter : rawFilters) {
            if (rawFilter.tagGroup != null) {
                List<ItemTag> group = result.get(rawFilter.tagGroup.sortOrder);
                if (group == null) {
                    group = new ArrayList<>();
                    result.put(rawFilter.tagGroup.sortOrder, group);
                }
                group.add(rawFilter);
            }
        }
        return result;
    }
}
