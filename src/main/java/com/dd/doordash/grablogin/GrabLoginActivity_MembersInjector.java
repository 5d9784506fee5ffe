/*
 * Writes each injected dependency into the matching package-private field of GrabLoginActivity,
 * which is why it shares the activity's package. The static inject methods take the value directly
 * rather than reading the Provider fields held here. They must run before the activity uses the
 * fields: onResume, the click handlers and the auth callback all dereference them.
 */
package com.dd.doordash.grablogin;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class GrabLoginActivity_MembersInjector {
  /**
   * One Provider per dependency; the list includes types beyond the six fields that the static
   * methods below set.
   */
  private Provider<AccountManager> accountManagerProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<GrabAnalyticsTracker> grabAnalyticsTrackerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<BugReporter> bugReporterProvider;

  /**
   * Each method does a plain field assignment with no check, so a null argument is stored as is
   * and shows up only later, as a NullPointerException when the activity uses that field.
   */
  public static void injectAccountManager(GrabLoginActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSessionDataManager(GrabLoginActivity instance,
      SessionDataManager sessionDataManager) {
    instance.sessionDataManager = sessionDataManager;
  }

  public static void injectLocationTracker(GrabLoginActivity instance,
      LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectLocationPermissionRequester(GrabLoginActivity instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }

  public static void injectLocationManager(GrabLoginActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectGrabAnalyticsTracker(GrabLoginActivity instance,
      GrabAnalyticsTracker grabAnalyticsTracker) {
    instance.grabAnalyticsTracker = grabAnalyticsTracker;
  }
}
