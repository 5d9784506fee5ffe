/*
 * Hosts AccountOverviewFragment in the shared single-fragment layout.
 */
package com.dd.doordash.user;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class AccountOverviewActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // The fragment is added only on first creation; a restored activity gets it back from its
        // saved state.
        if (savedInstanceState == null) {
            replaceFragment(new AccountOverviewFragment());
        }
    }

}
