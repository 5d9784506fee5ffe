/*
 * Wraps the promotion endpoints, building the body or query map each call needs and chaining apply
 * and remove calls into larger flows. Applying a promo to a cart first removes whatever promo is
 * already on it, then applies the new code, waits two seconds and refetches the cart. Applying to
 * the user and the cart runs the consumer-level apply before that cart flow. Non-2xx responses
 * become NetworkException errors that end the chain. Featured promotions depend on the logged-in
 * user from UserManager.
 */
package com.dd.doordash.network.repositories;

import android.util.Log;

import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.utils.NetworkException;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

public class PromoRepository extends BaseRepository {

    private static final String TAG = PromoRepository.class.getSimpleName();
    private ConsumerApi.PromoApi promoApi;
    private UserManager userManager;
    private OrderCartRepository orderCartRepository;

    @Inject
    public PromoRepository(ConsumerApi.PromoApi promoApi, UserManager userManager,
        OrderCartRepository orderCartRepository) {
        this.promoApi = promoApi;
        this.userManager = userManager;
        this.orderCartRepository = orderCartRepository;
    }

    /**
     * Apply and remove requests share this one-key body holding the code.
     */
    public static Map<String, Object> createPromoApiParams(String promoCode) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("promotion_code", promoCode);
        return paramMap;
    }

    /**
     * Limits the consumer's promo list to active ones.
     */
    public static Map<String, Object> createPromoFetchParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("status", "active");
        return paramMap;
    }

    /**
     * Asks for promos featured at checkout on android, and only those the consumer is eligible
     * for.
     */
    public static Map<String, Object> createParamsForGetFeaturedPromotions(int consumerId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("consumer", consumerId);
        paramMap.put("featured_location_on_app", "checkout");
        paramMap.put("platform", "android");
        paramMap.put("eligible_only", true);
        return paramMap;
    }

    public static Map<String, Object> createParamsForGetDeliveryGiftRaffle(int consumerId, int deliveryNumber) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("consumer", consumerId);
        paramMap.put("delivery_number", deliveryNumber);
        return paramMap;
    }

    /**
     * The cart id is sent as a string. The raw Response is returned, so the caller has to check
     * its status.
     */
    public Single<Response<Void>> applyPromoToOrderCart(OrderCartV2 orderCart, String promoCode) {
        return promoApi.applyPromoToOrderCartRx(String.valueOf(orderCart.getId()), createPromoApiParams(promoCode));
    }

    public Single<Response<Void>> removePromoFromOrderCart(OrderCartV2 orderCart, String promoCode) {
        return promoApi.removePromoFromOrderCartRx(String.valueOf(orderCart.getId()), createPromoApiParams(promoCode));
    }

    public Single<Response<Promo>> applyPromoToConsumer(String promoCode) {
        return promoApi.applyPromoToConsumerRx(createPromoApiParams(promoCode));
    }

    public Single<Response<List<Promo>>> getActivePromosForConsumer() {
        return promoApi.getPromosForConsumerRx(createPromoFetchParams());
    }

    /**
     * With no current user this emits an empty list without any network call; otherwise the user's
     * id selects the promotions.
     */
    public Single<List<Promo>> getFeaturedPromotions() {
        if (userManager.getCurrentUser() == null) {
            // if user logged out
            return Single.just(new ArrayList<>());
        } else {
            return promoApi.getFeaturedPromotions(createParamsForGetFeaturedPromotions(userManager.getCurrentUser().id));
        }
    }

    public Single<DeliveryGift> applyDeliveryGift(int consumerId, int deliveryNumber) {
        return promoApi.applyDeliveryGiftRaffle(createParamsForGetDeliveryGiftRaffle(consumerId, deliveryNumber));
    }

    /**
     * On success it emits the refreshed cart from the server, not the one passed in. Any failed
     * step errors out and skips the steps after it.
     */
    public Single<OrderCartV2> applyPromoToCart(OrderCartV2 orderCart, Promo promo) {
        return Single.just(orderCart)
             // apply to cart, but first remove the promo currently on the cart
            .flatMap(orderCartV2 -> {
                if (orderCartV2.getCurrentlyAppliedPromo() != null) {
                    Log.e(TAG, "remove from cart first before trying to add a promo to cart");
                    return removePromoFromOrderCart(orderCartV2, orderCartV2.getCurrentlyAppliedPromo().getCode());
                } else {
                    Log.e(TAG, "cart is already empty of promos");
                    // A synthetic 200 response with no body lets the next step take the same
                    // success branch it takes after a real removal.
                    return Single.just(Response.success(null));
                }
            })
            .flatMap(response -> {
                if (response.isSuccessful()) {
                    Log.e(TAG, "cart is cleared of promo, apply it to cart now");
                    // Uses the orderCart and promo captured by the method, not anything from the
                    // removal response.
                    return applyPromoToOrderCart(orderCart, promo.code);
                } else {
                    Log.e(TAG, "failed to clear cart promo");
                    return Single.error(new NetworkException(response, Void.class));
                }
            })

            .delay(2000, TimeUnit.MILLISECONDS)
            .flatMap(voidResponse -> {
                // This runs 2000 ms after the apply call's response arrives. On success the cart
                // is fetched again through getOrderCartNoCache(1).
                if (voidResponse.isSuccessful()) {
                    Log.e(TAG, "promo added to cart, refresh cart now");
                    return orderCartRepository.getOrderCartNoCache(1);
                } else {
                    Log.e(TAG, "promo failed to be added to cart");
                    return Single.error(new NetworkException(voidResponse, Void.class));
                }
            });
    }

    /**
     * The consumer-level apply must succeed before the cart flow starts. A failure wraps the Promo
     * response in a NetworkException.
     */
    public Single<OrderCartV2> applyPromoToUserAndCart(OrderCartV2 orderCart, Promo promo) {
        return applyPromoToConsumer(promo.code)
            .flatMap(promoResponse -> {
                if (promoResponse.isSuccessful()) {
                    Log.e(TAG, "finished applying to user, apply to cart now");
                    return applyPromoToCart(orderCart, promo);
                } else {
                    Log.e(TAG, "failed to apply to user, return the order cart");
                    return Single.error(new NetworkException(promoResponse, Promo.class));
                }
            });
    }

    /**
     * Finds the promo in the list whose code equals the cart's applied code, and the first match
     * wins. For example, applied code SAVE5 with promos [A, SAVE5] returns the second entry.
     * Returns null when the cart has no applied promo, the list is null, or nothing matches.
     */
    public Promo getWalletPromoForCurrentlyAppliedCode(OrderCartV2 orderCart, List<Promo> promos) {
        if (orderCart.getCurrentlyAppliedPromo() != null && promos != null) {
            for (Promo promo : promos) {
                if (promo.getCode().equals(orderCart.getCurrentlyAppliedPromo().getCode())) {
                    return promo;
                }
            }
        }
        return null;
    }
}
