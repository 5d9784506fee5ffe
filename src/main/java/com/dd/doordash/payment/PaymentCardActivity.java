/*
 * Hosts the add-card screen by placing a new PaymentCardFragment in a generic fragment layout. It
 * offers two callbacks: one shows an error dialog with the given message, the other a success
 * dialog. The success dialog's OK button sets RESULT_OK and finishes the activity, which hands
 * that result back to the caller.
 */
package com.dd.doordash.payment;

import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

public class PaymentCardActivity extends TransactionActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    PaymentCardFragment paymentCardFragment = PaymentCardFragment.newInstance();

    setTitle(getString(R.string.payment_card_activity_title));
    replaceFragment(paymentCardFragment);
  }

  public void createAlertDialog(String message) {
    showSimpleErrorDialog(message);
  }

  public void showSuccess() {
    DDAlertDialogCreator.createSimpleInformDialog(this, getString(R.string.success_exclamation), getString(R.string.payment_card_add_success), getString(R.string.okay),
        (dialog, which) -> {
          setResult(RESULT_OK);
          finish();
        }).show();
  }
}
