/*
 * Sets the four @Inject fields of AddressInputFragment from outside the class, with one static
 * method per field. Each method is a plain assignment to a package-private field, which is why
 * those fragment fields are not private and why this class sits in the same package.
 */
package com.dd.doordash.address;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class AddressInputFragment_MembersInjector {
  private Provider<LocationAddressClient> locationAddressClientProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  /**
   * Both the instance and the value are passed in, so any caller holding the dependency can fill
   * the field. There is no null check, so a null value is stored as is.
   */
  public static void injectLocationAddressClient(AddressInputFragment instance,
      LocationAddressClient locationAddressClient) {
    instance.locationAddressClient = locationAddressClient;
  }

  /**
   * The fragment calls this tracker only when location permission is held.
   */
  public static void injectLocationTracker(AddressInputFragment instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  /**
   * onResume reads this to choose between requesting a location update and asking for permission,
   * so it must be set before the fragment resumes.
   */
  public static void injectLocationPermissionRequester(AddressInputFragment instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }

  /**
   * clickSaveButton uses this after notifying the listener.
   */
  public static void injectGrabAnalyticsTracker(AddressInputFragment instance,
      GrabAnalyticsTracker grabAnalyticsTracker) {
    instance.grabAnalyticsTracker = grabAnalyticsTracker;
  }
}
