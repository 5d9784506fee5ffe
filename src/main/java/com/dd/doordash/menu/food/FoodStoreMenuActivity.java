/*
 * Hosts the store menu screen. `createIntent` packs a store id, a group order cart hash and a flag
 * for the leave-group-order dialog. On first creation, and on each new intent, the activity builds
 * a `FoodStoreMenuFragment` from those extras. `showFragment` puts other fragments on top and adds
 * them to the back stack. Back presses go first to the menu fragment while it is resumed. The
 * other constants are bundle keys shared with the fragments of this screen.
 */
package com.dd.doordash.menu.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.pridatro.food.pax.R;

public class FoodStoreMenuActivity extends TransactionActivity {


    public static final String STORE_ID_KEY = "store_id";
    public static final String GROUP_ORDER_CART_HASH_KEY = "group_order_cart_hash";
    public static final String SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY
            = "show_leave_group_order_dialog";

    /**
     * These keys label the argument bundles of the menu's sub-fragments;
     * `FoodMenuPopularItemsFragment` uses the menu id and popular item keys.
     */
    public static final String MENU_ACTIVITY_MENU_ID_IDENTIFIER = "menu-activity-menu-id-identifier";
    public static final String MENU_ACTIVITY_CATEGORY_ID_IDENTIFIER
            = "menu-activity-category-id-identifier";
    public static final String MENU_ACTIVITY_CATEGORY_NAME_IDENTIFIER
            = "menu-activity-category-name-identifier";
    public static final String MENU_ACTIVITY_CATEGORY_SUBTITTLE_IDENTIFIER
            = "menu-activity-category-subtitle-identifier";
    public static final String MENU_ACTIVITY_POPULAR_ITEMS_IDENTIFIER
            = "menu-activity-popular-items-identifier";

    /**
     * Has the same value as the literal key `FoodMenuPopularItemsFragment` uses for its store
     * argument.
     */
    public static final String STORE_KEY = "store";

    /**
     * Kept only to route back presses. It is reassigned on recreation and on every new intent, so
     * it always points at the current menu fragment.
     */
    private FoodStoreMenuFragment foodStoreMenuFragment;

    public static Intent createIntent(Context context, int storeId,
                                      String groupOrderCartHash,
                                      boolean showLeaveGroupOrderDialog) {
        Intent intent = new Intent(context, FoodStoreMenuActivity.class);
        intent.putExtra(STORE_ID_KEY, storeId);
        intent.putExtra(GROUP_ORDER_CART_HASH_KEY, groupOrderCartHash);
        intent.putExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, showLeaveGroupOrderDialog);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself. In that case foodStoreMenuFragment is found again by the tag
        // replaceFragment gave it.
        if (savedInstanceState == null) {
            foodStoreMenuFragment = FoodStoreMenuFragment.newInstance(
                getIntent().getIntExtra(STORE_ID_KEY, -1),
                getIntent().getStringExtra(GROUP_ORDER_CART_HASH_KEY),
                getIntent().getBooleanExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, false));
            replaceFragment(foodStoreMenuFragment);
        } else {
            foodStoreMenuFragment = (FoodStoreMenuFragment) getSupportFragmentManager()
                .findFragmentByTag(FoodStoreMenuFragment.class.getName());
        }
    }

    public void showFragment(BaseSupportFragment fragment) {
        // Pushed with a null back stack name, so one back press pops just this fragment.
        replaceAndAddFragmentAddToBackStack(fragment, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because the lines below read through `getIntent()`; without it they would read
        // the old extras.
        setIntent(intent);

        foodStoreMenuFragment = FoodStoreMenuFragment.newInstance(
                getIntent().getIntExtra(STORE_ID_KEY, -1),
                getIntent().getStringExtra(GROUP_ORDER_CART_HASH_KEY),
                getIntent().getBooleanExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, false));
        // Replaces whatever fragment is showing with a menu for the new store.
        replaceFragment(foodStoreMenuFragment);
    }

    @Override
    public void onBackPressed() {
        // When another fragment is on top, such as one pushed by `showFragment`, the menu fragment
        // is not resumed, so the default handling pops the back stack.
        if (foodStoreMenuFragment != null && foodStoreMenuFragment.isResumed()) {
            // The fragment returns true when it handled the press itself; only otherwise does the
            // activity go back.
            if (!foodStoreMenuFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
