/*
 * Hosts the address book screen. On a fresh start it creates the list fragment and installs it.
 * After recreation it finds the existing fragment by its class-name tag instead. When the user has
 * no saved addresses, the add-address screen opens at once, as it does from the toolbar's add
 * action. A RESULT_OK reply from that screen refreshes the fragment's list, and the up button
 * closes with RESULT_CANCELED.
 */
package com.dd.doordash.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.address.AddressActivity;
import com.pridatro.food.pax.R;

public class AddressBookActivity extends TransactionActivity {

  private static final int REQUEST_CODE_MAP_ACTIIVITY = 1;
  private AddressBookFragment addressBookFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Only a fresh start builds a new fragment, because after recreation the fragment manager
    // restores the earlier one.
    if (savedInstanceState == null) {
      addressBookFragment = AddressBookFragment.newInstance();
      replaceFragment(addressBookFragment);
    } else {
      // If no fragment carries this tag the field stays null, which onActivityResult allows for.
      addressBookFragment = (AddressBookFragment) getFragmentManager()
          .findFragmentByTag(AddressBookFragment.class.getName());
    }

    setTitle(getString(R.string.delivery_address));

    // This check runs on every onCreate, recreation included, so an empty address list always
    // leads straight to the add screen.
    if (locationManager.getUserLocationAddresses().size() == 0) {
      segueToAddNewAddress();
    }
  }

  public void segueToAddNewAddress() {
    Intent intent = new Intent(this, AddressActivity.class);
    startActivityForResult(intent, REQUEST_CODE_MAP_ACTIIVITY);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_addressbook, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        setResult(RESULT_CANCELED);
        finish();
        return true;
      case R.id.action_add_address:
        segueToAddNewAddress();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Results for any other request code are ignored, and a cancelled add leaves the list as it
    // is.
    if (requestCode == REQUEST_CODE_MAP_ACTIIVITY) {
      // after add new address
      if (resultCode == RESULT_OK) {
        if (addressBookFragment != null) {
          addressBookFragment.refreshAdapter();
        }
      }
    }
  }

}
