package com.dd.doordash.postcheckout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Hosts the post-checkout fragment for the order cart id passed in the launch intent.
 */
public class RecentOrderActivity extends TransactionActivity {

    public static final String INTENT_ORDER_CART_ID_KEY = "intent-order-cart-id-key";

    private String orderCartId;

    private PostCheckoutFragment postCheckoutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, which is found again by its tag, so this code does not add a second one.
        if (savedInstanceState == null) {
            // Pull the order_cart_id object from the Intent
            if (getIntent().getExtras() != null) {
                orderCartId = getIntent().getExtras().getString(INTENT_ORDER_CART_ID_KEY);
            }

            // A missing or empty id leaves nothing to show, so the activity closes.
            if (StringUtils.isNotEmpty(orderCartId)) {
                postCheckoutFragment = PostCheckoutFragment.newInstance(orderCartId);
                replaceFragment(postCheckoutFragment);
            }
            else {
                // Order receipt/status not found, finish activity
                finish();
            }
        } else {
            postCheckoutFragment = (PostCheckoutFragment) getSupportFragmentManager()
                    .findFragmentByTag(PostCheckoutFragment.class.getName());
        }
    }

    public static Intent createIntent(Context context, String orderCartId) {
        Intent intent = new Intent(context, RecentOrderActivity.class);
        intent.putExtra(INTENT_ORDER_CART_ID_KEY, orderCartId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first claim on a back press. The activity handles it only when
        // there is no fragment or the fragment declines it.
        if (postCheckoutFragment == null || !postCheckoutFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
