/*
 * Provides static setters for the three injected fields of AddressBookFragment: the adapter, the
 * location tracker and the permission requester. Each one writes the given value straight into the
 * field. This works because those fields are package-private and this class is in the same
 * package. The fragment must receive these values before refresh() runs, since that method uses
 * the adapter at once.
 */
package com.dd.doordash.addressbook;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class AddressBookFragment_MembersInjector {
  private Provider<UserManager> userManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<AddressBookAdapter> addressBookAdapterProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  /**
   * The value is stored exactly as passed, with no null check, so a null argument leaves the
   * fragment's adapter null.
   */
  public static void injectAddressBookAdapter(AddressBookFragment instance,
      AddressBookAdapter addressBookAdapter) {
    instance.addressBookAdapter = addressBookAdapter;
  }

  public static void injectLocationTracker(AddressBookFragment instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectLocationPermissionRequester(AddressBookFragment instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }
}
