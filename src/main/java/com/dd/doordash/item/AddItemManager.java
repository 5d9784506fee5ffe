/*
 * Loads the data for an item screen and writes item choices into the order cart, all as RxJava
 * Singles. getObservableForData fires four requests and zips them into one AddItemContract.Data,
 * tagging each suggested item with the main item's id. updateOrderCartWithItem reads the cart and
 * stops with false if the cart holds items from another menu and discarding is unconfirmed.
 * Otherwise it patches the existing order item or adds a new one, then adds each suggested item
 * and refetches the cart without cache. The add helpers send a different body from the patch
 * helper.
 */
package com.dd.doordash.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.StoreApiParamsProvider;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.utils.NetworkException;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class AddItemManager {
    private ConsumerApi.OrderCartApi orderCartApi;
    private ConsumerApi.RestaurantItemApi restaurantItemApi;
    private ConsumerApi.StoreApi storeApi;

    private OrderCartRepository orderCartRepository;
    private UserManager userManager;

    @Inject
    public AddItemManager(
        ConsumerApi.OrderCartApi orderCartApi,
        ConsumerApi.RestaurantItemApi restaurantItemApi,
        ConsumerApi.StoreApi storeApi,
        OrderCartRepository orderCartRepository,
        UserManager userManager) {
        this.orderCartApi = orderCartApi;
        this.restaurantItemApi = restaurantItemApi;
        this.storeApi = storeApi;

        this.orderCartRepository = orderCartRepository;
        this.userManager = userManager;
    }

    /**
     * Single.zip emits only after all four sources succeed, so an error in any one of them,
     * suggested items included, fails the whole result. The lambda gets values in the order the
     * sources are passed to zip, which differs from the order they are declared here.
     */
    public Single<AddItemContract.Data> getObservableForData(final int storeId, final int itemId) {
        Single<OrderCartV2> orderCart = orderCartRepository.getOrderCart(0);
        Single<RestaurantItem> restaurantItem = restaurantItemApi
                .getRestaurantItem(storeId, itemId, StoreApiParamsProvider.getRestaurantItemApiParams());
        Single<MenuStore> menuStore = storeApi.getMenuStore(storeId, createStoreQueryParams());
        Single<List<RestaurantItem>> suggestedItems = restaurantItemApi.getSuggestedItems(storeId, itemId,
                StoreApiParamsProvider.getFetchSuggestedItemsParams(),
                StoreApiParamsProvider.getRestaurantItemApiParams());

        return Single.zip(orderCart, restaurantItem, suggestedItems, menuStore,
                (orcV2, restItem, sugItems, stor) -> {
                    final AddItemContract.Data data = new AddItemContract.Data();
                    data.orderCartV2 = orcV2;

                    final RestaurantItem orm = restItem;
                    // Mutates the returned suggestions in place so constructParamsForAddItem later
                    // sends the main item's id as suggested_for_item.
                    for (RestaurantItem item : sugItems) {
                        item.suggestedForItem = orm.id;
                    }
                    data.menuStore = stor;
                    data.restaurantItem = restItem;
                    data.suggestedItems = sugItems;
                    return data;
                });
    }

    /**
     * Query params are the shared MenuStore.PARAMS plus current=true, and consumer=<user id as a
     * string> when getCurrentUser is non-null; with no user that key is just omitted.
     */
    private MultiMap<String, Object> createStoreQueryParams() {
        final MultiMap<String, Object> params = new MultiMap();
        params.putAll(MenuStore.PARAMS);
        params.put("current", "true");

        if (this.userManager.getCurrentUser() != null) {
            params.put("consumer", String.valueOf(this.userManager.getCurrentUser().id));
        }
        return params;
    }

    /**
     * Emits true once the cart has been written and refetched, or false when a different-menu cart
     * is not confirmed for discard. A non-null orderItem selects the patch path, which ignores
     * restaurantItem and the cart id. suggestedItems may be null.
     */
    public Single<Boolean> updateOrderCartWithItem(@NonNull RestaurantItem restaurantItem,
            int storeId,
            OrderItem orderItem,
            int quantity,
            @Nullable List<ExtraOption> extraOptions,
            @Nullable List<RestaurantItem> suggestedItems,
            String specialInstructions,
            String substitutionPreference,
            boolean discardConfirmed,
            int menuId) {
        final boolean isUpdating = orderItem != null;

        return orderCartRepository
                .getOrderCart(0)
                .flatMap(orderCartV2 -> {
                    // E.g. a cart with 2 items from menu 5 and menuId 7 gives true, so without
                    // discardConfirmed the chain ends with false and no request is made.
                    final boolean shouldDiscardOrderCart = shouldShowDiscardOrderCartDialog(orderCartV2, menuId);

                    if (shouldDiscardOrderCart && !discardConfirmed) return Single.just(false);

                    // A group order cart hash, when the repository has one, is used as the target
                    // of add calls in place of the cart's own id.
                    final String cartIdString = (orderCartRepository.getGroupOrderCartHash() != null) ?
                            orderCartRepository.getGroupOrderCartHash() :
                            orderCartV2.getIdString();

                    Single<Boolean> mainItemNetworkRequest;
                    // response for add item calls and patch order item are *not* the same
                    if (isUpdating) {
                        mainItemNetworkRequest = updateItemInOrderCart(orderItem, quantity,
                                extraOptions, specialInstructions, substitutionPreference);
                    } else {
                        mainItemNetworkRequest = addItemToOrderCart(restaurantItem, storeId,
                                cartIdString, extraOptions, quantity, specialInstructions, substitutionPreference);
                    }

                    // These Singles are subscribed only inside the flatMap below, after the main
                    // request succeeds.
                    List<Single<Boolean>> requestList = new ArrayList<>();

                    // a failed suggested item does not fail the whole request
                    for (RestaurantItem suggestedItem : suggestedItems != null ? suggestedItems : new ArrayList<RestaurantItem>()) {
                        // Suggestions go in with quantity 1, no options, empty instructions and
                        // the main item's substitution preference.
                        Single<Boolean> networkRequest =
                                addItemToOrderCart(suggestedItem, storeId, cartIdString,
                                        null, 1, "",
                                        substitutionPreference).onErrorReturnItem(true);

                        requestList.add(networkRequest);
                    }

                    // Runs only if the main request emits; its error propagates and no suggestion
                    // is subscribed. Both helpers emit true or fail, so itemSuccess is always
                    // true.
                    return mainItemNetworkRequest.flatMap(itemSuccess -> {
                        // Folds the suggestions by chained zipWith that keeps the seed's true: two
                        // suggestions give just(true).zipWith(s1).zipWith(s2), which waits for
                        // both; none gives plain true.
                        Single<Boolean> zippedRequests = Single.just(true);

                        for (Single<Boolean> req : requestList) {
                            zippedRequests = zippedRequests.zipWith(req, (bAll, bNext) -> bAll);
                        }

                        return zippedRequests;
                    });
                })
                .flatMap(success -> {
                    // The refetched cart is discarded in favour of true, but a refetch error still
                    // fails the returned Single.
                    if (success) {
                        return orderCartRepository
                                .getOrderCartNoCache(0)
                                .flatMap(orderCartV2 -> Single.just(true));
                    }

                    return Single.just(success);
                });
    }

    /**
     * A response that is not successful becomes a NetworkException error rather than false, so
     * this emits true or fails.
     */
    private Single<Boolean> addItemToOrderCart(@NonNull RestaurantItem restaurantItem,
            int storeId,
            String cartId,
            @Nullable List<ExtraOption> extraOptions,
            int quantity,
            String specialInstructions,
            String substitutionPreference) {
        final HashMap<String, Object> params = constructParamsForAddItem(restaurantItem,
                storeId, quantity, extraOptions, specialInstructions, substitutionPreference);

        return orderCartApi.addItemToOrderCart(cartId, params)
                .flatMap(r -> {
                    if (r.isSuccessful()) {
                        return Single.just(true);
                    } else {
                        return Single.error(new NetworkException(r, Void.class));
                    }
                });
    }
    private Single<Boolean> updateItemInOrderCart(@NonNull OrderItem orderItem,
            int selectedQuantity,
            @Nullable List<ExtraOption> extraOptions,
            String specialInstructions,
            String substitutionPreference) {

        final HashMap<String, Object> params = constructParamsForPatchOrderItem(
                selectedQuantity, specialInstructions, extraOptions, substitutionPreference);

        return orderCartRepository
                .updateItemInOrderCart(orderItem.id, params)
                .flatMap(r -> {
                    if (r.isSuccessful()) {
                        return Single.just(true);
                    } else {
                        return Single.error(new NetworkException(r, OrderItem.class));
                    }
                });
    }

    /**
     * Quantity, instructions and substitution preference are always put, even when null or empty.
     * Options are put only for a non-empty list, so an empty list leaves the key out.
     */
    private HashMap<String, Object> constructParamsForPatchOrderItem(int quantity,
            String specialInstructions,
            @Nullable List<ExtraOption> extraOptions,
            String substitutionPreference) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("special_instructions", specialInstructions);
        params.put("substitution_preference", substitutionPreference);
        if (extraOptions != null && extraOptions.size() > 0) {
            final List<Integer> extraOptionsIds = new ArrayList<>();
            for (ExtraOption e : extraOptions) {
                extraOptionsIds.add(e.id);
            }
            params.put("options", extraOptionsIds);
        }
        return params;
    }

    /**
     * Unlike the patch body, instructions go in only when non-empty, and options whenever the list
     * is non-null, so an empty list sends an empty array. suggested_for_item goes in only when
     * nonzero.
     */
    private HashMap<String, Object> constructParamsForAddItem(@NonNull RestaurantItem restaurantItem,
            int storeId,
            int quantity,
            @Nullable List<ExtraOption> extraOptions,
            String specialInstructions,
            String substitutionPreference) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("item", restaurantItem.id);
        params.put("quantity", quantity);
        params.put("store", storeId);

        if (StringUtils.isNotEmpty(specialInstructions)) {
            params.put("special_instructions", specialInstructions);
        }
        if (extraOptions != null) {
            final List<Integer> extraOptionsIds = new ArrayList<>();
            for (ExtraOption e : extraOptions) {
                extraOptionsIds.add(e.id);
            }
            params.put("options", extraOptionsIds);
        }
        if (restaurantItem.suggestedForItem != 0) {
            params.put("suggested_for_item", restaurantItem.suggestedForItem);
        }
        params.put("substitution_preference", substitutionPreference);
        return params;
    }

    /*
     * Helpers
     */
    private boolean shouldShowDiscardOrderCartDialog(@Nullable OrderCartV2 orderCartV2,
            int thisMenuId) {
        // A null cart or one with zero items never needs discarding; otherwise the menu ids
        // decide.
        return (orderCartV2 != null && orderCartV2.getNumberOfItems() > 0
                && thisMenuId != orderCartV2.getMenuId());
    }
}
