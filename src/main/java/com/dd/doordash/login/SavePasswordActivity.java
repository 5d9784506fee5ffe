/*
 * Hosts the save-password layout with an up button and ends itself with a result. When a
 * LoginSavePasswordSubmitEvent arrives on the bus, the password it carries is put in the result
 * intent and the activity finishes with RESULT_OK; pressing up goes through onBackPressed instead,
 * so no such result is set.
 */
package com.dd.doordash.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.dd.doordash.activities.BaseAuthActivity;
import com.dd.doordash.login.events.LoginSavePasswordSubmitEvent;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

/**
 * Shows the save password screen and returns the submitted password as the activity result.
 */
public class SavePasswordActivity extends BaseAuthActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_save_password);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Subscribe
  public void savePassword(LoginSavePasswordSubmitEvent event) {
    Intent returnIntent = new Intent();
    // The caller reads the password back under this extra key.
    returnIntent.putExtra("password-identifier", event.password);
    setResult(Activity.RESULT_OK, returnIntent);
    finish();
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
