package com.dd.doordash.activities.main;

import com.dd.doordash.activities.BaseAuthActivity;
import com.pridatro.food.pax.R;

/**
 * A signed-in screen that shows its content as a fragment in R.id.container. Each fragment is
 * tagged with its class name.
 */
public class TransactionActivity extends BaseAuthActivity {

    /**
     * Shows the fragment in place of the current one, without a back stack entry.
     */
    public void replaceFragment(android.app.Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    public void replaceFragment(android.support.v4.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * Shows the fragment over the current one; back returns to the current one. The back stack
     * entry is named backStackName, which may be null.
     */
    public void replaceAndAddFragmentAddToBackStack(android.support.v4.app.Fragment fragment, String backStackName) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .addToBackStack(backStackName)
                .commit();
    }
}
