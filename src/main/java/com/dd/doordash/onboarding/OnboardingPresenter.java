/*
 * Drives the onboarding quiz screen from an OnboardingQuiz supplied together with the view.
 * setView must be called before subscribe or any event method, because each of them dereferences
 * both the view and the quiz. subscribe renders the quiz with submit disabled, and each selection
 * change re-marks the choices and enables submit once the required count is reached. Submitting
 * posts the selected choice ids under the quiz's response type key and dismisses the quiz whether
 * the call succeeds or fails. Skipping dismisses at once, and analytics events are logged for
 * show, submit and skip.
 */
package com.dd.doordash.onboarding;

import android.content.Context;

import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxPresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class OnboardingPresenter extends BaseRxPresenter implements OnboardingContract.Presenter {
    OnboardingQuiz onboardingQuiz;
    private final OnboardingManager onboardingManager;
    private final Context context;
    private OnboardingContract.View view;

    @Inject
    public OnboardingPresenter(OnboardingManager onboardingManager, BaseProvider baseProvider, Context context) {
        super(baseProvider);
        this.onboardingManager = onboardingManager;
        this.context = context;
    }

    @Override
    public void setView(OnboardingContract.View view, OnboardingQuiz onboardingQuiz) {
        this.onboardingQuiz = onboardingQuiz;
        this.view = view;
    }

    @Override
    public void onSelectedStateChanged(Set<Integer> selectedIndices) {
        view.markSelectedIndices(selectedIndices);

        // For example, with 3 choices required, a set of size 2 gives disableSubmitButton(2, 3),
        // while size 3 or more enables submit.
        if (selectedIndices.size() < onboardingQuiz.getNumChoicesRequired()) {
            view.disableSubmitButton(selectedIndices.size(), onboardingQuiz.getNumChoicesRequired());
        } else {
            view.enableSubmitButton();
        }
    }

    @Override
    public void onSubmitButtonClicked(Set<Integer> selectedIndices) {
        String responseType = onboardingQuiz.getResponseType();
        List<Integer> selectedIds = new ArrayList<>();
        List<Map<String, Object>> choiceEventList = new ArrayList<>();
        // Only the cuisine_categories type fills selectedIds and logs the submit event; any other
        // type still posts, but with an empty id list.
        if ("cuisine_categories".equals(responseType)) {

            for (Integer index : selectedIndices) {
                List<?> choices = onboardingQuiz.getChoices();

                // Each index is a position in the quiz's choices list, and the element there must
                // be a CuisineChoice or the cast throws. An out-of-range index throws before
                // anything is sent.
                selectedIds.add(((OnboardingQuiz.CuisineChoice) choices.get(index)).getId());
                Map<String, Object> choiceEvent = new HashMap<>();
                // For example, selecting positions 0 and 2 produces two events, each with
                // position, id and name, in the set's iteration order.
                choiceEvent.put("position", index);
                choiceEvent.put("id", ((OnboardingQuiz.CuisineChoice) choices.get(index)).getId());
                choiceEvent.put("name", ((OnboardingQuiz.CuisineChoice) choices.get(index)).getName());
                choiceEventList.add(choiceEvent);
            }

            BILog.logOnboardingQuizSubmitted(onboardingQuiz.getResponseType(), choiceEventList);
        }

        final Map<String, Object> params = new HashMap<>();
        // The key is the response type itself, so the body looks like {"cuisine_categories":
        // [selected ids]}.
        params.put(onboardingQuiz.getResponseType(), selectedIds);

        // The request runs on the io scheduler and its callbacks run on the ui scheduler, so the
        // view calls below happen on the UI side.
        onboardingManager
                .addOnboardingPreferenceToBackend(params)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoadingIndicator(false);
                        // The Disposable goes into the inherited disposables collection, which
                        // ties the request's lifetime to whatever clears that collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.dismissOnboardingQuiz();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorToast(RetrofitUtils.extractErrorMessage(context, e));
                        // A failed save still closes the quiz after the error toast, so a backend
                        // error never leaves the user on this screen.
                        view.dismissOnboardingQuiz();
                    }
                });
    }

    @Override
    public void onSkipClicked() {
        // The view is dismissed before the skip event is logged; the log reads only the quiz
        // fields, not any view state.
        view.dismissOnboardingQuiz();
        BILog.logOnboardingQuizSkipped(onboardingQuiz.getResponseType(), onboardingQuiz.getTitle(),
                onboardingQuiz.getSubtitle(), onboardingQuiz.getNumChoicesRequired());
    }

    @Override
    public void subscribe() {
        view.showTitle(onboardingQuiz.getTitle());
        view.showSubtitle(onboardingQuiz.getSubtitle());
        // The raw List cast passes the quiz choices to the view as its adapter items without
        // converting them.
        view.showCuisineChoices((List) onboardingQuiz.getChoices(), onboardingQuiz.getNumChoicesRequired());
        // Nothing is selected on first show, so the current count passed is 0.
        view.disableSubmitButton(0, onboardingQuiz.getNumChoicesRequired());
        BILog.logOnboardingQuizShown(onboardingQuiz.getResponseType(), onboardingQuiz.getTitle(),
                onboardingQuiz.getSubtitle(), onboardingQuiz.getNumChoicesRequired());
    }
}
