/*
 * Adds network support to the self-help screens. onCreate injects a BaseProvider and a DrsClient,
 * and subscriptions go into a shared CompositeDisposable that is cleared when the view is
 * destroyed. onResolutionPreviewResult turns a ResolutionPreview into the next screen: it picks a
 * fragment by the preview's action type through overridable factory methods and hands it to the
 * support activity. onApiError is the failure path; it dismisses progress and then shows the error
 * text.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.post.ResolutionFragmentV2;
import com.dd.doordash.fragments.ui.support.post.StillNeedHelpFragment;
import com.dd.doordash.network.clients.DrsClient;
import com.dd.doordash.network.presenters.BaseProvider;
import com.pridatro.food.pax.R;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public abstract class BaseNetworkSelfHelpFragment extends BaseSelfHelpFragment {

    @Inject
    protected BaseProvider baseProvider;
    @Inject
    protected DrsClient drsClient;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts new
     * subscriptions when the view is created again.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the injected fields are not yet set during the
        // parent's onCreate, but they are ready before onCreateView.
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops in-flight requests so no result reaches a fragment without its view.
        disposables.clear();
    }

    protected void showProgressDialog() {
        // Shows a fixed wait message; onApiError dismisses this progress on failure.
        getProgressDialog(getString(R.string.might_take_a_few_seconds)).show();
    }

    protected void onResolutionPreviewResult(ResolutionPreview resolutionPreview) {
        Fragment resolutionFragment;
        // Null is checked first because a switch on a null String throws NullPointerException. A
        // missing preview or missing type falls back to the default screen.
        if (resolutionPreview == null || resolutionPreview.action_type == null) {
            resolutionFragment = getDefaultResolutionFragment();
        } else {
            // Example: action_type "escalated" picks the escalated screen. An unlisted value such
            // as "pending" goes to the default screen, the same as "auto_approved_zero_credit".
            switch (resolutionPreview.action_type) {
                case "auto_approve":
                    resolutionFragment = getAutoApproveResolutionFragment(resolutionPreview);
                    break;
                case "auto_approved_zero_credit":
                    resolutionFragment = getDefaultResolutionFragment();
                    break;
                case "escalated":
                    resolutionFragment = getEscalatedResolutionFragment();
                    break;
                case "rejected":
                    resolutionFragment = getFraudRejectedResolutionFragment();
                    break;
                case "reached_max_limit":
                    // This case passes the preview's id and delivery through as the action id and
                    // problem type of the still-need-help screen.
                    resolutionFragment = getNeedHelpFragment(resolutionPreview.id, resolutionPreview.delivery);
                    break;
                default:
                    resolutionFragment = getDefaultResolutionFragment();
            }
        }

        // Every path assigns one fragment, so navigation happens even for a null preview.
        getSupportActivity().goToFragment(resolutionFragment);
    }

    protected void onApiError(String apiError) {
        // Progress is dismissed first so that the progress and error dialogs are not shown
        // together.
        dismissProgress();
        showSimpleErrorDialog(apiError);
    }

    /**
     * Takes the whole preview so an override can read it. Here it ignores the preview and returns
     * the default screen.
     */
    protected Fragment getAutoApproveResolutionFragment(ResolutionPreview resolutionPreview) {
        return getDefaultResolutionFragment();
    }

    /**
     * Default resolves to the no-credit screen. Overriding either method therefore changes the
     * screen used for null, unknown, zero-credit and auto-approve previews.
     */
    protected Fragment getDefaultResolutionFragment() {
        return getNoCreditResolutionFragment();
    }

    /**
     * Formats the body with the current user's first name, so a current user must be available
     * when this runs.
     */
    protected ResolutionFragmentV2 getNoCreditResolutionFragment() {
        return ResolutionFragmentV2.newInstance(
                getString(R.string.thanks_for_letting_us_know),
                getString(R.string.order_issues_resolution_no_credit, userManager.getCurrentUser().getFirstName())
        );
    }

    protected ResolutionFragmentV2 getEscalatedResolutionFragment() {
        // The escalated body takes two format arguments in order: first name, then phone number.
        return ResolutionFragmentV2.newInstance(
                getString(R.string.thanks_for_letting_us_know),
                getString(R.string.escalated_resolution_body,
                        userManager.getCurrentUser().getFirstName(),
                        userManager.getCurrentUser().phone_number)
        );
    }

    protected ResolutionFragmentV2 getFraudRejectedResolutionFragment() {
        return ResolutionFragmentV2.newInstance(
                getString(R.string.thanks_for_letting_us_know),
                getString(R.string.fraud_rejected_resolution_body,
                        userManager.getCurrentUser().getFirstName()
                )
        );
    }

    protected StillNeedHelpFragment getNeedHelpFragment(String actionId, int problemType) {
        return StillNeedHelpFragment.newInstance(
                "",
                getString(R.string.thanks_for_letting_us_know),
                getString(R.string.need_help_resolution_body, userManager.getCurrentUser().getFirstName()),
                actionId,
                problemType);
    }

    protected void goToFeedbackResolutionFragment() {
        // Unlike the preview path, this goes straight to a fixed thanks-for-feedback screen and
        // uses no user data.
        getSupportActivity().goToFragment(ResolutionFragmentV2.newInstance(
                getString(R.string.thanks_for_feedback_title),
                getString(R.string.thanks_for_feedback_body)
        ));
    }
}
