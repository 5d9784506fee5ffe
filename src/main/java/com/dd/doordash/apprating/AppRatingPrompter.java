/*
 * A dialog fragment that asks a two-step rating question. When its view is created, it binds the
 * three text views and injects the eligibility manager. It also hides the title and records the
 * prompt time right away. Answering no to the first question logs the answer and closes the
 * dialog. Answering yes logs it, swaps in the rating request texts, and rewires both buttons. A
 * second yes marks the user as reviewed and opens the store page; a second no marks the user as
 * declined. Each of these answers is logged.
 */
package com.dd.doordash.apprating;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.utils.PlayStoreUtils;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class AppRatingPrompter extends DialogFragment {
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.option_no)
    TextView optionNo;
    @BindView(R.id.option_yes)
    TextView optionYes;
    @Inject
    AppRatingEligibilityManager appRatingEligibilityManager;

    public static AppRatingPrompter newInstance() {
        return new AppRatingPrompter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.rating_prompter, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the manager is used on the prompt line below.
        DoorDashApp.getInstance().component().inject(this);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Recorded before any answer, so dismissing the dialog without tapping still counts as
        // having been prompted.
        appRatingEligibilityManager.setUserPromptedNow();

        optionNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BILog.logReviewResponse(false);
                dismiss();
            }
        });

        optionYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BILog.logReviewResponse(true);
                question.setText(getString(R.string.rating_request));
                optionNo.setText(getString(R.string.polite_no));
                optionYes.setText(getString(R.string.polite_yes));

                // Replacing the listeners makes the same two buttons serve the second question;
                // the first-step handlers no longer run.
                optionYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appRatingEligibilityManager.setUserReviewed();
                        BILog.logReviewActionTaken(true);
                        dismiss();
                        // Opens the store page for the host activity.
                        PlayStoreUtils.launchPlayStoreAppPage(getActivity());
                    }
                });

                optionNo.setOnClickListener(v1 -> {
                    BILog.logReviewActionTaken(false);
                    appRatingEligibilityManager.setUserDeclinedToReview();
                    dismiss();
                });
            }
        });
        return view;
    }
}
