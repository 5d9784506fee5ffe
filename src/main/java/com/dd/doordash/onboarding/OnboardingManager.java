/*
 * Wraps the onboarding API calls and decides whether the onboarding quiz should be fetched and
 * shown. Fetching is allowed only when a current user exists, that user has never placed an order,
 * and no real quiz response has yet been marked received in SharedPreferences. Showing depends
 * only on the experiment manager. Once markOnboardingQuizReceived has run, fetching stays off for
 * as long as that preference is kept.
 */
package com.dd.doordash.onboarding;

import android.content.SharedPreferences;

import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Inject;

public class OnboardingManager {
    /**
     * The flag stored under this key stays false until markOnboardingQuizReceived writes true, and
     * nothing here resets it.
     */
    private final String HAS_RECEIVED_ACTUAL_QUIZ_RESPONSE_IDENTIFIER = "has-received-actual-quiz-response";

    private ConsumerApi.OnboardingApi onboardingApi;
    private UserManager userManager;
    private ExperimentManager experimentManager;
    private SharedPreferences sharedPreferences;

    @Inject
    public OnboardingManager(ConsumerApi.OnboardingApi onboardingApi, UserManager userManager, ExperimentManager experimentManager,
                             SharedPreferences sharedPreferences) {
        this.onboardingApi = onboardingApi;
        this.userManager = userManager;
        this.experimentManager = experimentManager;
        this.sharedPreferences = sharedPreferences;
    }

    public Completable addOnboardingPreferenceToBackend(Map<String, Object> body) {
        return onboardingApi.addFavoriteCuisine(body);
    }

    public Single<OnboardingQuiz> getOnboardingQuiz() {
        return onboardingApi.getOnboardingSteps();
    }


    public boolean shouldFetchOnboardingQuiz() {
        // The checks are evaluated left to right, so the preference is read only when a user
        // exists who has no orders.
        return userManager.getCurrentUser() != null &&
                userManager.getCurrentUser().hasNeverPlacedOrder() &&
                !sharedPreferences.getBoolean(HAS_RECEIVED_ACTUAL_QUIZ_RESPONSE_IDENTIFIER, false);
    }

    public boolean shouldShowOnboardingQuiz() {
        return experimentManager.shouldShowOnboardingQuiz();
    }

    public void markOnboardingQuizReceived() {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next shouldFetchOnboardingQuiz call already sees true.
        sharedPreferences.edit().putBoolean(HAS_RECEIVED_ACTUAL_QUIZ_RESPONSE_IDENTIFIER, true).apply();
    }
}
