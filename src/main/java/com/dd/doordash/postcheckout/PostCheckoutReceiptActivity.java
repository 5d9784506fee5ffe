/*
 * Hosts the receipt fragment for the cart id passed in the intent extras, and closes itself when
 * the extras or that id are missing or the id is empty.
 */
package com.dd.doordash.postcheckout;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.fragments.ui.status.PostCheckoutReceiptFragment;
import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutReceiptActivity extends TransactionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Only a fresh launch reads the intent; when the activity is recreated from saved state,
        // nothing is replaced here.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                String cartId = getIntent().getExtras().getString("intent-order-cart-id-key");

                if (StringUtils.isNotEmpty(cartId)) {
                    replaceFragment(PostCheckoutReceiptFragment.newInstance(cartId));
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }
}
