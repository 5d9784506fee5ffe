/*
 * Loads what a store menu screen needs as one RxJava Single: the store, its current menu with
 * unusable categories dropped, all menus, and then the featured and popular items for that current
 * menu. The group order cart is added only when the cart repository holds a group cart hash.
 * Leaving or deleting a group order clears that hash, so later loads stop fetching the cart.
 * Private builders set the fields and extras each request asks for.
 */
package com.dd.doordash.menu.food;

import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuCategory;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Single;

import java.util.Iterator;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class FoodStoreMenuManager {

    private MenuRepository menuRepository;
    private OrderCartRepository orderCartRepository;
    private UserManager userManager;
    private ConsumerApi.OrderCartApi orderCartApi;

    @Inject
    public FoodStoreMenuManager(MenuRepository menuRepository, OrderCartRepository orderCartRepository, UserManager userManager, ConsumerApi.OrderCartApi orderCartApi) {
        this.menuRepository = menuRepository;
        this.orderCartRepository = orderCartRepository;
        this.userManager = userManager;
        this.orderCartApi = orderCartApi;
    }

    /**
     * The three first requests run together through zip, and the result is emitted only when all
     * three succeed. The featured and popular requests are in a flatMap because they need the
     * current menu's id from that first result.
     */
    public Single<FoodStoreMenuContract.Data> getObservableForData(int storeId) {
        Single<FoodStoreMenuContract.Data> data =  Single.zip(
                menuRepository.fetchStore(storeId, createStoreQueryParams()),
                menuRepository.getCurrentMenuForStore(storeId, createMenusQueryParams()),
                menuRepository.getMenusForStore(storeId, createMenusQueryParams()),
                (store, currentMenu, menus) -> {
                    FoodStoreMenuContract.Data d = new FoodStoreMenuContract.Data();
                    d.store = store;
                    // Category filtering happens here, before the current menu's id is read by the
                    // next stage.
                    d.currentMenu = removeInactiveMenuCategories(currentMenu);
                    d.menus = menus;
                    return d;
                })
                .flatMap((data1) -> Single.zip(
                        menuRepository.getFeaturedItemsForMenu(storeId, data1.currentMenu.id, createFeaturedItemsQueryParams()),
                        menuRepository.getPopularItemsForCategory(storeId, data1.currentMenu.id, createPopularItemsQueryParams()),
                        (featuredItemsForCurrentMenu, popularItemsForCurrentMenu) -> {
                            data1.featuredItemsForCurrentMenu = featuredItemsForCurrentMenu;
                            data1.popularItemsForCurrentMenu = popularItemsForCurrentMenu;
                            return data1;
                        }
                ));
        // The hash is checked when this method is called, not on subscribe, so a hash set or
        // cleared later does not affect a Single that was already built.
        if (StringUtils.isNotEmpty(orderCartRepository.getGroupOrderCartHash())) {
            data = data.zipWith(orderCartRepository.getOrderCart(0), (data1, orderCartV2) -> {
                data1.orderCartV2 = orderCartV2;
                return data1;
            });
        }
        return data;
    }

    /**
     * Edits the menu's own category list in place and returns the same object. Removal goes
     * through the iterator, which avoids the exception a for-each loop would throw on removal. A
     * null menu or category list is returned unchanged. For example, an active category with
     * numItems 0 is removed, and an inactive one with 5 items is also removed.
     */
    private Menu removeInactiveMenuCategories(Menu menu) {
        if (menu != null && menu.menuCategories != null) {
            Iterator<MenuCategory> it = menu.menuCategories.iterator();
            while (it.hasNext()) {
                MenuCategory menuCategory = it.next();
                if (!menuCategory.isActive || menuCategory.numItems <= 0) {
                    it.remove();
                }
            }
        }
        return menu;
    }

    public Single<Menu> getMenu(int storeId, int menuId) {
        return menuRepository.getMenuForStore(storeId, menuId, createMenusQueryParams());
    }

    public void leaveGroupOrder() {
        orderCartRepository.setGroupOrderCartHash(null);
    }

    public Single<OrderCartV2> deleteGroupOrderCartAndRefetch(int orderCartId) {
        // The hash is cleared as soon as this method is called, before the returned Single is
        // subscribed to, and it stays cleared even if the delete fails.
        orderCartRepository.setGroupOrderCartHash(null);
        // Through andThen, the cart refetch starts only after the delete completes; a delete error
        // skips the refetch.
        return orderCartApi.deleteOrderCart(String.valueOf(orderCartId))
                .andThen(orderCartRepository.getOrderCartNoCache(0));
    }

    /**
     * The "fields" key is put once for each requested field. This list matches the featured-items
     * one, plus description.
     */
    MultiMap<String, Object> createPopularItemsQueryParams() {
        MultiMap<String, Object> queryParams = new MultiMap<>();
        queryParams.put("fields", "name");
        queryParams.put("fields", "image_url");
        queryParams.put("fields", "id");
        queryParams.put("fields", "price");
        queryParams.put("fields", "description");
        queryParams.put("fields", "price_monetary_fields");
        queryParams.put("photo_resolution", "high");

        return queryParams;
    }

    private MultiMap<String, Object> createStoreQueryParams() {
        MultiMap<String, Object> queryParams = new MultiMap<>();
        queryParams.putAll(MenuStore.PARAMS);
        queryParams.put("current", "true");

        // The consumer parameter is sent only when a user is signed in; otherwise the store is
        // queried without it.
        if (userManager.getCurrentUser() != null) {
            queryParams.put("consumer", String.valueOf(userManager.getCurrentUser().id));
        }

        return queryParams;
    }

    private MultiMap<String, Object> createFeaturedItemsQueryParams() {
        MultiMap<String, Object> queryParams = new MultiMap<>();
        queryParams.put("fields", "name");
        queryParams.put("fields", "image_url");
        queryParams.put("fields", "id");
        queryParams.put("fields", "price");
        queryParams.put("fields", "price_monetary_fields");
        queryParams.put("photo_resolution", "high");

        return queryParams;
    }

    private MultiMap<String, Object> createMenusQueryParams() {
        MultiMap<String, Object> queryParams = new MultiMap<>();
        queryParams.put("extra", "categories.num_items");
        queryParams.put("extra", "weekly_hours");
        queryParams.put("extra", "menu_version");

        return queryParams;
    }
}
