/*
 * Final screen of a resolution flow, showing whatever header and body its caller passes in. It
 * hides the help link, labels the button as a return to the order, and logs both the page load and
 * the button click under the page name "issue_resolved".
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseResolutionFragmentV2;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

/**
 * This fragment displays the outcome once the issue is resolved.
 */
public class ResolutionFragmentV2 extends BaseResolutionFragmentV2 {

    /**
     * One page name is used for both the load log and the click log.
     */
    private static final String SELF_HELP_PAGE = "issue_resolved";
    private static final String SELF_HELP_PAGE_CLICK_RETURN_TO_ORDER = "return_to_order";

    public static ResolutionFragmentV2 newInstance(String header, String body) {
        ResolutionFragmentV2 fragment = new ResolutionFragmentV2();
        fragment.header = header;
        fragment.body = body;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionButtonText = getString(R.string.resolution_button_text_return_to_order);
        shouldShowHelpLink = false;

        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery().getId(), SELF_HELP_PAGE);
    }

    @Override
    public void onActionButtonClicked() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_RETURN_TO_ORDER);
        // The click is logged first and the screen is then finished.
        finish();
    }
}
