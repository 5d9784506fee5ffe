/*
 * Hosts the screen for adding a store menu item to the cart. onCreate only inflates
 * add_item_activity, and createIntent packs the store, item and menu details into Intent extras
 * under the public keys below. AddItemFragment reads those extras back from its host activity's
 * intent.
 */
package com.dd.doordash.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.base.models.RestaurantItem;
import com.pridatro.food.pax.R;

/**
 * Activity to add a store menu item into the shopping cart.
 */
public class AddItemActivity extends TransactionActivity {
    public static final String STORE_ID_KEY = "store-id";
    public static final String STORE_NAME_KEY = "store-name";
    /**
     * The value stored under this key is the item's toString() text, which AddItemFragment parses
     * back with RestaurantItem.convertJSONStringToItem.
     */
    public static final String RESTAURANT_ITEM_KEY = "store-item";
    public static final String ORDER_ITEM_KEY = "order-item";
    public static final String MENU_ID_KEY = "menu-id";
    public static final String BUSINESS_VERTICAL_KEY = "business-vertical";
    public static final String SPECIAL_INSTRUCTION_MAX_LENGTH_KEY = "special-instruction-max-length";
    /**
     * createIntent never fills this key, IS_POPULAR_ITEM_KEY or ORDER_ITEM_KEY, so a screen
     * started through it reads the getInt and getBoolean defaults of 0 and false.
     */
    public static final String TIER_NUMBER_KEY = "tier-number";
    public static final String IS_POPULAR_ITEM_KEY = "popular-item";
    public static final String REFERRER_CAROUSEL_KEY = "referrer-carousel";
    /**
     * Matched with a case-sensitive equals, so a vertical of "alcohol" in lower case is stored as
     * 0.
     */
    public static final String ALCOHOL = "Alcohol";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_activity);
    }

    /**
     * Builds the launch intent, turning the business vertical name into the 0 or 1 flag the
     * fragment uses to choose its presenter.
     */
    public static Intent createIntent(final Context context,
                                      final int storeId,
                                      final String storeName,
                                      final RestaurantItem item,
                                      final int menuId,
                                      final int specialInstructionMaxLength,
                                      final String businessVertical,
                                      final String referrerCarousel) {
        final Intent intent = new Intent(context, AddItemActivity.class);

        intent.putExtra(STORE_ID_KEY, storeId);
        intent.putExtra(STORE_NAME_KEY, storeName);
        intent.putExtra(RESTAURANT_ITEM_KEY, item.toString());
        intent.putExtra(MENU_ID_KEY, menuId);
        intent.putExtra(SPECIAL_INSTRUCTION_MAX_LENGTH_KEY, specialInstructionMaxLength);
        // 1 marks the alcohol vertical, 0 everything else
        if (businessVertical.equals(ALCOHOL)) {
            intent.putExtra(BUSINESS_VERTICAL_KEY, 1);
        } else {
            intent.putExtra(BUSINESS_VERTICAL_KEY, 0);
        }
        intent.putExtra(REFERRER_CAROUSEL_KEY, referrerCarousel);

        return intent;
    }
}
