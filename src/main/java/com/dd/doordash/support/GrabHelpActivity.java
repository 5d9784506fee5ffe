/*
 * Hosts GrabHelpFragment in the shared single-fragment layout, with its own title and an up arrow
 * that closes the screen. Callers get the launch intent from intent(Context) rather than building
 * it themselves.
 */
package com.dd.doordash.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class GrabHelpActivity extends TransactionActivity {

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    public static Intent intent(Context context) {
        return new Intent(context, GrabHelpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitle(getString(R.string.grab_help_activity_name));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation; on a restore the saved state already
        // contains it.
        if (savedInstanceState == null) {
            replaceFragment(GrabHelpFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            // Returning true marks the up-arrow event as handled, so the superclass does not
            // process it as well.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
