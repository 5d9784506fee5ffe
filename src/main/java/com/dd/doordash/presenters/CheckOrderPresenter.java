/*
 * Submits a checkout after a fixed delay, then polls the payment status until it settles or a tick
 * limit passes, and reports each stage to a view. submitOrderCart builds one Rx chain that emits a
 * SubmitData object, first marked submitting and later processed. The subscriber maps those
 * states, and any failure, onto CheckOrderContract.View callbacks on the ui scheduler. setView
 * must be called first, because building the chain reads the view's undo button at once. The
 * subscription is added to the inherited disposables.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.CheckoutStatus;
import com.dd.doordash.base.models.PaymentStatus;
import com.dd.doordash.checkout.CheckOrderContract;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CheckOrderPresenter extends BaseRxPresenter {

    /**
     * Seconds the timer waits on the computation scheduler before the submission can start.
     */
    static final int INIT_DELAY = 4;
    /**
     * Seconds between payment-status checks; interval emits its first tick, numbered 0, one period
     * after the order is accepted.
     */
    static final int POLLING_INTERVAL = 2;

    private CheckOrderContract.View view;
    private OrderCartRepository orderCartRepository;
    private Context context;

    @Inject
    public CheckOrderPresenter(BaseProvider baseProvider, OrderCartRepository orderCartRepository, Context context) {
        super(baseProvider);
        this.orderCartRepository = orderCartRepository;
        this.context = context;
    }

    public void setView(CheckOrderContract.View view) {
        this.view = view;
    }

    public void submitOrderCart(CheckoutWrapper checkoutWrapper) {

        // Waits before submitting; a click on the undo button during the delay cancels the order.
        Observable<Object> undoButtonClick = RxView.clicks(view.undoButton());
        // The timer's SubmitData, still in the default state 0, comes first in the concat, and
        // firstOrError keeps only the first value the combined stream emits.
        Single.timer(INIT_DELAY, TimeUnit.SECONDS, baseProvider.computation())
                .flatMap(ignore -> Single.just(new SubmitData()))
                .concatWith(undoButtonClick.flatMapSingle(ignore -> {
                    SubmitData submitData = new SubmitData();
                    submitData.state = SubmitData.STATE_CANCELLED;
                    return Single.just(submitData);
                }).firstOrError())
                .firstOrError()
                .flatMapObservable(submitData -> {
                    // A cancelled result passes through unchanged; the subscriber's switch has no
                    // case for it, so no view method runs.
                    if (submitData.state == SubmitData.STATE_CANCELLED) {
                        return Observable.just(submitData);
                    }
                    // Emitting before the request lets the view show progress while the submission
                    // is in flight.
                    submitData.state = SubmitData.STATE_SUBMITTING;
                    return Observable.just(submitData)
                            .concatWith(orderCartRepository.submitOrderCart(
                                    checkoutWrapper.orderCart.getIdString(), OrderCartRepository.createParamsForCheckout(checkoutWrapper))
                                    .flatMap(response -> {
                                        // On success the cart cache and group-order hash are
                                        // cleared before polling starts; a non-2xx response
                                        // becomes an HttpException so onError can read the
                                        // server's error body.
                                        if (response.isSuccessful()) {
                                            submitData.checkoutStatus = response.body();
                                            orderCartRepository.clearCache();
                                            orderCartRepository.setGroupOrderCartHash(null);
                                            return Single.just(submitData);
                                        } else {
                                            return Single.error(new HttpException(response));
                                        }
                                    })
                                    .flatMapObservable(submitData2 -> Observable.interval(POLLING_INTERVAL, TimeUnit.SECONDS, baseProvider.computation())
                                            .flatMapSingle(ignore -> {
                                                // Records the tick index for firstOrTimeOut; tick 16
                                                // arrives 17 × 2 = 34 seconds after the order is
                                                // accepted.
                                                submitData2.intervalCount = ignore;
                                                return orderCartRepository.checkPaymentStatus(String.valueOf(checkoutWrapper.orderCart.getId()))
                                                        .flatMap(paymentStatusResponse -> {
                                                            // A null body leaves paymentStatus null, so from
                                                            // then on only the tick count can end polling.
                                                            submitData2.paymentStatus = paymentStatusResponse.body();
                                                            submitData2.state = SubmitData.STATE_PROCESSED;
                                                            return Single.just(submitData2);
                                                        });
                                            }))
                                    .filter(firstOrTimeOut())
                                    .takeUntil(firstOrTimeOut()));
                })
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new Observer<SubmitData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SubmitData submitData) {
                        switch (submitData.state) {
                            case SubmitData.STATE_SUBMITTING:
                                view.onOrderSubmitting();
                                break;
                            case SubmitData.STATE_PROCESSED:
                                // Payment that is no longer pending but not processed, and a
                                // timeout while still pending, both show the verification error
                                // with an empty message.
                                if (submitData.paymentStatus != null && submitData.paymentStatus.paymentProcessed) {
                                    view.onOrderProcessed();
                                } else {
                                    view.setPaymentVerificationError("");
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // HTTP failures pass the failed response and an empty default to
                        // RetrofitUtils.getResponseError; network and other failures show the
                        // generic submit_cart_error string.
                        if (throwable instanceof HttpException) {
                            view.setCheckoutError(RetrofitUtils.getResponseError(((HttpException) throwable).response(), ""));
                        } else {
                            view.setCheckoutError(context.getString(R.string.submit_cart_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Passes when the status says payment is no longer pending, or when the poll count exceeds 15;
     * for example, intervalCount 15 with pending payment fails and 16 passes.
     */
    private Predicate<SubmitData> firstOrTimeOut() {
        return submitData -> (submitData.paymentStatus != null && !submitData.paymentStatus.pendingPayment) || submitData.intervalCount > 15;
    }

    /**
     * Nothing is started here; work begins only when submitOrderCart is called.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Mutable carrier for one submission; after the delay, every stage sets fields on the same
     * instance instead of creating a new one.
     */
    private static class SubmitData {

        static final int STATE_CANCELLED = 1;
        static final int STATE_SUBMITTING = 2;
        static final int STATE_PROCESSED = 3;

        CheckoutStatus checkoutStatus;
        PaymentStatus paymentStatus;
        /**
         * Starts at 0, which no constant names; each emitted object has one of the STATE_ values
         * assigned before it reaches the subscriber.
         */
        int state;
        long intervalCount;
    }
}
