/*
 * Supplies the activity's injected presenter. injectPresenter writes straight into the field,
 * which works because the field is package-private and this class lives in the same package.
 */
package com.dd.doordash.activities.main;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.helpers.VersionInformationHelper;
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

public final class DashboardActivity_MembersInjector {

  /**
   * One Provider per dependency type, each a source from which that dependency can be requested.
   */
  private Provider<AccountManager> accountManagerProvider;
  private Provider<BaseProvider> baseProvider;
  private Provider<BugReporter> bugReporterProvider;
  private Provider<CustomJobManager> customJobManagerProvider;
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<ModelHelper> modelHelperProvider;
  private Provider<PapertrailManager> papertrailManagerProvider;
  private Provider<DashboardContract.Presenter> presenterProvider;
  private Provider<SessionDataManager> sessionDataManagerProvider;
  private Provider<Tracker> trackerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<VersionInformationHelper> versionInformationHelperProvider;
  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  public static void injectPresenter(
      DashboardActivity instance, DashboardContract.Presenter presenter) {
    // Stores the presenter as given. It must be set before onResume calls setView and subscribe.
    instance.presenter = presenter;
  }
}
