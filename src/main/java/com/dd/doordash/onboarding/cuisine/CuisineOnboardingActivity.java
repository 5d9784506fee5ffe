/*
 * Shows a cuisine quiz screen as the passive view of an onboarding presenter. onCreate reads the
 * quiz from the launching intent, hands it and this activity to the injected presenter, and
 * subscribes, after which the presenter drives the title, the choices and the submit button
 * through the view methods here. Taps on grid cells arrive from CuisineOnboardingAdapter through
 * onCuisineItemClick, which forwards the adapter's live selection set so the presenter can enable
 * or disable submitting. The adapter only exists after showCuisineChoices has run, so
 * onCuisineItemClick, markSelectedIndices and the submit listener depend on that call coming
 * first.
 */
package com.dd.doordash.onboarding.cuisine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.onboarding.OnboardingContract;
import com.pridatro.food.pax.R;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CuisineOnboardingActivity extends BaseActivity implements OnboardingContract.View,
        CuisineOnboardingAdapter.OnCuisineItemClickInAdapter {

    /**
     * Extra key shared by makeIntent and onCreate; because getParcelableExtra reads it back, the
     * quiz travels as a Parcelable.
     */
    public static final String ON_BOARDING_QUIZ_DATA = "onboarding_quiz_data";
    /**
     * Column count of the grid; for example, nine cuisines fill three rows.
     */
    private static final int NUM_OF_CUISINE_COLUMNS = 3;

    @BindView(R.id.onboarding_submit_button) TextView onboardingSubmitButton;
    @BindView(R.id.skip_onboarding_dialog) TextView skipOnboardingDialog;
    @BindView(R.id.onboarding_quiz_title) TextView onboardingQuizTitle;
    @BindView(R.id.onboarding_quiz_subtitle) TextView onboardingQuizSubtitle;
    @BindView(R.id.onboarding_items_recyclerview) RecyclerView onboardingChoicesRecyclerView;

    private CuisineOnboardingAdapter adapter;

    /**
     * Callers should launch through this so the extra is stored under the same key that onCreate
     * reads.
     */
    public static Intent makeIntent(Context context, OnboardingQuiz quiz) {
        Intent intent = new Intent(context, CuisineOnboardingActivity.class);
        intent.putExtra(ON_BOARDING_QUIZ_DATA, quiz);
        return intent;
    }

    @Inject OnboardingContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_quiz);
        // Fills the presenter field; this must happen before setView and subscribe are called
        // further down.
        DoorDashApp.getInstance().component().inject(this);
        // Binding looks up views in the layout set just above, so it has to follow setContentView.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // If the extra is absent this is null, and it is passed on to the presenter unchanged.
            OnboardingQuiz onboardingQuiz = getIntent().getParcelableExtra(ON_BOARDING_QUIZ_DATA);
            presenter.setView(this, onboardingQuiz);
            // subscribe comes after setView so the presenter already holds this view when it
            // starts.
            presenter.subscribe();
        } else {
            finish();
        }

        skipOnboardingDialog.setOnClickListener(view -> {
            presenter.onSkipClicked();
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the presenter from reaching a view that is
        // being torn down.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCuisineItemClick() {
        // Passes the adapter's own set rather than a copy, so the presenter sees the selection as
        // it stands after this tap.
        presenter.onSelectedStateChanged(adapter.getHasSelectedCuisine());
    }

    @Override
    public void enableSubmitButton() {
        onboardingSubmitButton.setClickable(true);
        onboardingSubmitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        onboardingSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        onboardingSubmitButton.setText(getString(R.string.submit));
        // The listener reads the selection at tap time, so a submit carries whatever is chosen at
        // that moment.
        onboardingSubmitButton
                .setOnClickListener(view -> presenter.onSubmitButtonClicked(adapter.getHasSelectedCuisine()));
    }

    @Override
    public void disableSubmitButton(int currentSelectedCount, int requiredSelectedCount) {
        onboardingSubmitButton.setClickable(false);
        onboardingSubmitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        onboardingSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.red));
        onboardingSubmitButton.setText(
                getString(R.string.cuisines_selected, currentSelectedCount, requiredSelectedCount));
    }

    @Override
    public void showLoadingIndicator(boolean withLoadingText) {
        getProgressDialog().show();
    }

    @Override
    public void hideLoadingIndicator() {
        super.dismissProgress();
    }

    @Override
    public void showCuisineChoices(List<? extends CuisineOnboardingAdapter.AdapterItem> cuisineItems, int requiredSelectedCount) {
        // A new adapter starts with an empty selection, which discards earlier picks until
        // markSelectedIndices supplies a set.
        adapter = new CuisineOnboardingAdapter(this, cuisineItems, requiredSelectedCount);
        GridLayoutManager layoutManager = new GridLayoutManager(this, NUM_OF_CUISINE_COLUMNS, GridLayoutManager.VERTICAL, false);
        onboardingChoicesRecyclerView.setLayoutManager(layoutManager);
        onboardingChoicesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void markSelectedIndices(Set<Integer> selectedIndices) {
        // The given set becomes the adapter's live selection, so later taps change it in place.
        adapter.setSelectedItemIds(selectedIndices);
    }

    @Override
    public void showTitle(String title) {
        onboardingQuizTitle.setText(title);
    }

    @Override
    public void showSubtitle(String message) {
        onboardingQuizSubtitle.setText(message);
    }

    @Override
    public void showErrorToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissOnboardingQuiz() {
        finish();
    }
}
