/*
 * Assigns LoginV2Activity's @Inject fields from outside the class. Each static method writes one
 * package-private field straight onto the given instance, which only works from inside the same
 * package. The activity's onCreate runs the component injection and only then calls setView on the
 * presenter.
 */
package com.dd.doordash.login2;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class LoginV2Activity_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<BugReporter> bugReporterProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<LoginContract.Presenter> loginPresenterProvider;

  private Provider<LocationPermissionRequester> locationPermissionRequesterProvider;

  /**
   * A plain assignment with no null check. It must have run before onCreate calls setView on the
   * field.
   */
  public static void injectLoginPresenter(LoginV2Activity instance,
      LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  /**
   * enableLocation uses this field, so it has to be set before the location step runs.
   */
  public static void injectLocationPermissionRequester(LoginV2Activity instance,
      LocationPermissionRequester locationPermissionRequester) {
    instance.locationPermissionRequester = locationPermissionRequester;
  }
}
