/*
 * Keeps the consumer's current order cart in memory for five minutes and loads it from the order
 * cart API when it is missing or stale. A group order, identified by a hash, gets a separate path.
 * getOrderCart tries the cached cart first and falls back to getNetworkData. If no cart is known,
 * getNetworkData looks up the current cart id, creating a cart on a 404, then fetches the cart by
 * that id. Each successful fetch by id stores the cart and marks the cache refreshed. The
 * remaining methods wrap item, checkout, payment and delivery time calls, and
 * createParamsForCheckout builds the checkout request body.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.base.models.CheckoutStatus;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.PaymentStatus;
import com.dd.doordash.base.utils.DateManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.ApiUtils;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.network.utils.NetworkException;
import com.dd.doordash.network.utils.OrderCartApiUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

@Singleton
public class OrderCartRepository extends DataRepository {

    private static final String ORDERCART_TOTAL_KEY = "client_total";
    private static final String ORDERCART_TIP_AMOUNT_KEY = "tip_amount";
    private static final String ORDERCART_DELIVERY_TIME_KEY = "scheduled_delivery_time";
    private static final String ORDERCART_VERIFY_AGE_REQUIREMENT_KEY = "verified_age_requirement";
    private static final String ORDERCART_PLATFORM_KEY = "platform";
    private static final String ORDERCART_PLATFORM_ANDROID = "android";
    private static final String ORDERCART_STRIPE_TOKEN = "stripe_token";
    private static final String ORDERCART_DASHER_INSTRUCTIONS_KEY = "dasher_instructions";

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, that is five minutes.
     */
    private static final int CACHE_VALID_TIME_LENGTH = 5 * 60 * 1000;

    private ConsumerApi.OrderCartApi orderCartApi;
    private ConsumerApi.OrdersApi ordersApi;
    private ConsumerApi.OrderItemsApi orderItemsApi;
    private UserManager userManager;

    private OrderCartV2 orderCart;
    /**
     * While non-empty, cart reads go to this group cart instead of the user's own cart.
     */
    private String groupOrderCartHash;

    @Inject
    public OrderCartRepository(ConsumerApi.OrderCartApi orderCartApi, ConsumerApi.OrdersApi ordersApi, ConsumerApi.OrderItemsApi orderItemsApi, UserManager userManager) {
        this.orderCartApi = orderCartApi;
        this.ordersApi = ordersApi;
        this.orderItemsApi = orderItemsApi;
        this.userManager = userManager;
    }

    /**
     * Static and stateless; the tip, total and surge values are copied from the wrapper as is, and
     * verified_age_requirement and platform are always set.
     */
    public static Map<String, Object> createParamsForCheckout(CheckoutWrapper checkoutWrapper) {
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put(ORDERCART_TIP_AMOUNT_KEY, checkoutWrapper.tipAmount);
        paramMap.put(ORDERCART_TOTAL_KEY, checkoutWrapper.total);

        // Exactly one of is_asap and scheduled_delivery_time is sent, depending on whether the
        // chosen delivery time is as soon as possible.
        if (checkoutWrapper.getDeliveryTime().isAsap) {
            paramMap.put("is_asap", true);
        } else {
            paramMap.put(ORDERCART_DELIVERY_TIME_KEY, DateManager.formatDateForApi(checkoutWrapper.getDeliveryTime().date));
        }

        paramMap.put(ORDERCART_VERIFY_AGE_REQUIREMENT_KEY, true);
        paramMap.put(ORDERCART_PLATFORM_KEY, ORDERCART_PLATFORM_ANDROID);
        paramMap.put("client_extra_sos_delivery_fee", checkoutWrapper.surge);

        if (checkoutWrapper.dasherInstructions != null) {
            paramMap.put(ORDERCART_DASHER_INSTRUCTIONS_KEY, checkoutWrapper.dasherInstructions);
        }
        // A null or empty token leaves the key out entirely rather than sending an empty string.
        if (checkoutWrapper.stripeToken != null && checkoutWrapper.stripeToken.length() > 0) {
            paramMap.put(ORDERCART_STRIPE_TOKEN, checkoutWrapper.stripeToken);
        }

        paramMap.put("partner_source", "grab");

        return paramMap;
    }

    public String getGroupOrderCartHash() {
        return groupOrderCartHash;
    }

    public void setGroupOrderCartHash(String groupOrderCartHash) {
        this.groupOrderCartHash = groupOrderCartHash;
    }

    @Override
    public boolean isEmpty() {
        return this.orderCart == null;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // The group order hash is not touched, so a set hash still routes later reads to the group
        // cart.
        this.setCurrentOrderCart(null);
    }

    public OrderCartV2 getCachedOrderCart() {
        return orderCart;
    }

    public Single<OrderCartV2> getOrderCart(int responseOption) {
        // The group cart path always uses response option 0 and bypasses the cached cart and
        // expiry check below.
        if (StringUtils.isNotEmpty(getGroupOrderCartHash())) {
            return getOrderCart(0, getGroupOrderCartHash());
        }
        // getNetworkData runs now, not on subscription, so its choice between looking up the cart
        // id and reusing the cached cart's id is fixed at this call. The filter checks hasExpired
        // as each cart arrives: a stale cached cart is dropped and the network source is then
        // subscribed. firstOrError fails if neither source yields a cart that passes.
        return Maybe.concat(getCachedData(), getNetworkData(responseOption).toMaybe())
                .filter(orderCart -> !hasExpired())
                .firstOrError();
    }

    private Single<String> getCurrentOrderCartId() {
        return orderCartApi.getCurrentOrderCartV2Rx()
                .flatMap((Function<OrderCartV2, SingleSource<String>>) orderCart -> Single.just(orderCart.getIdString()))
                .onErrorResumeNext(throwable -> {
                    // Only a 404 for the current cart leads to creating a new one; every other
                    // error, including other HTTP codes, is passed through.
                    if (throwable instanceof HttpException && ((HttpException) throwable).response().code() == 404) {
                        return orderCartApi.createOrderCart()
                                .flatMap((Function<OrderCartV2, SingleSource<String>>) orderCartV2 -> Single.just(orderCartV2.getIdString()));
                    } else {
                        return Single.error(throwable);
                    }
                });
    }

    private void setCurrentOrderCart(OrderCartV2 orderCart) {
        this.orderCart = orderCart;
    }

    public Single<String> patchOrderCart(String orderCartId, Map<String, Object> params) {
        return orderCartApi.patchOrderCart(orderCartId, params)
                .flatMap((Function<OrderCartV2, SingleSource<String>>) orderCartV2 -> Single.just(orderCartV2.getIdString()));
    }

    public Single<String> createOrderCart(Map<String, Object> params) {
        return orderCartApi.createOrderCart(params)
                .flatMap((Function<OrderCartV2, SingleSource<String>>) orderCartV2 -> Single.just(orderCartV2.getIdString()));
    }

    public Single<OrderCartV2> getOrderCartNoCache(int responseOption) {
        // Clearing first empties the cached cart, so the non-group path below goes to the network
        // and looks up the current cart id.
        clearCache();
        if (StringUtils.isNotEmpty(getGroupOrderCartHash())) {
            return getOrderCart(responseOption, getGroupOrderCartHash());
        }
        return this.getOrderCart(responseOption);
    }

    private Single<OrderCartV2> getNetworkData(int responseOption) {
        // With no cached cart, the id must be looked up, or a cart created, before the cart itself
        // can be requested; otherwise the cached cart's id is reused.
        if (orderCart == null) {
            return getCurrentOrderCartId()
                    .flatMap((Function<String, Single<OrderCartV2>>) id -> getOrderCart(responseOption, id));
        }

        return getOrderCart(responseOption, String.valueOf(orderCart.getId()));
    }

    public Single<OrderCartV2> getOrderCart(int responseOption, String orderCartId) {
        return orderCartApi.getOrderCartV2Rx(orderCartId, OrderCartApiUtils.createOrderCartParams(responseOption))
                .flatMap((Function<Response<OrderCartV2>, SingleSource<OrderCartV2>>) orderCartResponse -> {
                   if (orderCartResponse.isSuccessful()) {
                       OrderCartV2 result = orderCartResponse.body();
                       // Storing and refreshing happen on any successful response, so every caller
                       // of this public method replaces the cached cart, including with a group
                       // cart.
                       setCurrentOrderCart(result);
                       markRefreshed();
                       return Single.just(result);
                   } else {
                        return Single.error(new NetworkException(orderCartResponse, OrderCartV2.class));
                   }
                });
    }

    private Maybe<OrderCartV2> getCachedData() {
        // defer reads orderCart at subscription time rather than when the Maybe is built. After
        // onSuccess the following onComplete has no effect; with no cart the Maybe just completes
        // empty.
        return Maybe.defer(() -> Maybe.create(emitter -> {
            if (orderCart != null) {
                emitter.onSuccess(orderCart);
            }
            emitter.onComplete();
        }));
    }

    public Completable removeItemsFromOrderCart(List<OrderItem> toRemoveItems) {
        // flatMapCompletable lets the delete requests run together; the Completable finishes when
        // all deletes finish and fails on the first error. An empty list completes at once.
        return Observable.fromIterable(toRemoveItems)
                .flatMapCompletable((Function<OrderItem, CompletableSource>) item -> {
                    // The analytics event is logged for each item as its delete is set up, before
                    // the request result is known.
                    BILog.orderCartPageRemoveItem(userManager.getCurrentUser(), item);
                    return orderItemsApi.deleteOrderItem(String.valueOf(item.id));
                });
    }

    public Single<Response<OrderItem>> updateItemInOrderCart(int orderItemId, Map<String, Object> itemUpdateParams) {
        Map<String, Object> params = new HashMap<>();
        // The expand parameter goes in a separate map from the item update fields.
        params.put("expand", "item");

        return orderItemsApi.patchOrderItem(orderItemId, itemUpdateParams, params);
    }

    public Single<Response<CheckoutStatus>> submitOrderCart(String orderCartId, Map<String, Object> checkoutParams) {
        return orderCartApi.submitOrderCartV2Rx(orderCartId, checkoutParams);
    }

    public Single<Response<Void>> updateOrderOptions(int orderId, List<OrderOption> orderOptions) {
        return orderCartApi.updateOrderOptions(orderId, orderOptions);
    }

    public Single<Response<PaymentStatus>> checkPaymentStatus(String orderId) {
        return orderCartApi.checkPaymentStatusRx(orderId);
    }

    public Single<Response<DeliveryInterval>> getAvailableDeliveryTimes(int orderCartId) {
        Map<String, Object> params = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // 120 hours is five days, so the end time is five days after the current local time.
        calendar.add(Calendar.HOUR, 120);
        params.put("end_time", DateManager.formatDateForApi(calendar.getTime()));

        return orderCartApi.getAvailableDeliveryTimes(String.valueOf(orderCartId), params);
    }

    public Single<Response<List<OrderOption>>> getOrderOptions(int orderId) {
        // An empty include list and an extra list of "option" are turned into field parameters by
        // ApiUtils.
        List<String> include = new ArrayList<>();
        List<String> extra = Collections.singletonList("option");
        return ordersApi.getOrderOptions(orderId, ApiUtils.createFieldParams(include, extra));
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_TIME_LENGTH;
    }
}
