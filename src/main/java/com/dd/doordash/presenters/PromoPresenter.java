/*
 * Drives the promo screen: it loads the active promos and the order cart, applies a promo code
 * (through the consumer first, or straight to the cart), and removes the cart's promo. Each action
 * is an RxJava Single that runs on the provider's io scheduler and is observed on its ui
 * scheduler. Its Disposable goes into the shared disposables, which unsubscribe clears.
 * setPromoView must be called before subscribe or any action, because every callback writes to
 * promoView. Applying a promo first removes the cart's current promo, then applies the new code,
 * then fetches the cart again without cache and hands it to promoChanged.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class PromoPresenter extends BaseOrderCartRxPresenter {

    private PromoRepository promoRepository;
    /**
     * Also registered as the base order-cart view through setBaseOrderCartView.
     */
    private PromoView promoView;
    /**
     * The application context, used only to read the generic timeout message.
     */
    private Context context;

    @Inject
    public PromoPresenter(PromoRepository promoRepository,
                          Context applicationContext, BaseProvider rxProvider,
                          OrderCartRepository orderCartRepository) {
        super(rxProvider, orderCartRepository);
        this.promoRepository = promoRepository;
        this.context = applicationContext;
    }

    public void setPromoView(PromoView promoView) {
        this.promoView = promoView;
        setBaseOrderCartView(promoView);
    }

    /**
     * Starts two independent requests, so the promos and the cart can reach the view in either
     * order.
     */
    @Override
    public void subscribe() {
        fetchActivePromos();
        fetchOrderCart();
    }

    private void fetchOrderCart() {
        orderCartRepository.getOrderCart(0)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<OrderCartV2>() {
                    @Override
                    public void onNetworkError(IOException networkError) {
                        // Network failures show a fixed timeout message rather than the exception
                        // text.
                        promoView.setFetchOrderCartError(context.getString(R.string.generic_timeout_message));
                    }

                    @Override
                    public void onResponseError(Response errorResponse, String errorMessage) {
                        // Server errors show the message extracted from the error body, falling
                        // back to the HTTP status message.
                        promoView.setFetchOrderCartError(RetrofitUtils.getResponseError(errorResponse, errorResponse.message()));
                    }

                    @Override
                    public void onSuperSuccess(OrderCartV2 orderCart) {
                        promoView.orderCartFetched(orderCart);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable lets unsubscribe cancel this request if the screen
                        // goes away first.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Cancels every in-flight request, since each observer here adds its Disposable to
        // disposables in onSubscribe.
        disposables.clear();
    }

    private void fetchActivePromos() {
        promoRepository.getActivePromosForConsumer()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<Response<List<Promo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<Promo>> response) {
                        // The Single emits the raw Response, so HTTP error statuses arrive here
                        // rather than in onError.
                        if (response.isSuccessful()) {
                            promoView.setActivePromos(response.body());
                        } else {
                            promoView.setFetchPromoError(RetrofitUtils.getResponseError(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError covers only failures that produce no Response. They are reported
                        // to Crashlytics before the message is shown.
                        Crashlytics.logException(e);
                        promoView.setFetchPromoError(e.getMessage());
                    }
                });
    }

    public void applyPromoToConsumer(String promoCode, OrderCartV2 orderCart) {
        // Returns without any view callback or loading indicator when either argument is null.
        if (orderCart == null || promoCode == null) {
            return;
        }
        promoRepository.applyPromoToConsumer(promoCode)
                .subscribeOn(baseProvider.io())
                .flatMap(response -> {
                    // Turning an unsuccessful response into Single.error stops the chain before
                    // the cart is touched. The message then reaches setApplyPromoError through
                    // getPromoObserver.
                    if (response.isSuccessful()) {
                        BILog.applyPromoToConsumerSuccess(promoCode, orderCart);
                        return Single.just(response.body());
                    } else {
                        String errorMessage = RetrofitUtils.getResponseError(response, "");
                        BILog.applyPromoToConsumerError(promoCode, orderCart, errorMessage);
                        return Single.error(new Throwable(errorMessage));
                    }
                })
                .flatMap(promo -> {
                    // Applies the code returned in the response body, not the promoCode the user
                    // typed.
                    return applyPromoToOrderCartRemoveWrapper(orderCart, promo.code);
                })
                .observeOn(baseProvider.ui())
                .subscribe(getPromoObserver(promoCode, orderCart, true));
    }

    /**
     * Skips the consumer-level step and goes straight to removing the current promo and applying
     * promoCode to the cart.
     */
    public void applyPromoToOrderCart(OrderCartV2 orderCart, String promoCode) {
        applyPromoToOrderCartRemoveWrapper(orderCart, promoCode)
                .observeOn(baseProvider.ui())
                .subscribe(getPromoObserver(promoCode, orderCart, true));
    }

    private Single<OrderCartV2> applyPromoToOrderCartRemoveWrapper(OrderCartV2 orderCart, String promoCode) {
        // The removal response is not checked here, so the apply step runs even when removal
        // returned an error status.
        return removePromoHelper(orderCart)
                .flatMap(response -> {
                    return applyPromoToOrderCartHelper(orderCart, promoCode);
                });
    }

    private Single<OrderCartV2> applyPromoToOrderCartHelper(OrderCartV2 orderCart, String promoCode) {
        if (orderCart == null || promoCode == null) {
            // A Throwable with no message, so the observer's setApplyPromoError receives null.
            return Single.error(new Throwable());
        }
        return promoRepository.applyPromoToOrderCart(orderCart, promoCode)
                .subscribeOn(baseProvider.io())
                .flatMap(promoResponse -> {
                    if (!promoResponse.isSuccessful()) {
                        String message = RetrofitUtils.getResponseError(promoResponse, "");
                        BILog.applyPromoToOrderCartError(promoCode, orderCart, message);
                        return Single.error(new Throwable(message));
                    }
                    // Fetches the cart again without cache so the view gets the cart the server
                    // recalculated after the promo.
                    return orderCartRepository.getOrderCartNoCache(0);
                })
                .observeOn(baseProvider.ui());
    }

    private Single<Response<Void>> removePromoHelper(OrderCartV2 orderCart) {
        // Wrapping the cart in Single.just with subscribeOn io issues the removal request off the
        // ui thread.
        return Single.just(orderCart)
                .subscribeOn(baseProvider.io())
                .flatMap(cart -> {
                    if (cart.getCurrentlyAppliedPromo() != null) {
                        return promoRepository.removePromoFromOrderCart(cart, cart.getCurrentlyAppliedPromo().code);
                    } else {
                        // With no promo applied, a synthetic successful Response with a null body
                        // lets callers continue as if the removal succeeded.
                        return Single.just(Response.success(null));
                    }
                });
    }

    public void removePromoFromOrderCart(OrderCartV2 orderCart) {
        removePromoHelper(orderCart)
                .flatMap(removeResponse -> {
                    // Unlike the apply path, a failed removal stops here, and its message goes to
                    // setRemovePromoError.
                    if (!removeResponse.isSuccessful()) {
                        String message = RetrofitUtils.getResponseError(removeResponse, "");
                        return Single.error(new Throwable(message));
                    }
                    return orderCartRepository.getOrderCartNoCache(0);
                })
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<OrderCartV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        promoView.setLoadingIndicator(true);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(OrderCartV2 orderCart) {
                        promoView.setLoadingIndicator(false);
                        promoView.promoChanged(orderCart, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promoView.setLoadingIndicator(false);
                        promoView.setRemovePromoError(e.getMessage());
                    }

                });
    }

    /**
     * Both callers pass applying as true, and it is forwarded to promoChanged. The success log
     * uses the cart as it was before the update.
     */
    private SingleObserver<OrderCartV2> getPromoObserver(String promoCode, OrderCartV2 orderCart, boolean applying) {
        return new SingleObserver<OrderCartV2>() {
            @Override
            public void onSubscribe(Disposable d) {
                promoView.setLoadingIndicator(true);
                disposables.add(d);
            }

            @Override
            public void onSuccess(OrderCartV2 updatedOrderCart) {
                BILog.applyPromoToOrderCartSuccess(promoCode, orderCart);
                promoView.setLoadingIndicator(false);
                promoView.promoChanged(updatedOrderCart, applying);
            }

            @Override
            public void onError(Throwable e) {
                // Logs a fixed event name whatever step failed: consumer apply, removal, cart
                // apply or refetch.
                BILog.logEventWithName("m_promo_page_apply_error");
                promoView.setLoadingIndicator(false);
                promoView.setApplyPromoError(e.getMessage());
            }
        };
    }

    public interface PromoView extends BaseOrderCartRxPresenter.BaseOrderCartView {
        void setLoadingIndicator(boolean loading);

        void setActivePromos(List<Promo> promos);

        void setFetchPromoError(String string);

        void setFetchOrderCartError(String errorMessage);

        void setApplyPromoError(String string);

        void setRemovePromoError(String string);

        void promoChanged(OrderCartV2 orderCart, boolean applyingNewPromo);
    }
}
