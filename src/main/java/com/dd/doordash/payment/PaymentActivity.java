/*
 * Hosts the payment screen. It sets the layout, enables up navigation and adds the payment
 * fragment on first creation only. It also marks the current intent with a boolean extra that says
 * whether the intent arrived as a VIEW action whose data contains the payment URI. onNewIntent
 * repeats that marking, and setIntent stores the new intent so later getIntent calls see it.
 */
package com.dd.doordash.payment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dd.doordash.activities.main.GooglePayActivity;
import com.pridatro.food.pax.R;

public class PaymentActivity extends GooglePayActivity {

  private static final String PAYMENT_DEEPLINK_URI  = "open://food.grab/payment/";

  public static final  String PAYMENT_DEEPLINK_KEY  = "payment_deeplink";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // The flag is set before the fragment is added, so any code that reads getIntent after this
    // point sees it.
    handleFromPaymentDeeplink(getIntent());
    // On recreation the fragment manager restores the existing fragment, so adding another here
    // would give two.
    if (savedInstanceState == null) {
      replaceFragment(PaymentFragment.newInstance());
    }

    setTitle(getString(R.string.payment_activity_title));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleFromPaymentDeeplink(intent);
  }

  private void handleFromPaymentDeeplink(Intent intent) {
    String intentAction = intent.getAction();
    String intentData = intent.getDataString();
    // contains matches the URI anywhere in the data string, so a link with more path or a query
    // after the prefix still counts.
    if (Intent.ACTION_VIEW.equals(intentAction) && intentData.contains(PAYMENT_DEEPLINK_URI)) {
      intent.putExtra(PAYMENT_DEEPLINK_KEY, true);
    } else {
      intent.putExtra(PAYMENT_DEEPLINK_KEY, false);
    }
    setIntent(intent);
  }
}
