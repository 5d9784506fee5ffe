/*
 * Fetches the current order cart and wraps it in a dashboard data holder.
 */
package com.dd.doordash.activities.main;

import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class DashboardManager {

    private OrderCartRepository orderCartRepository;

    @Inject
    public DashboardManager(OrderCartRepository orderCartRepository) {
        this.orderCartRepository = orderCartRepository;
    }

    public Single<DashboardContract.Data> getCurrentOrderCartSingle() {

        // Each successful fetch emits a new Data holding that cart; an error skips flatMap and
        // passes through unchanged.
        return orderCartRepository.getOrderCartNoCache(0)
                .flatMap(orderCartV2 -> {
                    DashboardContract.Data mData = new DashboardContract.Data();
                    mData.orderCartV2 = orderCartV2;

                    return Single.just(mData);
                });
    }
}
