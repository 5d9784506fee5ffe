/*
 * Fetches one subscription plan and spreads it over the view's setup calls. setData stores the id,
 * and getObservableForData builds the request from it. onDataFetched and the two error hooks
 * override the base class to handle the outcome, and each of these three hooks hides the loading
 * indicator before doing anything else.
 */
package com.dd.doordash.subscriptionenrollment;

import android.content.Context;

import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;
import com.pridatro.food.pax.R;

import io.reactivex.Single;

import retrofit2.Response;

public class SubscriptionEnrollmentPresenter
        extends BaseRxDataFetcherPresenter<SubscriptionEnrollmentContract.Data, SubscriptionEnrollmentContract.View>
        implements SubscriptionEnrollmentContract.Presenter {

    private final SubscriptionEnrollmentManager subscriptionEnrollmentManager;
    /**
     * The id is read when the request is built, so setData must run first; otherwise the default
     * of 0 would be used.
     */
    private int subscriptionId;
    private Context context;

    public SubscriptionEnrollmentPresenter(Context context, BaseProvider provider,
                                           SubscriptionEnrollmentManager subscriptionEnrollmentManager) {
        super(provider);
        this.context = context;
        this.subscriptionEnrollmentManager = subscriptionEnrollmentManager;
    }

    @Override
    protected Single<SubscriptionEnrollmentContract.Data> getObservableForData() {
        // flatMap with Single.just only wraps the plan in Data, so errors from the repository pass
        // through unchanged.
        return subscriptionEnrollmentManager.getAvailableDetailedSubscription(subscriptionId).flatMap(
                detailedSubscriptionPlan -> Single.just(new SubscriptionEnrollmentContract.Data(detailedSubscriptionPlan)));
    }

    @Override
    public void setData(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected void onDataFetched(SubscriptionEnrollmentContract.Data data, long retrievalTime) {
        DetailedSubscriptionPlan subscription = data.subscription;
        // The callout info and the conditions are both dereferenced below, so the plan must carry
        // both.
        DetailedSubscriptionPlan.CalloutInfo calloutInfo = subscription.getCalloutInfo();
        DetailedSubscriptionPlan.Conditions conditions = subscription.getConditions();

        view.hideLoadingIndicator();
        view.setupAdCard(calloutInfo.getImageUrl(),
            calloutInfo.getTitle(),
            calloutInfo.getDescription());
        // The conditions' callout text becomes the link label, and the policy text is what the
        // link opens.
        view.setupTermsAndConditionsLink(conditions.getCalloutText(), conditions.getPolicyText());
        view.setupDetailItems(conditions.getDetails());
        view.setupPaymentButton();
        // The page-view event is logged only after a successful fetch.
        BILog.logSubscriptionPageView(false);
    }

    @Override
    protected void onDataFetchResponseError(Response response) {
        view.hideLoadingIndicator();
        // An error response from the server and a network failure show different messages.
        view.showErrorToast(context.getString(R.string.unable_to_fetch_detailed_subscription));
    }

    @Override
    protected void onDataFetchNetworkError() {
        view.hideLoadingIndicator();
        view.showErrorToast(context.getString(R.string.generic_timeout_message));
    }
}
