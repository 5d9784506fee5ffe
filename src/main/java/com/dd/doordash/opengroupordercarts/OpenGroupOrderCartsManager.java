/*
 * Wraps the network calls the open group order carts screen needs. It fetches outstanding group
 * carts, including ones the user only takes part in, deletes a whole cart or a single order, and
 * stores the selected cart's hash in the order cart repository. Every call returns an unsubscribed
 * Single or Completable, so the caller picks the threads and owns the subscription.
 */
package com.dd.doordash.opengroupordercarts;

import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.repositories.OrderCartRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Inject;

public class OpenGroupOrderCartsManager
{

    private ConsumerApi.OrderCartApi orderCartApi;
    private ConsumerApi.OrdersApi ordersApi;
    private OrderCartRepository orderCartRepository;

    @Inject
    public OpenGroupOrderCartsManager(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.OrdersApi ordersApi, OrderCartRepository orderCartRepository)
    {
        this.orderCartApi = orderCartApi;
        this.ordersApi = ordersApi;
        this.orderCartRepository = orderCartRepository;
    }

    public Single<OpenGroupOrderCartsContract.Data> getObservableForData()
    {
        // flatMap only wraps the returned list into a Data holder; any API error passes through to
        // the presenter's fetch error handling.
        return orderCartApi.getGroupOrderCarts(createGetGroupOrderCartsParams())
                .flatMap(openGroupOrderCarts ->
                {
                    OpenGroupOrderCartsContract.Data data = new OpenGroupOrderCartsContract.Data();
                    data.openGroupOrderCarts = openGroupOrderCarts;
                    return Single.just(data);
                });
    }

    public Completable deleteGroupOrderCart(String id)
    {
        return orderCartApi.deleteOrderCart(id);
    }

    public void setGroupOrderCartHash(String hash)
    {
        // Stored before navigation so the store menu screen can read which group cart is active.
        orderCartRepository.setGroupOrderCartHash(hash);
    }


    public Completable deleteOrder(int orderId)
    {
        return ordersApi.deleteOrder(orderId);
    }

    private Map<String, Object> createGetGroupOrderCartsParams()
    {
        // Puts three entries into the map held by OpenGroupOrderCart.API_PARAMS and returns that
        // same map, so repeated calls overwrite the same keys with the same values.
        Map<String, Object> params = OpenGroupOrderCart.API_PARAMS;
        // At most 100 carts are requested per fetch; no paging follows.
        params.put("limit", 100);
        params.put("outstanding", true);
        params.put("include_participating", true);
        return params;
    }
}
