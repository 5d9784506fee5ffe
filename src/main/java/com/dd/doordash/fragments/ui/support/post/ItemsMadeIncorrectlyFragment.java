/*
 * Item-list self-help screen for items made incorrectly. onCreate sets the title and description,
 * loads the problem texts from a string array with matching category keys, and sets request type
 * "incorrect", the quantity dialog, required detail text and the page name for
 * BaseItemListFragmentV2. The override supplies the ProposeResolutionFragment for an auto-approved
 * resolution, with the display string of the recommended credit and this screen's propose page
 * name.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.fragments.ui.support.BaseItemListFragmentV2;
import com.pridatro.food.pax.R;

public class ItemsMadeIncorrectlyFragment extends BaseItemListFragmentV2 {
    private static final String SELF_HELP_PAGE = "incorrect_items";
    private static final String PROPOSE_SELF_HELP_PAGE = "incorrect_items_propose_resolution";
    /**
     * Read alongside problems, so keep these keys in the same order as the string array loaded in
     * onCreate.
     */
    private static final String[] PROBLEM_CATEGORY = {
            "made_incorrectly_unwanted_ingredients",
            "made_incorrectly_missing_ingredients",
            "made_incorrectly_overcooked_or_undercooked",
            "made_incorrectly_instructions_not_followed"
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.items_made_incorrectly_title);
        description = getString(R.string.items_made_incorrectly_description);
        problems = getResources().getStringArray(R.array.items_made_incorrectly_problem_description);
        problemCategory = PROBLEM_CATEGORY;
        requestType = "incorrect";
        showQuantityDialog = true;
        detailTextRequired = true;
        selfHelpPage = SELF_HELP_PAGE;
    }

    @Override
    protected Fragment getAutoApproveResolutionFragment(ResolutionPreview resolution) {
        // The first text is formatted with the current user's first name, and
        // PROPOSE_SELF_HELP_PAGE names the next page.
        return ProposeResolutionFragment.newInstance(
                resolution.getRecommendedTotalMonetaryFields().getDisplayString(),
                resolution.id,
                resolution.delivery,
                resolution.is_allowed_redelivery,
                getString(R.string.resolution_incorrect_item_poor_quality_dasher_arrived_late_credit, userManager.getCurrentUser().getFirstName()),
                getString(R.string.items_made_incorrectly_or_poor_quality_resolution_credit_applied),
                PROPOSE_SELF_HELP_PAGE
        );
    }
}
