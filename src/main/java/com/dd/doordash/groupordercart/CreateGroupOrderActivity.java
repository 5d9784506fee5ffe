/*
 * Hosts the group-order creation screen. createIntent packs the store id, menu id and business
 * vertical name into intent extras. onCreate reads them back, using -1 or false when an extra is
 * absent, and builds CreateGroupOrderCartFragment from them. The patch flag is also read from the
 * intent, but createIntent never sets it, so intents built here always yield false.
 */
package com.dd.doordash.groupordercart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class CreateGroupOrderActivity extends TransactionActivity {
    public static final String STORE_ID_KEY = "store_id";
    public static final String MENU_ID_KEY = "menu_id";
    public static final String BUSINESS_VERTICAL_NAME_KEY = "business_vertical_name";
    /**
     * The presenter compares the business vertical name with this value, exactly and
     * case-sensitively, to choose the alcohol menu over the food menu.
     */
    public static final String ALCOHOL = "Alcohol";

    /**
     * When true, the presenter turns the already loaded cart into a group cart instead of creating
     * a new cart.
     */
    public static final String SHOULD_PATCH_EXISTING_ORDER_CART_TO_GROUP_ORDER_CART_KEY =
            "should_patch_existing_order_cart";

    public static Intent createIntent(Context context,
                                      int storeId,
                                      int menuId,
                                      String businessVerticalName) {
        final Intent intent = new Intent(context, CreateGroupOrderActivity.class);
        intent.putExtra(STORE_ID_KEY, storeId);
        intent.putExtra(MENU_ID_KEY, menuId);
        intent.putExtra(BUSINESS_VERTICAL_NAME_KEY, businessVerticalName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is created only on a fresh start; a recreated activity gets back the
        // fragment the framework restored, with its original arguments, so adding another would
        // duplicate it.
        if (savedInstanceState == null) {
            CreateGroupOrderCartFragment fragment =
                    CreateGroupOrderCartFragment
                            .newInstance(getIntent().getIntExtra(STORE_ID_KEY, -1),
                                    getIntent().getIntExtra(MENU_ID_KEY, -1),
                                    getIntent().getStringExtra(BUSINESS_VERTICAL_NAME_KEY),
                                    getIntent()
                                            .getBooleanExtra(SHOULD_PATCH_EXISTING_ORDER_CART_TO_GROUP_ORDER_CART_KEY, false));
            replaceFragment(fragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, and the item is still passed to the superclass so its
        // own handling runs too.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
