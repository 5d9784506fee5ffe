/*
 * Configures the newer item list screen for poor food quality, with four problem categories and
 * the quality request type. Unlike the missing items variant, it turns the quantity dialog off and
 * requires detail text. It also supplies a proposal screen with quality-specific credit messages.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.BaseItemListFragmentV2;
import com.pridatro.food.pax.R;

public class PoorFoodQualitySelectorFragmentV2 extends BaseItemListFragmentV2 {

    private static final String SELF_HELP_PAGE = "poor_quality";
    private static final String PROPOSE_SELF_HELP_PAGE = "poor_quality_propose_resolution";
    /**
     * Four categories: handled poorly, arrived cold, over or undercooked, and not tasty. They are
     * set as problemCategory next to the problems text array from resources.
     */
    private static final String[] PROBLEM_CATEGORY = {"food_quality_handled_poorly", "food_quality_arrived_cold",
            "food_quality_overcooked_or_undercooked", "food_quality_not_tasty"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getString(R.string.poor_food_quality_v2_title);
        description = getString(R.string.poor_food_quality_v2_description);
        problems = getResources().getStringArray(R.array.poor_food_quality_problem_description);
        problemCategory = PROBLEM_CATEGORY;
        requestType = "quality";
        showQuantityDialog = false;
        detailTextRequired = true;
        selfHelpPage = SELF_HELP_PAGE;
    }

    @Override
    protected Fragment getAutoApproveResolutionFragment(ResolutionPreview resolutionPreview) {
        return ProposeResolutionFragment.newInstance(resolutionPreview.getRecommendedTotalMonetaryFields().getDisplayString(), resolutionPreview.id, resolutionPreview.delivery, resolutionPreview.is_allowed_redelivery,
                getString(R.string.resolution_incorrect_item_poor_quality_dasher_arrived_late_credit, userManager.getCurrentUser().getFirstName()),
                getString(R.string.items_made_incorrectly_or_poor_quality_resolution_credit_applied),PROPOSE_SELF_HELP_PAGE);
    }
}
