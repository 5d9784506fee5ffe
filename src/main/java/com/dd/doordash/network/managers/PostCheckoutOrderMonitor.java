/*
 * Polls a single order after checkout and emits (order cart, dasher location) pairs. The latest
 * pair is cached in orderCart and DDLocation for synchronous readers.
 * monitorOrderWithDasherLocation builds one shared interval stream per order id. That stream
 * refetches the full cart every fourth tick and only the dasher location in between. It ends once
 * the cart shows an actual delivery time or monitoring moves to another order. A failed location
 * fetch falls back to a null location, while a failed cart fetch fails the stream.
 * stopMonitoringOrder, or a call with a different id, clears the cache and changes
 * monitoringOrderId, which the stream checks before writing the cache.
 */
package com.dd.doordash.network.managers;

import android.support.v4.util.Pair;

import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.NetworkException;
import com.dd.doordash.network.utils.OrderCartApiUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

import rx.exceptions.OnErrorNotImplementedException;

@Singleton
public class PostCheckoutOrderMonitor {
    private ConsumerApi.OrderCartApi orderCartApi;
    private SupportApi.Api supportApi;
    private BaseProvider baseProvider;

    /**
     * Returned again by later calls for the same order id, so all subscribers share one polling
     * loop through share().
     */
    private Observable<Pair<PostCheckoutOrderCart, DDLocation>> monitorObservable;

    private PostCheckoutOrderCart orderCart;
    private DDLocation DDLocation;

    /**
     * Starts as "" rather than null, so the first equals call in monitorOrderWithDasherLocation
     * has a receiver.
     */
    String monitoringOrderId;

    /**
     * Seconds between ticks. With INTERVALS_PER_ORDER_CART_FETCH at 4, the full cart is refetched
     * every 60 seconds and the location every 15 seconds.
     */
    private static final long INTERVAL_TIME = 15;
    private static final int INTERVALS_PER_ORDER_CART_FETCH = 4;
    private static final int MAX_ORDER_CART_RETRY = 2;

    @Inject
    public PostCheckoutOrderMonitor(ConsumerApi.OrderCartApi orderCartApi, SupportApi.Api supportApi,
            BaseProvider baseProvider) {
        this.orderCartApi = orderCartApi;
        this.supportApi = supportApi;
        this.baseProvider = baseProvider;

        monitoringOrderId = "";
    }

    private static Map<String, Object> createParamsForDasherLocationApi() {
        Map<String, Object> params = new HashMap<>();
        params.put("is_consumer",  true);
        return params;
    }

    public Observable<Pair<PostCheckoutOrderCart, DDLocation>> monitorOrderWithDasherLocation(String orderId) {
        // Rebuilds only when nothing has been built yet or a different order is requested.
        // Otherwise the stream built earlier is returned.
        if (monitorObservable == null || !monitoringOrderId.equals(orderId)) {
            // Clears the previous order's cart so that orderCart == null forces a full cart fetch
            // on the first tick.
            clearCache();
            monitoringOrderId = orderId;

            // The first tick fires at once (initial delay 0) and later ticks follow every 15
            // seconds on the computation scheduler. Ticks count 0, 1, 2, and so on, so ticks 0, 4,
            // 8 fetch the cart.
            monitorObservable = Observable.interval(0, INTERVAL_TIME, TimeUnit.SECONDS, baseProvider.computation())
                    .flatMapSingle(tick -> {
                        // fetch the full order cart every INTERVALS_PER_ORDER_CART_FETCH ticks; in between only
                        // the dasher location is refreshed, every INTERVAL_TIME seconds
                        if (tick % INTERVALS_PER_ORDER_CART_FETCH == 0 || orderCart == null) {
                            // also when no order cart has been cached yet
                            return getOrderCartAndDasherLocIfAvailable(orderId);

                        } else if (orderCart.getDelivery() != null && orderCart.getDelivery().isDasherLocationAvailable()) {
                            // On ticks 1-3, 5-7 and so on, the cached cart is kept and only the
                            // location is refreshed. The orderCart field is passed in, so the new
                            // location is paired with that cached cart.
                            return fetchDasherLocation(orderCart);

                        } else {
                            // dasher location not available, reuse the cached order cart
                            return Single.just(new Pair<PostCheckoutOrderCart, DDLocation>(orderCart, /* no dasher location */ null));
                        }
                    })
                    // wrap cache logic in map so takeUntil can use cache
                    .map(postCheckoutOrderCartAndDasherLocationPair -> {
                        // Prevents a tick that was still in flight when monitoring switched to
                        // another order from overwriting that order's cache.
                        if (monitoringOrderId.equals(orderId)) {
                            setCache(postCheckoutOrderCartAndDasherLocationPair.first, postCheckoutOrderCartAndDasherLocationPair.second);
                        }
                        // The takeUntil that follows emits this pair and then completes if the
                        // monitored id has changed or the cached cart has an actual delivery time.
                        // It reads the cache just written here, and it skips reading the cart when
                        // the id test is already true.
                        return postCheckoutOrderCartAndDasherLocationPair;
                    })
                    .takeUntil(pair -> monitoringOrderId != orderId || orderCart.getActualDeliveryTime() != null)
                    .share();
        }

        return monitorObservable;
    }

