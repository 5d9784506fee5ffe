/*
 * Self-help screen for a late dasher. It logs a page load, hides the action button, and asks
 * drsClient for a resolution preview with a single reason whose category is "dasher_arrived_late".
 * The request runs on the io scheduler and reports back on the ui scheduler; its disposable joins
 * disposables and a progress dialog shows while it runs. A result goes to
 * onResolutionPreviewResult and an error goes to onApiError. The two overrides supply the
 * superclass with the fragment for an auto-approved credit and with the default thanks fragment.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.BaseNetworkResolutionFragment;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DasherArrivedLateFragment extends BaseNetworkResolutionFragment {
    /**
     * Page name used both for the page-load log and for the preview request.
     */
    private static final String SELF_HELP_PAGE = "dasher_late";
    /**
     * Page name handed to ProposeResolutionFragment for the screen that follows.
     */
    private static final String PROPOSE_SELF_HELP_PAGE = "dasher_late_propose_resolution";
    private static final String ARG_HEADER = "header";
    private static final String ARG_BODY = "body";

    /**
     * header and body are set directly on the new instance and are also stored in the arguments
     * bundle.
     */
    public static DasherArrivedLateFragment newInstance(String header, String body) {
        // The arguments bundle survives when the system recreates the fragment, which is why
        // onCreate reads the values back from it.
        DasherArrivedLateFragment instance = new DasherArrivedLateFragment();
        instance.header = header;
        instance.body = body;
        Bundle args = new Bundle();
        args.putString(ARG_HEADER, header);
        args.putString(ARG_BODY, body);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Re-reads header and body from the arguments so that an instance not built through
        // newInstance still has them. This happens before super.onCreate so the values are already
        // set when the superclass runs.
        Bundle args = getArguments();
        if (args != null) {
            header = args.getString(ARG_HEADER);
            body = args.getString(ARG_BODY);
        }
        super.onCreate(savedInstanceState);
        // Injection runs before the log call below reads userManager and orderCart.
        DoorDashApp.getInstance().component().inject(this);
        shouldShowHelpLink = false; // Don't show self help link in dasher arrived late self help page
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id,
                orderCart.getDelivery().getId(),
                SELF_HELP_PAGE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        actionButton.setVisibility(View.GONE); // No action button in dasher late self help page
        // The request takes a list of maps. Here it holds one MultiMap with category
        // dasher_arrived_late, and the call's last argument is an empty string.
        List<Map<String, Object>> resolutionReason = new ArrayList<>();
        MultiMap category = new MultiMap();
        category.put("category", "dasher_arrived_late");
        resolutionReason.add(category);

        drsClient.getResolutionPreview(orderCart.getDelivery().getId(),
                orderCart.getId(),
                SELF_HELP_PAGE,
                resolutionReason,
                "")
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ResolutionPreview>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable to disposables lets this request be disposed
                        // together with the others.
                        disposables.add(d);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResolutionPreview resolution) {
                        onResolutionPreviewResult(resolution);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the localized message reaches onApiError, and that message can be
                        // null for a Throwable created without one.
                        onApiError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    protected Fragment getAutoApproveResolutionFragment(ResolutionPreview resolution) {
        // The credit shown is the display string of the recommended total. The first text is
        // formatted with the current user's first name, and PROPOSE_SELF_HELP_PAGE names the next
        // page.
        ProposeResolutionFragment fragment = ProposeResolutionFragment.newInstance(
                resolution.getRecommendedTotalMonetaryFields().getDisplayString(),
                resolution.id,
                resolution.delivery,
                resolution.is_allowed_redelivery,
                getString(R.string.resolution_incorrect_item_poor_quality_dasher_arrived_late_credit, userManager.getCurrentUser().getFirstName()),
                getString(R.string.resolution_dasher_arrived_late_credit_applied),
                PROPOSE_SELF_HELP_PAGE
        );
        return fragment;
    }

    @Override
    protected ResolutionFragmentV2 getDefaultResolutionFragment() {
        // Builds the thanks title plus a body formatted with the current user's first name.
        return ResolutionFragmentV2.newInstance(
                getString(R.string.thanks_for_letting_us_know),
                getString(R.string.arrived_late_no_credit_resolution_body, userManager.getCurrentUser().getFirstName())
        );
    }
}
