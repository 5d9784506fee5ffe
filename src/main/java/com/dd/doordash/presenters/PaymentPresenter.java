/*
 * Drives a payment screen. It loads the user's payment methods, hiding credit cards unless an
 * experiment allows them, and handles deleting a card, setting the default card or default payment
 * method, and starting an account bind that returns a redirect URL for the view to open. After a
 * return through the payment deeplink, subscribe also polls the bind status until it succeeds or
 * the attempt limit is reached. Every request runs on the io scheduler and reports on the ui
 * scheduler, and its subscription joins one shared CompositeDisposable that unsubscribe clears.
 * setPaymentView must come before any request method, and setFromPaymentDeeplink must come before
 * subscribe for polling to start.
 */
package com.dd.doordash.presenters;

import android.content.Context;
import android.support.v4.util.Pair;
import android.util.Log;

import com.dd.doordash.activities.main.PayWithGoogleManager;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.BindGrabPayResponse;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.GrabPayBindStatus;
import com.dd.doordash.base.models.PaymentMethod;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.PaymentRepository;
import com.dd.doordash.views.BaseView;
import com.pridatro.food.pax.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PaymentPresenter implements Presenter {
    /**
     * Holds the subscription of every request started here; clear() in unsubscribe disposes them
     * but keeps the container usable, so subscribe can run again afterwards.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Milliseconds between bind status checks; with eight attempts, polling gives up after roughly
     * 8 × 2.5 s = 20 s plus request time.
     */
    private static final long POLLING_INTERVAL = 2500;
    /**
     * Attempt number at which polling stops waiting and emits the status it has, even if it has
     * not succeeded.
     */
    private static final int MAX_POLLING_ATTEMPT = 8;

    private boolean isPayWithGoogleAvailable;
    /**
     * Set only by a successful getPaymentMethods and read by bindGrabPayAccount for logging; it
     * stays false until the first load succeeds.
     */
    private boolean isGrabPayAvailable;
    /**
     * Read only in subscribe, so it must be set before subscribe to start the bind status polling.
     */
    private boolean fromPaymentDeeplink;

    private final UserClient userClient;
    private final UserManager userManager;
    private final PayWithGoogleManager payWithGoogleManager;
    private final BaseProvider baseProvider;
    private final Context context;
    private final ExperimentManager experimentManager;
    private final GrabAnalyticsTracker grabAnalyticsTracker;
    private final PaymentRepository paymentRepository;

    private PaymentView paymentView;

    /**
     * Only stores dependencies and creates the disposable container; no request starts until a
     * public method is called.
     */
    @Inject
    public PaymentPresenter(
            PaymentRepository paymentRepository,
            UserClient userClient,
            UserManager userManager,
            PayWithGoogleManager payWithGoogleManager,
            BaseProvider baseProvider,
            Context context,
            ExperimentManager experimentManager,
            GrabAnalyticsTracker grabAnalyticsTracker) {
        this.paymentRepository = paymentRepository;
        this.userClient = userClient;
        this.baseProvider = baseProvider;
        this.userManager = userManager;
        this.payWithGoogleManager = payWithGoogleManager;
        this.context = context;
        this.experimentManager = experimentManager;
        this.grabAnalyticsTracker = grabAnalyticsTracker;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Every request method and callback dereferences this view, so it must be set first;
     * unsubscribe does not clear it.
     */
    public void setPaymentView(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    /**
     * The repository emits a pair: the deleted card first and the server's remaining cards second,
     * and the view receives that list.
     */
    public void deleteCard(final CreditCard creditCard) {
        paymentView.showProgress(null);

        DisposableSingleObserver<Pair<CreditCard, List<CreditCard>>> disposableSingleObserver = new DisposableSingleObserver<Pair<CreditCard, List<CreditCard>>>() {
            @Override public void onSuccess(Pair<CreditCard, List<CreditCard>> message) {
                CreditCard deletedCard = message.first;
                List<CreditCard> creditCardsFromServer = message.second;

                User user = userManager.getCurrentUser();
                if (user != null) {
                    // Matching is by stripe_id, so if the cached default card has stripe_id "x"
                    // and card "x" is deleted, the cached default becomes null and is saved back.
                    if (user.default_card != null && user.default_card.stripe_id.equals(deletedCard.stripe_id)) {
                        user.default_card = null;
                        userManager.setCurrentUser(user);
                    }
                }
                paymentView.onDeletePaymentCardFinish(creditCardsFromServer);
                paymentView.hideProgress();
            }

            @Override public void onError(Throwable e) {
                paymentView.hideProgress();
                paymentView.showError(e.getMessage());
            }
        };

        paymentRepository
                .deleteCreditCard(creditCard)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(disposableSingleObserver);

        compositeDisposable.add(disposableSingleObserver);
    }

    /**
     * The card id is sent as a string under "default_payment_card", so card id 42 is sent as "42".
     */
    public void setDefaultCard(final CreditCard creditCard) {
        paymentView.showProgress(null);
        HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("default_payment_card", String.valueOf(creditCard.id));

        DisposableSingleObserver<User> disposableSingleObserver = new DisposableSingleObserver<User>() {
            @Override public void onSuccess(User user) {
                // Only default_card from the server's user is copied onto the cached user, keeping
                // its other cached fields; with no cached user nothing is stored, yet the view
                // still gets the server's user.
                User currentUser = userManager.getCurrentUser();
                CreditCard newDefaultCard = user.default_card;

                if (currentUser != null) {
                    currentUser.default_card = newDefaultCard;
                    userManager.setCurrentUser(currentUser);
                }
                paymentView.onUpdateDefaultCardFinish(user);
                paymentView.hideProgress();
            }

            @Override public void onError(Throwable e) {
                paymentView.hideProgress();
                paymentView.showError(e.getMessage());
            }
        };

        userClient
                .updateConsumerWithParamsObservable(updateMap)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(disposableSingleObserver);

        compositeDisposable.add(disposableSingleObserver);
    }

    @Override
    public void subscribe() {
        // Payment methods are reloaded on every subscribe, whatever the deeplink flag.
        getPaymentMethods();

        if (fromPaymentDeeplink) {
            // Polling runs alongside the payment method load started just above, and both show the
            // loading indicator.
            pollGrabPayBindStatus(MAX_POLLING_ATTEMPT, POLLING_INTERVAL)
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleObserver<BindStatus>() {
                        @Override public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            paymentView.showLoadingIndicator(false);
                        }

                        @Override public void onSuccess(BindStatus status) {
                            // On success the cached user gets "grab_pay" as its default method
                            // before forceRefreshCache is requested, so the cached copy changes
                            // right away.
                            if (status.didSucceed()) {
                                User user = userManager.getCurrentUser();
                                if (user != null) {
                                    user.setDefaultPaymentMethod("grab_pay");
                                    userManager.setCurrentUser(user);
                                }

                                userManager.forceRefreshCache();

                                paymentView.showGrabPayBindSucceeded();
                                grabAnalyticsTracker.trackEvent("add_payment", null);
                            } else {
                                // Running out of attempts arrives here through onSuccess with a
                                // status that did not succeed; onError is reached only when a
                                // request or the stream fails.
                                paymentView.showGrabPayBindFailed();
                            }
                            paymentView.hideLoadingIndicator();
                        }

                        @Override public void onError(Throwable e) {
                            paymentView.showError(e.getMessage());
                            paymentView.hideLoadingIndicator();
                        }
                    });
        }
    }

    public void setFromPaymentDeeplink(boolean fromPaymentDeeplink) {
        this.fromPaymentDeeplink = fromPaymentDeeplink;
    }

    /**
     * Logs the click with the availability flag from the last method load, then requests a
     * redirect URL that the view opens through launchUri.
     */
    public void bindGrabPayAccount() {
        BILog.logLinkGrabPayClick(isGrabPayAvailable);
        paymentRepository.bindGrabPayAccount()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<BindGrabPayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        paymentView.showLoadingIndicator(false);
                    }

                    @Override
                    public void onSuccess(BindGrabPayResponse bindGrabPayResponse) {
                        paymentView.launchUri(bindGrabPayResponse.getRedirectUrl());
                        paymentView.hideLoadingIndicator();
                    }

                    @Override
                    public void onError(Throwable e) {
                        paymentView.showError(context.getString(R.string.bind_grab_pay_error));
                        paymentView.hideProgress();
                    }
                });
    }

    /**
     * Unlike setDefaultCard, a success replaces the cached user with the whole user returned by
     * the server.
     */
    public void setDefaultPaymentMethod(String paymentMethodId) {
        HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("default_payment_method", paymentMethodId);

        userClient
                .updateConsumerWithParamsObservable(updateMap)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        paymentView.showLoadingIndicator(false);
                    }

                    @Override
                    public void onSuccess(User user) {
                        userManager.setCurrentUser(user);
                        paymentView.hideProgress();
                        paymentView.onDefaultPaymentMethodSet();
                    }

                    @Override
                    public void onError(Throwable e) {
                        paymentView.showError(context.getString(R.string.payment_set_default_payment_method_error));
                        paymentView.hideLoadingIndicator();
                    }
                });
    }

    /**
     * Fills the view with the method list and two flags, whether grab_pay is among the shown
     * methods and whether it is the cached user's default.
     */
    public void getPaymentMethods() {
        paymentView.showProgress(null);

        paymentRepository
        .getPaymentMethods()
        .subscribeOn(baseProvider.io())
        .observeOn(baseProvider.ui())
        .subscribe(new SingleObserver<List<PaymentMethod>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                    paymentView.showLoadingIndicator(false);
                }

                @Override
                public void onSuccess(List<PaymentMethod> paymentMethods) {
                    paymentView.hideLoadingIndicator();

                    if (!experimentManager.grabShouldShowCreditCards()) { // Hide credit card options unless the experiment enables them
                        // Removal goes through the iterator because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException; the list
                        // from the repository is changed in place, so it must support removal.
                        final ListIterator<PaymentMethod> iterator = paymentMethods.listIterator();
                        while (iterator.hasNext()) {
                            if ("credit_card".equals(iterator.next().getType())) {
                                iterator.remove();
                            }
                        }
                    }

                    // Reset before the scan so a true value from an earlier load does not survive
                    // a list without grab_pay; the scan runs after filtering, so it reflects only
                    // methods the view will show.
                    isGrabPayAvailable = false;
                    for (PaymentMethod method : paymentMethods) {
                        if ("grab_pay".equals(method.getType())) {
                            isGrabPayAvailable = true;
                            break;
                        }
                    }

                    // True only when a cached user exists and its default method is exactly
                    // "grab_pay"; a null user gives false.
                    boolean isGrabPayDefault = userManager.getCurrentUser() != null &&
                            "grab_pay".equals(userManager.getCurrentUser().getDefaultPaymentMethod());
                    paymentView.showPaymentMethods(paymentMethods,
                            isGrabPayAvailable, isGrabPayDefault);
                }

                @Override
                public void onError(Throwable e) {
                    paymentView.showError(context.getString(R.string.bind_grab_pay_error));
                    paymentView.hideLoadingIndicator();
                }
            });
    }

    /**
     * interval emits 0, 1, 2 and so on, one tick per interval on the computation scheduler, with
     * the first tick after one full interval. Each tick fetches the status and zips it with tick +
     * 1 as a 1-based attempt number. skipWhile drops results that neither succeeded nor reached
     * the limit, and firstOrError takes the first remaining result and disposes the interval. With
     * eight attempts, success at attempt 3 emits at attempt 3; with no success, attempt 8 is
     * emitted with a status that did not succeed.
     */
    private Single<BindStatus> pollGrabPayBindStatus(int attempts, long interval) {
        return Observable.interval(interval, TimeUnit.MILLISECONDS, baseProvider.computation())
                .flatMapSingle(t -> paymentRepository.getGrabPayBindStatus()
                        .zipWith(Single.just(t + 1), (grabPayBindStatus, s) -> {
                            BindStatus bindStatus = new BindStatus();
                            bindStatus.grabPayBindStatus = grabPayBindStatus;
                            bindStatus.attempts = s;
                            Log.e("enrollment", "attempt = " + bindStatus.attempts);

                            // Every poll result is logged with the interval, the attempt number
                            // and the outcome, not only the final one.
                            BILog.logGrabPayStatusPollingResult(interval, bindStatus.attempts,
                                    bindStatus.didSucceed());

                            return bindStatus;
                        })
                )
                .skipWhile(bindStatus -> !bindStatus.didSucceed() && bindStatus.attempts < attempts)
                .firstOrError();
    }

    @Override
    public void unsubscribe() {
        // Disposes every tracked request, so callbacks of requests still in flight no longer reach
        // the view; the presenter can be subscribed again.
        compositeDisposable.clear();
    }

    /**
     * Callbacks the presenter invokes after observeOn, so they run on the ui scheduler.
     */
    public interface PaymentView extends BaseView {
        void onDeletePaymentCardFinish(List<CreditCard> creditCardsFromServer);
        void onUpdateDefaultCardFinish(User user);
        void showPaymentMethods(List<PaymentMethod> paymentMethods,
                                boolean isGrabPayAvailable, boolean isGrabPayDefault);
        void launchUri(String redirectUrl);
        /**
         * Every call in this presenter passes false.
         */
        void showLoadingIndicator(boolean hideRecyclerView);
        void hideLoadingIndicator();
        void showGrabPayBindFailed();
        void showGrabPayBindSucceeded();
        void onDefaultPaymentMethodSet();
    }

    /**
     * Pairs a fetched bind status with the 1-based attempt number that produced it, so skipWhile
     * can test both.
     */
    public static class BindStatus {
        public GrabPayBindStatus grabPayBindStatus;
        public long attempts;

        /**
         * True only when the status string equals "succeeded"; grabPayBindStatus must be set
         * first, which the zip function in pollGrabPayBindStatus does before any call.
         */
        public boolean didSucceed() {
            return grabPayBindStatus.getStatus() != null &&
                    "succeeded".equals(grabPayBindStatus.getStatus());
        }
    }}
