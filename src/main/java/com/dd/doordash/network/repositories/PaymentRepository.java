/*
 * Manages the user's saved payment cards and wallet-binding calls against the card API. It keeps
 * an optional in-memory card list that deletions and additions edit in place. Adding a card is a
 * three-step chain: fetch a publishable key, turn the card into a token with the Stripe SDK, then
 * post that token to the backend. The card list stays null until setCurrentPaymentCards is called,
 * and isEmpty and clearCache report and reset that null state along with the base class's cache
 * bookkeeping. Failed HTTP responses come out as NetworkException errors, not as values.
 */
package com.dd.doordash.network.repositories;

import android.support.v4.util.Pair;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.BindGrabPayResponse;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.GrabPayBindStatus;
import com.dd.doordash.base.models.PaymentMethod;
import com.dd.doordash.base.models.StripeAPIKey;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.utils.NetworkException;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class PaymentRepository extends DataRepository {
    /**
     * Handed to the base class through getCacheValidLength; the store cache uses 120000 and the
     * version cache 600000 for the same purpose.
     */
    private static final int CACHE_VALID_LENGTH = 300000;
    private UserClient userClient;
    private ConsumerApi.CreditCardApi creditCardApi;
    private ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi;

    /**
     * Shared card list. Null means nothing has been set or the cache was cleared, and both add and
     * delete leave a null list untouched.
     */
    private List<CreditCard> currentPaymentCards;

    @Inject
    public PaymentRepository(ConsumerApi.CreditCardApi creditCardApi, ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi,
        UserClient userClient) {
        this.creditCardApi = creditCardApi;
        this.stripeAPIKeyApi = stripeAPIKeyApi;
        this.userClient = userClient;
    }

    /**
     * Calls the delete endpoint, and only on a 2xx response drops the card from the cached list.
     * It then emits the deleted card paired with that list, which may be null. Any other status
     * becomes a NetworkException and leaves the cache as it was.
     */
    public Single<Pair<CreditCard, List<CreditCard>>> deleteCreditCard(final CreditCard creditCard) {
        return creditCardApi.deletePaymentCard(creditCard.id)
            .flatMap(response -> {
                if (response.isSuccessful()) {
                    // The local list is edited before emitting, so the subscriber receives the
                    // list without the deleted card.
                    deleteFromSavedPaymentCards(creditCard.id);
                    return Single.just(new Pair<>(creditCard, currentPaymentCards));
                } else {
                    return Single.error(new NetworkException(response, Void.class));
                }
            });
    }



    /**
     * The backend receives the token under the body key stripe_token.
     */
    private Single<Response<CreditCard>> addCreditCardWithStripeTokenToBackend(String stripeToken) {
        Map<String, String> stripeTokenMap = new HashMap<>();
        stripeTokenMap.put("stripe_token", stripeToken);
        return creditCardApi.addPaymentCard(stripeTokenMap);
    }

    /**
     * Sends platform=android in the request body and passes the response through unchanged.
     */
    public Single<BindGrabPayResponse> bindGrabPayAccount() {
        HashMap<String, Object> platformMap = new HashMap<>();
        platformMap.put("platform", "android");

        return creditCardApi.bindGrabPayAccount(platformMap);
    }

    public Single<GrabPayBindStatus> getGrabPayBindStatus() {
        return creditCardApi.getGrabPayBindStatus();
    }

    public Single<List<PaymentMethod>> getPaymentMethods() {
        return creditCardApi.getPaymentMethods();
    }

    /**
     * Key fetch, tokenizing and backend post run in order inside one Single. A card is appended to
     * the cached list only after the backend accepts it.
     */
    public Single<CreditCard> addPaymentCard(Card card) {
        return stripeAPIKeyApi.getStripePublicKey()
            .map(new Function<StripeAPIKey, Token>() {
                @Override
                public Token apply(StripeAPIKey stripeAPIKey) throws Exception {
                    // Stays null if the Stripe call throws one of the listed exceptions; the stack
                    // trace is printed and this value is returned from the map.
                    Token stripeToken = null;
                    try {
                        // A new SDK client is built on every call, with the key just fetched and
                        // the app instance as context. createTokenSynchronous blocks, so it runs
                        // on whatever scheduler the caller subscribes on.
                        Stripe stripe = new Stripe(DoorDashApp.getInstance(), stripeAPIKey.publicKey);
                        stripeToken = stripe.createTokenSynchronous(card);
                    } catch (AuthenticationException | APIException | CardException | InvalidRequestException | APIConnectionException e) {
                        e.printStackTrace();
                    }
                    return stripeToken;
                }
            })
            .flatMap(s -> new Function<Token, Single<Response<CreditCard>>>() {
                @Override
                public Single<Response<CreditCard>> apply(Token token) throws Exception {
                    // Only the token's id string goes to the backend, not the card details.
                    return addCreditCardWithStripeTokenToBackend(token.getId());
                }
            }.apply(s)).flatMap(response -> {
                if (response.isSuccessful()) {
                    CreditCard creditCard = response.body();
                    // If no list is cached yet, the new card is only emitted, not stored.
                    if (currentPaymentCards != null) {
                        currentPaymentCards.add(creditCard);
                    }
                    return Single.just(response.body());
                } else {
                    return Single.error(new NetworkException(response, CreditCard.class));
                }
            });
    }

    /**
     * Removes cards with the given id from the cached list in place. The same list object is then
     * set back, so callers holding that list see the change.
     */
    public void deleteFromSavedPaymentCards(int id) {
        List<CreditCard> newPaymentList = currentPaymentCards;

        if (newPaymentList == null) {
            return;
        }

        for (int i = 0; i < newPaymentList.size(); i++) {
            if (newPaymentList.get(i).id == id) {
                newPaymentList.remove(i);
            }
        }

        setCurrentPaymentCards(newPaymentList);
    }

    /**
     * Stores the reference itself, so later add and delete calls change the caller's list too.
     */
    public void setCurrentPaymentCards(List<CreditCard> creditCards) {
        currentPaymentCards = creditCards;
    }


    @Override
    public boolean isEmpty() {
        return currentPaymentCards == null;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // The base bookkeeping is reset first, then the list is nulled so that isEmpty reports
        // true.
        currentPaymentCards = null;
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_LENGTH;
    }
}
