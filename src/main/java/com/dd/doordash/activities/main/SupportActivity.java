/*
 * Shows one post-order support page in a fullscreen dialog. onCreate reads an int pageIdentifier
 * extra and maps it to a feedback fragment through createFragment. It gives that fragment the
 * order cart parsed from the orderCart JSON extra and places it in the container. replaceFragment
 * is public so other code can swap the shown fragment, and it returns to a matching back-stack
 * entry when one exists.
 */
package com.dd.doordash.activities.main;

import android.os.Bundle;

import com.dd.doordash.activities.BaseFullscreenDialogActivity;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.fragments.ui.support.BaseSupportFragment;
import com.dd.doordash.fragments.ui.support.post.DeliveryLateEarlyFragment;
import com.dd.doordash.fragments.ui.support.post.DeliveryNeverArrivedFragment;
import com.dd.doordash.fragments.ui.support.post.HighRatingFeedbackFragment;
import com.dd.doordash.fragments.ui.support.post.LowRatingFeedbackFragment;
import com.dd.doordash.fragments.ui.support.post.MediumRatingFeedbackFragment;
import com.dd.doordash.fragments.ui.support.post.MissingItemSelectorFragment;
import com.dd.doordash.fragments.ui.support.post.PoorDasherServiceFragment;
import com.dd.doordash.fragments.ui.support.post.PoorFoodQualitySelectorFragment;
import com.dd.doordash.fragments.ui.support.post.SomethingElseFragment;
import com.pridatro.food.pax.R;

public class SupportActivity extends BaseFullscreenDialogActivity {
    /**
     * These page codes are the values callers put in the pageIdentifier extra, and each must match
     * a case in createFragment.
     */
    public final static int MEDIUM_RATING = 0;
    public final static int HIGH_RATING = 1;
    public final static int SOMETHING_ELSE = 2;
    public final static int ITEMS_MISSING_OR_INCORRECT = 3;
    public final static int FOOD_QUALITY_WAS_POOR = 4;
    public final static int DELIVERY_WAS_LATE_OR_EARLY = 5;
    public final static int DELIVERY_NEVER_ARRIVED = 6;
    public final static int DASHER_FEEDBACK = 7;
    public final static int LOW_RATING = 8;

    private BaseFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // A missing extra gives 0, which selects MEDIUM_RATING.
        int pageIdentifier = getIntent().getIntExtra("pageIdentifier", 0);
        BaseFragment fragment = createFragment(pageIdentifier);

        ((BaseSupportFragment) fragment).setOrderCart(PostCheckoutOrderCart.convertJSONStringToOrderCart(getIntent().getStringExtra("orderCart")));

        replaceFragment(fragment);
    }

    public void replaceFragment(BaseFragment fragment) {

        // pops back to the fragment first if fragment already in back stack, otherwise replace
        String name = fragment.getClass().getName();
        // With flag 0 rather than POP_BACK_STACK_INCLUSIVE, this pops only the entries above the
        // newest one named after the class, and it returns false when no entry has that name.
        if (!getFragmentManager().popBackStackImmediate(name, 0)) {
            // The fragment is tagged with its class name, the same string used for the back-stack
            // lookup above.
            getFragmentManager().beginTransaction().replace(R.id.container, fragment, name).commit();
            // mainFragment always points at the fragment now showing: the new one here, or the top
            // of the back stack after a pop.
            mainFragment = fragment;
        } else {
            mainFragment = getFragmentAtTopOfBackStack();
        }
    }

    private BaseFragment createFragment(int pageIdentifier) {
        switch (pageIdentifier) {
            case MEDIUM_RATING:
                return new MediumRatingFeedbackFragment();
            case HIGH_RATING:
                return new HighRatingFeedbackFragment();
            case SOMETHING_ELSE:
                return new SomethingElseFragment();
            case ITEMS_MISSING_OR_INCORRECT:
                return new MissingItemSelectorFragment();
            case FOOD_QUALITY_WAS_POOR:
                return new PoorFoodQualitySelectorFragment();
            case DELIVERY_WAS_LATE_OR_EARLY:
                return new DeliveryLateEarlyFragment();
            case DELIVERY_NEVER_ARRIVED:
                return new DeliveryNeverArrivedFragment();
            case DASHER_FEEDBACK:
                return new PoorDasherServiceFragment();
            case LOW_RATING:
                return new LowRatingFeedbackFragment();
            default:
                return null;
        }
    }
}
