/*
 * Shows EmailReferralFragment in a single-fragment layout under an "invite by email" title, with
 * an up arrow that closes the screen.
 */
package com.dd.doordash.referrals.emailreferrals;

import android.os.Bundle;
import android.view.MenuItem;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

/**
 * Hosts the email referral screen. It ends with RESULT_OK once invitations were sent.
 */
public class EmailReferralActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(getString(R.string.invite_by_email));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the system restores the existing fragment with its state, so a new one is
        // created only on first launch.
        if (savedInstanceState == null) {
            replaceFragment(new EmailReferralFragment());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setting a result, so the caller sees the default canceled result
        // unless invitations were sent first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
