/*
 * Declares the dashboard presenter and view interfaces and the data holder that carries the order
 * cart. The presenter takes its view through setView and handles cart footer taps; the view shows
 * or hides the footer and opens the cart, onboarding quiz or orders tab.
 */
package com.dd.doordash.activities.main;

import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

public class DashboardContract {
    public static class Data {
        public OrderCartV2 orderCartV2;
    }

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View v);

        void onCartFooterClick();
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void hideCartFooter();

        void showCartFooter(String description, int numItemsInCart);

        void goToCart();

        void showOnboardingQuiz(OnboardingQuiz quiz);

        void switchToRecentOrdersTab();
    }
}
