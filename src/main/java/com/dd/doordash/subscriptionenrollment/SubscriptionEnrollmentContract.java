/*
 * Groups the view and presenter interfaces for the subscription screen and the Data holder passed
 * from fetch to display. The presenter receives a view and a plan id. The view exposes one setup
 * call per screen section, and the presenter calls these once the plan is fetched.
 */
package com.dd.doordash.subscriptionenrollment;

import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;

public class SubscriptionEnrollmentContract {

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showErrorToast(String message);

        void setupAdCard(String imageUrl, String title, String description);
        void setupTermsAndConditionsLink(String title, String policyText);
        void setupDetailItems(List<DetailedSubscriptionPlan.Conditions.Details> details);
        void setupPaymentButton();
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);
        void setData(int subscriptionId);
    }

    /**
     * Wraps the fetched plan so it fits the data type parameter of the presenter's base class.
     */
    public static class Data {
        public DetailedSubscriptionPlan subscription;

        public Data(DetailedSubscriptionPlan subscription) {
            this.subscription = subscription;
        }
    }
}
