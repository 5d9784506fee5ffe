/*
 * Assigns dependencies into the alcohol menu fragment's package-visible fields, with one static
 * method for each of four fields. Each method simply writes the given instance into its field with
 * no check, so passing null leaves the field null. The fragment reads these fields later: the
 * presenter from onCreateView on, and the location helpers on resume.
 */
package com.dd.doordash.menu.alcohol;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.utils.SurgeHelper;

import javax.inject.Provider;

public final class AlcoholStoreMenuFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<AlcoholStoreMenuContract.Presenter> presenterProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  /**
   * The direct write works because the fragment's field is package-private and this class shares
   * its package; making that field private would break it.
   */
  public static void injectPresenter(
      AlcoholStoreMenuFragment instance, AlcoholStoreMenuContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocationPermissionRequester(
      AlcoholStoreMenuFragment instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }

  public static void injectSurgeHelper(
      AlcoholStoreMenuFragment instance, SurgeHelper surgeHelper) {
    instance.surgeHelper = surgeHelper;
  }

  public static void injectLocationTracker(
      AlcoholStoreMenuFragment instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }
}
