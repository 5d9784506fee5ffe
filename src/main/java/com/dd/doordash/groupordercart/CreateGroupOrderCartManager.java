/*
 * Wraps OrderCartRepository calls for the group-order screen as RxJava Singles.
 * getObservableForData fetches the current cart without cache and wraps it in the contract's Data.
 * convertToGroupOrderCart patches an existing cart and createNewGroupOrderCart creates one. Both
 * then re-fetch the cart by the id the server returns and store the hash from its shortened URL in
 * the repository before emitting the cart. The param builders set is_group and add
 * max_individual_cost only when it is positive.
 */
package com.dd.doordash.groupordercart;

import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class CreateGroupOrderCartManager {
    private OrderCartRepository orderCartRepository;

    @Inject
    public CreateGroupOrderCartManager(OrderCartRepository orderCartRepository) {
        this.orderCartRepository = orderCartRepository;
    }

    /**
     * A fresh Data object is built for each emission; the flatMap to Single.just acts as a plain
     * map.
     */
    public Single<CreateGroupOrderCartContract.Data> getObservableForData() {
        return orderCartRepository
                .getOrderCartNoCache(0)
                .flatMap(orderCartV2 -> {
                    CreateGroupOrderCartContract.Data data = new CreateGroupOrderCartContract.Data();
                    data.orderCartV2 = orderCartV2;
                    return Single.just(data);
                });
    }

    /**
     * The presenter passes the loaded cart's id string as orderCartHash.
     */
    public Single<OrderCartV2> convertToGroupOrderCart(String orderCartHash,
                                                       int maxIndividualCost) {
        return orderCartRepository
                .patchOrderCart(orderCartHash,
                        createPatchGroupOrderCartParams(maxIndividualCost))
                .flatMap(new Function<String, Single<OrderCartV2>>() {
                    @Override
                    public Single<OrderCartV2> apply(String orderCartId) throws Exception {
                        return orderCartRepository
                                .getOrderCart(0, orderCartId)
                                .flatMap(new Function<OrderCartV2, Single<OrderCartV2>>() {
                                    @Override
                                    public Single<OrderCartV2>
                                    apply(OrderCartV2 orderCartV2) throws Exception {
                                        // The repository's hash is set inside the chain, before
                                        // the subscriber's success callback runs, so code reading
                                        // the repository afterwards sees this cart.
                                        orderCartRepository.setGroupOrderCartHash(
                                                Utils.getHashFromGroupOrderCartShortenedUrl(
                                                        orderCartV2.getShortenedUrl()));
                                        return Single.just(orderCartV2);
                                    }
                                });
                    }
                });
    }


    /**
     * Same chain as convertToGroupOrderCart, but it starts by creating a cart from the store, menu
     * and limit instead of patching one.
     */
    public Single<OrderCartV2> createNewGroupOrderCart(int storeId,
                                                       int menuId,
                                                       int maxIndividualCost) {
        return orderCartRepository
                .createOrderCart(
                        createNewGroupOrderCartParams(storeId, menuId, maxIndividualCost))
                .flatMap(new Function<String, Single<OrderCartV2>>() {
                    @Override
                    public Single<OrderCartV2> apply(String orderCartId) throws Exception {
                        return orderCartRepository
                                .getOrderCart(0, orderCartId)
                                .flatMap(new Function<OrderCartV2, Single<OrderCartV2>>() {
                                    @Override
                                    public Single<OrderCartV2>
                                    apply(OrderCartV2 orderCartV2) throws Exception {
                                        orderCartRepository.setGroupOrderCartHash(
                                                Utils.getHashFromGroupOrderCartShortenedUrl(
                                                        orderCartV2.getShortenedUrl()));
                                        return Single.just(orderCartV2);
                                    }
                                });
                    }
                });
    }

    /**
     * Example: 1500 gives is_group=true and max_individual_cost=1500; 0 or any negative value
     * gives only is_group=true.
     */
    MultiMap<String, Object> createPatchGroupOrderCartParams(int maxIndividualCost) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("is_group", true);
        if (maxIndividualCost > 0) {
            params.put("max_individual_cost", maxIndividualCost);
        }

        return params;
    }

    /**
     * Example: store 12, menu 34, cost 0 gives is_group=true, store=12, menu=34, with no
     * max_individual_cost entry.
     */
    MultiMap<String, Object> createNewGroupOrderCartParams(int storeId,
                                                           int menuId,
                                                           int maxIndividualCost) {
        MultiMap<String, Object> params = new MultiMap<>();
        params.put("is_group", true);
        params.put("store", storeId);
        params.put("menu", menuId);
        if (maxIndividualCost > 0) {
            params.put("max_individual_cost", maxIndividualCost);
        }

        return params;
    }
}
