/*
 * Holds provider fields for the activity's dependencies and a static helper that sets the
 * activity's presenter. The helper can assign the field directly because the field has package
 * access and both classes are in the same package.
 */
package com.dd.doordash.subscriptionenrollment;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class SubscriptionEnrollmentActivity_MembersInjector {
  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<BugReporter> bugReporterProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<SubscriptionEnrollmentContract.Presenter> presenterProvider;

  /**
   * This is a plain field assignment with no check. A null presenter would not fail here but
   * later, when onCreate calls setView on it.
   */
  public static void injectPresenter(SubscriptionEnrollmentActivity instance,
      SubscriptionEnrollmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