    /**
     * Requires the cart's delivery to be non-null; both callers check this before calling. The
     * location is paired with the cart passed in, which may differ from the cached field.
     */
    private Single<Pair<PostCheckoutOrderCart, DDLocation>> fetchDasherLocation(final PostCheckoutOrderCart orderCart) {
        return supportApi
                .getDasherLocation(orderCart.getDelivery().id, createParamsForDasherLocationApi())
                .flatMap(new Function<Response<DDLocation>, SingleSource<Pair<PostCheckoutOrderCart, DDLocation>>>() {
                    @Override
                    public SingleSource<Pair<PostCheckoutOrderCart, DDLocation>> apply(Response<DDLocation> response) throws Exception {
                        if (response.isSuccessful()) {
                            return Single.just(new Pair<>(orderCart, response.body()));
                        }
                        // if response is not successful, continue the monitor but not set a dasher location
                        return Single.just(new Pair<>(orderCart, /* no dasher location */ null));
                    }
                })
                // on network errors, continue the monitor but not set a dasher location
                .onErrorReturn(throwable -> {
                    if (throwable instanceof IOException) {
                        return new Pair<>(orderCart, /* no dasher location */ null);
                    }
                    // Any error other than an IOException is rethrown wrapped, so the Single still
                    // ends in error and so does the monitor stream.
                    throw new OnErrorNotImplementedException(throwable);
                });
    }

    public Single<Response<PostCheckoutOrderCart>> getPostCheckoutOrderCart(String orderId) {
        // A single request with no retry and no response check. The polling path adds both on top
        // of it.
        return orderCartApi.getPostCheckoutOrderCart(orderId, OrderCartApiUtils.createOrderCartParams(2));
    }

    private Single<Pair<PostCheckoutOrderCart, DDLocation>> getOrderCartAndDasherLocIfAvailable(String orderId) {
        // The retry predicate receives a failure count that starts at 1. With MAX_ORDER_CART_RETRY
        // at 2, an IOException is retried once, giving at most two requests per tick. Other errors
        // are not retried.
        return getPostCheckoutOrderCart(orderId)
                .retry((integer, throwable) -> throwable instanceof IOException && integer < MAX_ORDER_CART_RETRY)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        if (response.body().getDelivery() != null && response.body().getDelivery().isDasherLocationAvailable()) {
                            return fetchDasherLocation(response.body());
                        }
                        // if dasher location is not available, just return without tracking it.
                        return Single.just(new Pair<>(response.body(), /* no dasher location */ null));
                    }
                    // An unsuccessful cart response becomes an error here. Unlike a failed
                    // location fetch, it ends the whole monitor stream.
                    return Single.error(new NetworkException(response, PostCheckoutOrderCart.class));
                });
    }

    /**
     * After this, the running stream's map stops writing the cache. The stored observable is kept,
     * and a later call with a different id builds a new one.
     */
    public void stopMonitoringOrder() {
        clearCache();
        monitoringOrderId = "";
    }

    public PostCheckoutOrderCart getOrderCart() {
        return orderCart;
    }

    public DDLocation getDDLocation() { return DDLocation; }

    public void clearCache() {
        orderCart = null;
        DDLocation = null;
    }

    /**
     * Also called from the stream's map step. Both fields are replaced together, so a null
     * location overwrites the previous one.
     */
    public void setCache(PostCheckoutOrderCart orderCart, DDLocation DDLocation) {
        this.orderCart = orderCart;
        this.DDLocation = DDLocation;
    }
}
