/*
 * Declares the two sides of the onboarding quiz screen. The presenter receives the view together
 * with the quiz data, plus user events that carry the set of selected choice indices. The view
 * exposes rendering calls for the title, subtitle, choices, selection marks, the submit button
 * state, errors and dismissal.
 */
package com.dd.doordash.onboarding;

import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.onboarding.cuisine.CuisineOnboardingAdapter;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

import java.util.List;
import java.util.Set;

public class OnboardingContract {
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(OnboardingContract.View view, OnboardingQuiz onboardingQuiz);

        void onSelectedStateChanged(Set<Integer> selectedIndices);

        void onSubmitButtonClicked(Set<Integer> selectedIndices);

        void onSkipClicked();
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {

        /**
         * The presenter calls this with the current and required counts while too few are
         * selected, e.g. (1, 3), and with (0, n) on first show.
         */
        void disableSubmitButton(int selectedIndicesCount, int numChoicesRequired);

        void enableSubmitButton();

        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showCuisineChoices(List<? extends CuisineOnboardingAdapter.AdapterItem> choices, int numChoicesRequired);

        void markSelectedIndices(Set<Integer> selectedIndices);

        void dismissOnboardingQuiz();

        void showErrorToast(String message);
    }
}
