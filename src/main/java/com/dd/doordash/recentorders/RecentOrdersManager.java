/*
 * Wraps the network calls the recent-orders screen needs: one combined load of open group order
 * carts and order history, and deletes for an order or a group cart. It also stores a group cart
 * hash in the order cart repository.
 */
package com.dd.doordash.recentorders;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.models.OrderHistoryOrderCart;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Inject;

public class RecentOrdersManager {

    private ConsumerApi.OrdersApi ordersApi;
    private ConsumerApi.OrderCartApi orderCartApi;
    private OrderCartRepository orderCartRepository;

    @Inject
    public RecentOrdersManager(ConsumerApi.OrderCartApi orderCartApi,
                               ConsumerApi.OrdersApi ordersApi,
                               OrderCartRepository orderCartRepository) {
        this.orderCartApi = orderCartApi;
        this.ordersApi = ordersApi;
        this.orderCartRepository = orderCartRepository;
    }

    public Single<RecentOrdersContract.Data> getObservableForData() {
        // Single.zip subscribes to both requests and emits one Data only after both succeed. If
        // either fails, the error is passed on and no partial Data is built.
        return Single.zip(
                orderCartApi.getGroupOrderCarts(createGetGroupOrderCartsParams()),
                orderCartApi.getOrderHistoryOrderCarts(OrderHistoryOrderCart.API_PARAMS),
                (openOrderCartList, orderHistory) -> {
                    RecentOrdersContract.Data data = new RecentOrdersContract.Data();
                    data.openGroupOrderCarts = openOrderCartList;
                    data.recentOrderCarts = orderHistory;
                    return data;
                }
        );
    }

    public Completable deleteOrder(int orderId) {
        return ordersApi.deleteOrder(orderId);
    }

    public Completable deleteGroupOrderCart(String hash) {
        return orderCartApi.deleteOrderCart(hash);
    }

    private Map<String, Object> createGetGroupOrderCartsParams() {
        // Starts from OpenGroupOrderCart.API_PARAMS and adds a limit of 100 and two true flags. A
        // later call puts the same keys again and replaces their values, so repeat calls end with
        // the same three entries.
        Map<String, Object> params = OpenGroupOrderCart.API_PARAMS;
        params.put("limit", 100);
        params.put("outstanding", true);
        params.put("include_participating", true);
        return params;
    }

    public void setGroupOrderCartHash(String orderCartHash) {
        orderCartRepository.setGroupOrderCartHash(orderCartHash);
    }
}
