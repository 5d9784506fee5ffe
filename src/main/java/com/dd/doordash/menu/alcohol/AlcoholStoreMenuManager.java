/*
 * Assembles the data for an alcohol store's menu screen by combining several menu repository
 * Singles into one AlcoholStoreMenuContract.Data. The store and its menu list are fetched
 * together, then the current menu is added. The current menu's id drives a second stage that
 * fetches category tags and popular items in parallel, keeping only categories that have items.
 * When the order cart repository holds a non-empty group order cart hash, the order cart is zipped
 * in as well. Helper methods build the query parameter maps for each request, and the group-order
 * methods clear the stored hash.
 */
package com.dd.doordash.menu.alcohol;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class AlcoholStoreMenuManager {

    /**
     * Passed as the business vertical when the second stage asks for category tags.
     */
    private static final int ALCOHOL_BUSINESS_VERTICAL_ID = 1;

    private MenuRepository menuRepository;
    private OrderCartRepository orderCartRepository;
    private UserManager userManager;
    private ConsumerApi.OrderCartApi orderCartApi;

    @Inject
    public AlcoholStoreMenuManager(MenuRepository menuRepository,
                                   OrderCartRepository orderCartRepository,
                                   UserManager userManager,
                                   ConsumerApi.OrderCartApi orderCartApi) {
        this.menuRepository = menuRepository;
        this.orderCartRepository = orderCartRepository;
        this.userManager = userManager;
        this.orderCartApi = orderCartApi;
    }

    /**
     * A negative parentTagId sends no parent_tag filter. Because every step uses zip or flatMap, a
     * failure in any request fails the whole returned Single.
     */
    public Single<AlcoholStoreMenuContract.Data> getObservableForData(int storeId, int parentTagId) {
        Single<AlcoholStoreMenuContract.Data> storeMenuObs = getFetchStoreSingle(storeId)
                .zipWith(getMenusForStoreSingle(storeId),
                        (menuStore, menus) -> {
                            AlcoholStoreMenuContract.Data data = new AlcoholStoreMenuContract.Data();
                            data.store = menuStore;
                            data.menus = menus;
                            return data;
                        })
                .zipWith(getCurrentMenuForStoreSingle(storeId), (data, menu) -> {
                    data.currentMenu = menu;
                    return data;
                })
                .flatMap(data -> Single.zip(getBusinessVerticalTags(ALCOHOL_BUSINESS_VERTICAL_ID, data.currentMenu.id, parentTagId), getPopularItemsForCategorySingle(storeId, data.currentMenu.id), Single.just(data), (alcoholCategories, popularItems, data12) -> {
                    // filter out empty categories
                    List<ItemTag> nonEmptyCategories = new ArrayList<>();
                    for (ItemTag category : alcoholCategories) {
                        // Categories whose itemCount is zero or below are dropped; for example,
                        // counts 3, 0 and 5 leave two categories.
                        if (category.itemCount > 0) {
                            nonEmptyCategories.add(category);
                        }
                    }

                    data12.alcoholCategories = nonEmptyCategories;
                    data12.popularItems = popularItems;
                    return data12;
                }));

        // If in a group order, get order cart info
        return StringUtils.isNotEmpty(orderCartRepository.getGroupOrderCartHash())
                ? storeMenuObs.zipWith(orderCartRepository.getOrderCart(0), (data, orderCartV2) -> {
                    data.orderCartV2 = orderCartV2;
                    return data;
                })
                : storeMenuObs;
    }

    Single<MenuStore> getFetchStoreSingle(int storeId) {
        return menuRepository.fetchStore(storeId, createStoreQueryParams());
    }

    Single<List<Menu>> getMenusForStoreSingle(int storeId) {
        return menuRepository.getMenusForStore(storeId, createMenusQueryParams());
    }

    Single<Menu> getCurrentMenuForStoreSingle(int storeId) {
        return menuRepository.getCurrentMenuForStore(storeId, createMenusQueryParams());
    }

    Single<List<RestaurantItem>> getPopularItemsForCategorySingle(int merchantId,
                                                                     int menuId) {
        return menuRepository.getPopularItemsForCategory(merchantId, menuId, createPopularItemsQueryParams());
    }

    Single<List<ItemTag>> getBusinessVerticalTags(int businessVerticalId,
                                                     int menuId,
                                                     int parentTagId) {
        return menuRepository.getBusinessVerticalTags(businessVerticalId, createAlcoholCategoriesQueryParams(menuId, parentTagId));
    }

    public Single<Menu> getMenu(int storeId, int menuId) {
        return menuRepository.getMenuForStore(storeId, menuId, createMenusQueryParams());
    }

    public void leaveGroupOrder() {
        orderCartRepository.setGroupOrderCartHash(null);
    }

    /**
     * The hash is cleared at call time, before the delete request runs, so it stays cleared even
     * if the delete fails. andThen makes the uncached refetch wait until the delete completes.
     */
    public Single<OrderCartV2> deleteGroupOrderCartAndRefetch(int orderCartId) {
        orderCartRepository.setGroupOrderCartHash(null);
        return orderCartApi.deleteOrderCart(String.valueOf(orderCartId)).andThen(orderCartRepository.getOrderCartNoCache(0));
    }

    /**
     * Repeated keys such as fields and expand are put once per value, listing every store field
     * the screen reads.
     */
    MultiMap<String, Object> createStoreQueryParams() {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("fields", "id");
        params.put("fields", "cover_img_url");
        params.put("fields", "business");
        params.put("fields", "business.name");
        params.put("fields", "business.id");
        params.put("fields", "business.business_vertical");
        params.put("fields", "business.tags");
        params.put("expand", "business.tags");
        params.put("current", "true");
        params.put("extra", "status");
        params.put("expand", "business.business_vertical");
        params.put("fields", "merchant_promotions");
        params.put("fields", "delivery_fee");
        params.put("fields", "delivery_fee_monetary_fields");
        params.put("fields", "sos_delivery_fee");
        params.put("fields", "sos_delivery_fee_monetary_fields");

        // The consumer parameter is added only when getCurrentUser returns non-null; otherwise the
        // request goes out without it.
        if (userManager.getCurrentUser() != null) {
            params.put("consumer", String.valueOf(userManager.getCurrentUser().id));
        }

        return params;
    }

    MultiMap<String, Object> createPopularItemsQueryParams() {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("fields", "name");
        params.put("fields", "image_url");
        params.put("fields", "id");
        params.put("fields", "price");
        params.put("fields", "price_monetary_fields");
        params.put("photo_resolution", "high");
        return params;
    }

    /**
     * Shared by the menu list, current menu and single menu requests, so changing it changes all
     * three.
     */
    MultiMap<String, Object> createMenusQueryParams() {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("extra", "categories.num_items");
        params.put("extra", "weekly_hours");
        params.put("extra", "num_items");
        params.put("extra", "num_product_codes");
        return params;
    }

    MultiMap<String, Object> createAlcoholCategoriesQueryParams(int menuId, int parentTagId) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("extra", "image_url");
        params.put("expand", "group");
        params.put("menu", menuId);
        // Zero counts as a real parent tag and is sent; only negative values leave the filter out.
        if (parentTagId >= 0) {
            params.put("parent_tag", parentTagId);
        }
        return params;
    }

}
