/*
 * Hosts the account screen and decides where to go once sign-in or registration is done. onCreate
 * records which screen opened it from the origin extra, which AccountFragment reads through
 * getIntentOrigin to tag its analytics. finishAndExit reacts to the finish event by returning a
 * result to the caller, moving on, or asking for an address.
 */
package com.dd.doordash.login;

import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.login.events.AccountActivityFinishEvent;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

public class AccountActivity extends BaseActivity {

    public static final String INTENT_ORIGIN = "account-page-origin";

    public static final String INTENT_ORIGIN_LOGIN = "login";
    public static final String INTENT_ORIGIN_CHECKOUT = "checkout";
    public static final String INTENT_ORIGIN_DASHBOARD = "dashboard";

    /**
     * Falls back to the login origin when no origin extra is sent; hasOrigin stays false then, so
     * finishAndExit does not treat the caller as waiting for a result.
     */
    private String intentOrigin = INTENT_ORIGIN_LOGIN;
    private boolean hasOrigin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        if (getIntent() != null) {
            intentOrigin = getIntent().getStringExtra(INTENT_ORIGIN);
            // An empty extra keeps "" as the origin but counts as no origin, so only a real value
            // such as "checkout" makes finishAndExit return RESULT_OK instead of navigating
            // onward.
            hasOrigin = intentOrigin != null && !intentOrigin.isEmpty();
            if (intentOrigin == null) {
                intentOrigin = INTENT_ORIGIN_LOGIN;
            }
        }
    }

    public String getIntentOrigin() {
        return intentOrigin;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Subscribe
    public void finishAndExit(AccountActivityFinishEvent event) {
        // Without a current user or a default address the activity stays open and AddressActivity
        // is started on top with the need-address flag set.
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null) {
            if (hasOrigin) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                segueToExplore();
            }
        } else {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("intent-need-address", true);
            startActivity(intent);
        }
    }
}
