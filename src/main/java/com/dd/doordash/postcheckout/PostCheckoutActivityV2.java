/*
 * Hosts the post-checkout screen for one order cart. It reads the cart id from its launch intent
 * and shows a PostCheckoutFragment for that cart, or closes at once when no id came. Back presses
 * are offered to the fragment first.
 */
package com.dd.doordash.postcheckout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutActivityV2 extends TransactionActivity {

    public static final String INTENT_ORDER_CART_ID_KEY = "intent-order-cart-id-key";

    private String orderCartId;
    private PostCheckoutFragment postCheckoutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
        // This runs only on a fresh start. On recreation the fragment manager restores the
        // fragment, and it is found again by the tag replaceFragment gave it.
        if (savedInstanceState == null) {
            // Null extras leave orderCartId null, so the check below falls through to finish; an
            // empty id string does the same.
            if (getIntent().getExtras() != null) {
                orderCartId = getIntent().getExtras().getString(INTENT_ORDER_CART_ID_KEY);
            }
            if (StringUtils.isNotEmpty(orderCartId)) {
                postCheckoutFragment = PostCheckoutFragment.newInstance(orderCartId);
                replaceFragment(postCheckoutFragment);
            } else {
                finish();
            }
        } else {
            // On this path orderCartId stays unset; the fragment reads the id from its own
            // arguments instead.
            postCheckoutFragment = (PostCheckoutFragment) getSupportFragmentManager()
                    .findFragmentByTag(PostCheckoutFragment.class.getName());
        }
    }

    /**
     * Stores the id under the same key that onCreate reads back.
     */
    public static Intent createIntent(Context packageContext, String orderCartId) {
        Intent intent = new Intent(packageContext, PostCheckoutActivityV2.class);
        intent.putExtra(INTENT_ORDER_CART_ID_KEY, orderCartId);

        return intent;
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it handled back by collapsing its bottom sheet. Only
        // otherwise does the default back run, and it also runs when no fragment was found.
        if (postCheckoutFragment == null || !postCheckoutFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
