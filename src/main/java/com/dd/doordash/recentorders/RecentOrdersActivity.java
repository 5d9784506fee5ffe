/*
 * Hosts the recent-orders screen in a single-fragment layout.
 */
package com.dd.doordash.recentorders;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class RecentOrdersActivity extends TransactionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // A fragment is added only on first creation. After a restore the framework brings back
        // the earlier fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            RecentOrdersFragment recentOrdersFragment = new RecentOrdersFragment();
            replaceFragment(recentOrdersFragment);
        }
    }
}
