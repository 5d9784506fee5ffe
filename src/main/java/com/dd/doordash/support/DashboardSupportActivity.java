/*
 * Shows the support screen by placing a WebFragment in the shared single-fragment layout; the
 * fragment loads a fixed help-centre page and takes the support string as its title.
 */
package com.dd.doordash.support;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.fragments.ui.account.WebFragment;
import com.pridatro.food.pax.R;

public class DashboardSupportActivity extends TransactionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            // This runs only on first creation, because on a restore the saved fragment state
            // already holds the fragment added here.
            replaceFragment(WebFragment.newInstance("https://help.app.example/hc/en-sg/categories/115002258448?view=pax", getString(R.string.support)));
        }
    }

}
