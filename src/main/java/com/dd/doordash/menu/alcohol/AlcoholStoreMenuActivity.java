/*
 * Hosts the alcohol store menu. It starts with an AlcoholStoreMenuFragment built from the intent's
 * store id, group-order cart hash and leave-dialog flag, and pushes category or item fragments on
 * top. A new intent delivered to a running instance replaces that fragment with one built from the
 * new extras. Back presses go to the store menu fragment first while it is resumed, and fall
 * through to the default handling when it does not consume them.
 */
package com.dd.doordash.menu.alcohol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.menu.food.FoodMenuCategoryFragment;
import com.pridatro.food.pax.R;

public class AlcoholStoreMenuActivity extends TransactionActivity {

    /**
     * Intent and argument keys; only the first three are read in this class.
     */
    public static final String SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY = "show_leave_group_order_dialog";
    public static final String GROUP_ORDER_CART_HASH_KEY = "group_order_cart_hash";
    public static final String STORE_ID_KEY = "store_id";
    public static final String TIER_NUMBER_KEY = "tier-number";
    public static final String PARENT_TAG_ID_KEY = "parent_tag_id";
    public static final String PARENT_TAG_NAME_KEY = "parent_tag_name";
    public static final String MENU_KEY = "menu";
    public static final String STORE_KEY = "store";

    /**
     * The store menu fragment, kept so back presses can be offered to it; it is null if the lookup
     * by tag finds nothing after recreation.
     */
    private AlcoholStoreMenuFragment fragment;

    /**
     * onCreate and onNewIntent read these three extras back, defaulting to -1 and false when
     * absent.
     */
    public static Intent createIntent(Context context, int storeId, String groupOrderCartHash, boolean showLeaveGroupOrderDialog) {
        Intent intent = new Intent(context, AlcoholStoreMenuActivity.class);
        intent.putExtra(STORE_ID_KEY, storeId);
        intent.putExtra(GROUP_ORDER_CART_HASH_KEY, groupOrderCartHash);
        intent.putExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, showLeaveGroupOrderDialog);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // On recreation, the fragment manager restores the fragment and no new one is added; the
        // field is set again from the tag replaceFragment gave it.
        if (savedInstanceState == null) {
            fragment = AlcoholStoreMenuFragment.newInstance(getIntent().getIntExtra(STORE_ID_KEY, -1), getIntent().getStringExtra(GROUP_ORDER_CART_HASH_KEY), getIntent().getBooleanExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, false));
            replaceFragment(fragment);
        } else {
            fragment = (AlcoholStoreMenuFragment) getSupportFragmentManager()
                    .findFragmentByTag(AlcoholStoreMenuFragment.class.getName());
        }
    }

    public void showAlcoholStoreMenuCategoryFragment(AlcoholMenuCategoryFragment fragment) {
        replaceAndAddFragmentAddToBackStack(fragment, null);
    }

    public void showMenuItemFragment(FoodMenuCategoryFragment fragment) {
        replaceAndAddFragmentAddToBackStack(fragment, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent below reads the new extras rather than the launch
        // ones.
        setIntent(intent);
        fragment = AlcoholStoreMenuFragment.newInstance(getIntent().getIntExtra(STORE_ID_KEY, -1), getIntent().getStringExtra(GROUP_ORDER_CART_HASH_KEY), getIntent().getBooleanExtra(SHOW_LEAVE_GROUP_ORDER_DIALOG_KEY, false));
        replaceFragment(fragment);
    }

    @Override
    public void onBackPressed() {
       // When the store menu fragment is not resumed, such as while another fragment covers it,
       // back goes straight to the default handling. A false return from the fragment means it did
       // not consume the press.
       if (fragment != null && fragment.isResumed()) {
            if (!fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
