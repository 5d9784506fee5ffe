/*
 * Screen that shows NotificationSettingsFragment in the shared fragment layout, under a titled
 * action bar whose up arrow closes the activity.
 */
package com.dd.doordash.notifications;

import android.os.Bundle;
import android.view.MenuItem;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

/**
 * Hosts NotificationSettingsFragment, opened from the account overview's notifications row.
 */
public class NotificationSettingsActivity extends TransactionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(getString(R.string.notification_settings_title));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation, so that after recreation the restored fragment is not swapped
        // for a new instance.
        if (savedInstanceState == null) {
            replaceFragment(new NotificationSettingsFragment());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
