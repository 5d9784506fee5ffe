/*
 * Configures the newer item list screen for missing items: its texts, problem categories and
 * request type, with the quantity dialog and the condiment or sauce option switched on. It also
 * builds the proposal screen from a resolution preview.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.BaseItemListFragmentV2;
import com.pridatro.food.pax.R;

public class MissingItemSelectorFragmentV2 extends BaseItemListFragmentV2 {

    private static final String SELF_HELP_PAGE = "missing_items";
    private static final String PROPOSE_SELF_HELP_PAGE = "missing_items_propose_resolution";
    /**
     * Two categories, one for a missing main item and one for a missing side item. They are
     * assigned as problemCategory alongside the problems text array loaded from resources.
     */
    private static final String[] PROBLEM_CATEGORY = {"missing_main_item", "missing_side_item"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getString(R.string.missing_items_title);
        description = getString(R.string.missing_items_description);
        problems = getResources().getStringArray(R.array.missing_items_problem_description);
        problemCategory = PROBLEM_CATEGORY;
        requestType = "missing";
        showQuantityDialog = true;
        showMissingCondimentsOrSauce = true;
        selfHelpPage = SELF_HELP_PAGE;
    }

    @Override
    protected Fragment getAutoApproveResolutionFragment(ResolutionPreview resolutionPreview) {
        return ProposeResolutionFragment.newInstance(resolutionPreview.getRecommendedTotalMonetaryFields().getDisplayString(), resolutionPreview.id, resolutionPreview.delivery, resolutionPreview.is_allowed_redelivery,
                getString(R.string.missing_item_resolution_credit, userManager.getCurrentUser().getFirstName()),
                getString(R.string.missing_item_resolution_credit_applied),PROPOSE_SELF_HELP_PAGE);
    }
}
