/*
 * Hosts the referral screen: it sets a single-container layout and adds a ReferralFragment only on
 * first creation, because after recreation the system restores the fragment itself.
 */
package com.dd.doordash.referrals;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class ReferralActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        if (savedInstanceState == null) {
            replaceFragment(new ReferralFragment());
        }
    }
}
