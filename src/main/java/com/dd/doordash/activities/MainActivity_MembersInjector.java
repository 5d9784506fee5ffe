/*
 * Holds providers for MainActivity's dependencies and one static method per injected field, each
 * writing its argument straight into that field of a given activity. MainActivity.onCreate reads
 * several of these fields immediately after DoorDashApp's component injects it, so all setters
 * must have run by then; none of them checks for null.
 */
package com.dd.doordash.activities;

import android.content.SharedPreferences;

import com.dd.doordash.LocationTracker;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class MainActivity_MembersInjector{
  private Provider<AccountManager> accountManagerProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<PapertrailManager> papertrailManagerProvider;

  private Provider<CustomJobManager> jobManagerProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  private Provider<ExperimentClient> experimentClientProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BugReporter> bugReporterProvider;

  /**
   * jobManager is protected, and this static call can reach it because the injector sits in
   * MainActivity's package.
   */
  public static void injectJobManager(MainActivity instance, CustomJobManager jobManager) {
    instance.jobManager = jobManager;
  }

  /**
   * onCreate and handleNewIntent call start on this manager right after injection, and the splash
   * screen's retry and login buttons call refreshAll and cancel on it.
   */
  public static void injectSessionDataManager(MainActivity instance, SessionDataManager sessionDataManager) {
    instance.sessionDataManager = sessionDataManager;
  }

  /**
   * onCreate uses this manager's hasExpired and autoLoginIfPossible to choose between refreshing
   * session data, auto login and the login screen.
   */
  public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPapertrailManager(MainActivity instance, PapertrailManager papertrailManager) {
    instance.papertrailManager = papertrailManager;
  }

  public static void injectTracker(MainActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Paired with the ExperimentClient below: onCreate checks this manager for a known experiment
   * and, if it is absent, fetches it through the client and stores each result here.
   */
  public static void injectExperimentManager(MainActivity instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  public static void injectExperimentClient(MainActivity instance, ExperimentClient experimentClient) {
    instance.experimentClient = experimentClient;
  }

  public static void injectLocationTracker(MainActivity instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  /**
   * MainActivity only asks for a location update when this requester reports that permission is
   * granted.
   */
  public static void injectLocationPermissionRequester(MainActivity instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }

  public static void injectLocationManager(MainActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * onCreate writes to these preferences right after injection, before any view is bound.
   */
  public static void injectSharedPreferences(MainActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
