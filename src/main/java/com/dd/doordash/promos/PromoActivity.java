/*
 * Hosts the promo screen in a single-fragment layout, adding a new PromoFragment only on a fresh
 * start, since after recreation the restored fragment is already present.
 */
package com.dd.doordash.promos;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class PromoActivity extends TransactionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        if (savedInstanceState == null) {
            replaceFragment(PromoFragment.newInstance());
        }
    }
}
