/*
 * Hosts the post-checkout help screen. On a fresh start it reads an order cart id from the
 * launching intent's extras and shows a help fragment for it. It finishes at once when the extras
 * are missing or the id is null or empty.
 */
package com.dd.doordash.postcheckout;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.fragments.ui.status.PostCheckoutHelpFragment;
import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutHelpActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                String orderCartId = getIntent().getExtras().getString("intent-order-cart-id-key");
                if (StringUtils.isNotEmpty(orderCartId)) {
                    replaceFragment(PostCheckoutHelpFragment.newInstance(orderCartId));
                } else finish();
            } else finish();
        }
    }
}
