/*
 * Drives the dashboard screen's cart footer and onboarding quiz. getObservableForData supplies the
 * current order cart as a Single, and onDataFetched receives that data to show or hide the footer.
 * On subscribe it may also request an onboarding quiz on the I/O scheduler and show it on the UI
 * scheduler if it qualifies. Fetch errors only hide the loading indicator, and a footer tap logs
 * an event before navigating to the cart.
 */
package com.dd.doordash.activities.main;

import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.onboarding.OnboardingManager;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import retrofit2.Response;

public class DashboardPresenter extends BaseRxDataFetcherPresenter<DashboardContract.Data, DashboardContract.View> implements DashboardContract.Presenter {

    private DashboardManager dashboardManager;
    private OnboardingManager onboardingManager;

    @Inject
    public DashboardPresenter(BaseProvider baseProvider, DashboardManager dashboardManager, OnboardingManager onboardingManager) {
        super(baseProvider);
        this.dashboardManager = dashboardManager;
        this.onboardingManager = onboardingManager;
    }

    @Override
    protected void onDataFetched(DashboardContract.Data data, long timeStamp) {
        // Any count of zero or below hides the footer, so a cart that has been emptied loses its
        // footer on the next fetch.
        if (data.orderCartV2.getNumberOfItems() > 0) {
            int numberOfItems = data.orderCartV2.getNumberOfItems();
            String storeName = data.orderCartV2.getStoreName();

            view.showCartFooter(storeName, numberOfItems);
        } else {
            view.hideCartFooter();
        }
    }

    @Override
    public void subscribe() {
        // The base subscribe runs before the optional quiz request, so the quiz is extra work
        // added on top of the normal data fetch.
        super.subscribe();

        if (onboardingManager.shouldFetchOnboardingQuiz()) {
            onboardingManager.getOnboardingQuiz()
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleObserver<OnboardingQuiz>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the disposable to the presenter's shared disposables lets the
                            // quiz request be cancelled along with the presenter's other
                            // subscriptions.
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(OnboardingQuiz onboardingQuiz) {
                            // The quiz is accepted only if it is non-null, its response type is
                            // cuisine, and it offers at least as many choices as it requires: 3
                            // choices with 3 required passes, but 2 with 3 required is dropped
                            // silently.
                            if (onboardingQuiz != null && onboardingQuiz.isResponseTypeCuisine() && onboardingQuiz.getChoices().size() >= onboardingQuiz.getNumChoicesRequired()) {
                                // The quiz is marked as received before the show check, so receipt
                                // is recorded even when shouldShowOnboardingQuiz then returns
                                // false.
                                onboardingManager.markOnboardingQuizReceived();

                                if (onboardingManager.shouldShowOnboardingQuiz()) {
                                    view.showOnboardingQuiz(onboardingQuiz);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.hideLoadingIndicator();
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.hideLoadingIndicator();
    }

    /*
    Observables
     */

    @Override
    protected Single<DashboardContract.Data> getObservableForData() {
        return dashboardManager.getCurrentOrderCartSingle();
    }

    /*
     Delegate Implementation
     */

    @Override
    public void onCartFooterClick() {
        BILog.logEventWithName("m_navigation_page_action_select_order_cart");
        view.goToCart();
    }
}
