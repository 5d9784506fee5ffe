/*
 * Loads what the nested item screen needs by firing three requests, for the cart, the menu store
 * and the store item, and zipping their results into one AddNestedItemContract.Data.
 */
package com.dd.doordash.item;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.NestedItem;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.StoreApiParamsProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class AddNestedItemManager {
    private ConsumerApi.OrderCartApi orderCartApi;
    private ConsumerApi.StoreApi storeApi;

    private OrderCartRepository orderCartRepository;

    @Inject
    public AddNestedItemManager(ConsumerApi.OrderCartApi orderCartApi,
                                ConsumerApi.StoreApi storeApi,
                                OrderCartRepository orderCartRepository) {
        this.orderCartApi = orderCartApi;
        this.storeApi = storeApi;

        this.orderCartRepository = orderCartRepository;
    }

    /**
     * Unlike AddItemManager, the menu store is queried with MenuStore.PARAMS alone, without the
     * current or consumer params.
     */
    public Single<AddNestedItemContract.Data> getObservableForData(final int storeId, final int nestedItemId) {
        Single<OrderCartV2> orderCart = orderCartRepository.getOrderCart(0);
        Single<MenuStore> menuStore = storeApi.getMenuStore(storeId, MenuStore.PARAMS);
        Single<NestedItem> nestedItem = storeApi.getStoreItem(storeId, nestedItemId,
                                                                StoreApiParamsProvider.getStoreItemApiParams());

        // Emits only after all three sources succeed, and fails if any one errors. The lambda gets
        // values in the order passed (cart, store, item), not the order declared above.
        return Single.zip(orderCart, menuStore, nestedItem,
                (orderCartV2, menuStore1, nestedItem1) -> {
                    final AddNestedItemContract.Data data = new AddNestedItemContract.Data();
                    data.orderCartV2 = orderCartV2;
                    data.menuStore = menuStore1;
                    data.storeItem = nestedItem1;

                    return data;
                });
    }
}
