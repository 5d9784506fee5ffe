/*
 * Hosts the cart screen: createIntent stores the tracking map as an extra, and onCreate reads it
 * back under the same key and hands it to a new OrderCartFragment.
 */
package com.dd.doordash.ordercart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

import java.io.Serializable;
import java.util.HashMap;

public class OrderCartActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Runs only on first creation; after a restore the fragment manager brings back the
        // existing fragment, so adding another here would duplicate it.
        if (savedInstanceState == null) {
            Serializable orderCartContextTracking = getIntent().getSerializableExtra("bundle-tracking-context-key");
            OrderCartFragment fragment = OrderCartFragment.newInstance(orderCartContextTracking);
            setTitle("");
            replaceFragment(fragment);
        }
    }

    public static Intent createIntent(Context context, HashMap<String, Object> orderCartContextTracking) {
        Intent intent = new Intent(context, OrderCartActivity.class);
        // HashMap is Serializable, which is why onCreate can read it with getSerializableExtra;
        // both sides must use the same key string.
        intent.putExtra("bundle-tracking-context-key", orderCartContextTracking);

        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
