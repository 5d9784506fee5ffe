/*
 * Shows one post-order support page chosen by the pageIdentifier extra, filling the container with
 * the fragment createFragment builds, or finishing when no page matches. onCreate reads the order
 * cart JSON and a parcelable ResolutionStatus from the extras before it builds the fragment,
 * because the resolution page's header and description come from that status. The cart is exposed
 * to pages through getOrderCart. goToFragment lets a page switch to another fragment after
 * dismissing any progress indicator, and the toolbar home item acts as back.
 */
package com.dd.doordash.activities.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.ResolutionStatus;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.fragments.ui.support.post.DasherArrivedLateFragment;
import com.dd.doordash.fragments.ui.support.post.DasherNeverArrivedResolutionFragment;
import com.dd.doordash.fragments.ui.support.post.HelpWithSomethingElseFragment;
import com.dd.doordash.fragments.ui.support.post.ItemsMadeIncorrectlyFragment;
import com.dd.doordash.fragments.ui.support.post.MissingItemSelectorFragmentV2;
import com.dd.doordash.fragments.ui.support.post.PoorFoodQualitySelectorFragmentV2;
import com.dd.doordash.fragments.ui.support.post.ProblemWithDasherFragment;
import com.dd.doordash.fragments.ui.support.post.ResolutionFragmentV2;
import com.dd.doordash.fragments.ui.support.post.SubmitFeedbackFragment;
import com.pridatro.food.pax.R;

public class SupportActivityV2 extends BaseAuthActivity {
    /**
     * Page codes for the pageIdentifier extra; any value outside 0 to 8 makes createFragment
     * return null, and the activity then finishes.
     */
    public final static int MISSING_ITEMS = 0;
    public final static int ITEMS_MADE_INCORRECTLY = 1;
    public final static int POOR_FOOD_QUALITY = 2;
    public final static int ARRIVED_LATE = 3;
    public final static int DASHER_NEVER_ARRIVED = 4;
    public final static int PROBLEM_WITH_DASHER = 5;
    public final static int HELP_WITH_SOMETHING_ELSE = 6;
    public final static int SUBMIT_FEEDBACK = 7;
    public final static int SHOW_RESOLUTION = 8;
    /**
     * These are the extra keys callers must use to pass the page code, the cart JSON and the
     * resolution status.
     */
    public final static String INTENT_EXTRA_PAGE_IDENTIFIER = "pageIdentifier";
    public final static String INTENT_EXTRA_ORDER_CART = "orderCart";
    public final static String INTENT_EXTRA_RESOLUTION = "resolution";


    private PostCheckoutOrderCart orderCart;
    private ResolutionStatus resolutionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                orderCart = PostCheckoutOrderCart.convertJSONStringToOrderCart(bundle.getString(INTENT_EXTRA_ORDER_CART));
                resolutionStatus = bundle.getParcelable(INTENT_EXTRA_RESOLUTION);
            }
        }
        // When the extra is missing this defaults to 0, which is MISSING_ITEMS.
        int pageIdentifier = getIntent().getIntExtra(INTENT_EXTRA_PAGE_IDENTIFIER, 0);
        BaseSupportFragment fragment = createFragment(pageIdentifier);

        // An unknown page code ends the activity instead of leaving the container empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // The superclass still sees every item, but only home/up is handled here, by calling
        // onBackPressed, and true is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    public void goToFragment(Fragment fragment) {
        dismissProgress();
        String name = fragment.getClass().getName();
        // The replace adds no back-stack entry, so back navigation does not bring back the page it
        // replaced; the tag is the fragment's class name.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, name).commit();
    }

    private BaseSupportFragment createFragment(int pageIdentifier) {
        switch (pageIdentifier) {
            case MISSING_ITEMS:
                return new MissingItemSelectorFragmentV2();
            case ITEMS_MADE_INCORRECTLY:
                return new ItemsMadeIncorrectlyFragment();
            case POOR_FOOD_QUALITY:
                return new PoorFoodQualitySelectorFragmentV2();
            case ARRIVED_LATE:
                return DasherArrivedLateFragment.newInstance(getString(R.string.arrive_late_title), "");
            case DASHER_NEVER_ARRIVED:
                return new DasherNeverArrivedResolutionFragment();
            case PROBLEM_WITH_DASHER:
                return new ProblemWithDasherFragment();
            case HELP_WITH_SOMETHING_ELSE:
                return new HelpWithSomethingElseFragment();
            case SUBMIT_FEEDBACK:
                return new SubmitFeedbackFragment();
            case SHOW_RESOLUTION:
                // Header and description are built here, so resolutionStatus must already be set,
                // and onCreate sets it before calling createFragment.
                return ResolutionFragmentV2.newInstance(makeResolutionHeader(), makeResolutionDescription());
            default:
                return null;
        }
    }

    private String makeResolutionHeader() {
        // The statuses credits, refund and redelivery share the resolved header; any other status,
        // or no status at all, falls back to the thanks message.
        if (resolutionStatus != null) {
            switch (resolutionStatus.status) {
                case "credits":
                case "refund":
                case "redelivery":
                    return getString(R.string.resolution_2nd_entry_issue_resolved_header);
            }

        }

        return getString(R.string.thanks_for_letting_us_know);
    }

    private String makeResolutionDescription() {
        if (resolutionStatus != null) {
            switch (resolutionStatus.status) {
                case "credits":
                case "refund":
                case "redelivery":
                    // The resolved description includes the status's created_at, formatted by
                    // Utils.formatDateTime with the pattern MMM d, which gives a short month name
                    // and a day.
                    return getString(R.string.resolution_2nd_entry_issue_resolved_description, Utils.formatDateTime("MMM d", resolutionStatus.created_at));
                case "escalated":
                    // An escalated status gets its own description with the current user's first
                    // name and phone number, but keeps the generic thanks header.
                    return getString(R.string.resolution_2nd_entry_escalated_description, userManager.getCurrentUser().getFirstName(), userManager.getCurrentUser().phone_number);
            }
        }

        // Every other case gives an empty description.
        return "";
    }

    public PostCheckoutOrderCart getOrderCart() {
        return orderCart;
    }
}
