/*
 * Payment settings screen that adds PaymentFragment and records on its intent whether a payment
 * deep link opened it. The result is stored as a boolean extra under PAYMENT_DEEPLINK_KEY, both on
 * creation and for each new intent, so getIntent() carries the flag in both cases.
 */
package com.dd.doordash.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dd.doordash.activities.main.GooglePayActivity;
import com.dd.doordash.payment.PaymentFragment;
import com.pridatro.food.pax.R;

public class AccountPaymentActivity extends GooglePayActivity {

    public static final String PAYMENT_DEEPLINK_KEY = "payment_deeplink";

    private static final String ACCOUNT_PAYMENT_DEEPLINK_URI = "open://app.example/accountpayment/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Runs before the fragment is added, so the activity's intent already carries the flag at
        // that point.
        handleFromPaymentDeeplink(getIntent());

        if (savedInstanceState == null) {
            replaceFragment(PaymentFragment.newInstance());
        }
        setTitle(getString(R.string.payment_activity_title));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this step, a reused activity would keep the flag from its first intent.
        handleFromPaymentDeeplink(intent);
    }

    private void handleFromPaymentDeeplink(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();

        // The match is a substring test. Any VIEW intent whose data string contains the constant,
        // with or without more path after it, gets true, and any other action gets false.
        if (Intent.ACTION_VIEW.equals(action) && data.contains(ACCOUNT_PAYMENT_DEEPLINK_URI)) {
            intent.putExtra(PAYMENT_DEEPLINK_KEY, true);
        } else {
            intent.putExtra(PAYMENT_DEEPLINK_KEY, false);
        }

        // From now on getIntent() returns this flagged intent.
        setIntent(intent);
    }
}
