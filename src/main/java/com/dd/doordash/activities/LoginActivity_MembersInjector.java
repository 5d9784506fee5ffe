/*
 * Holds javax.inject providers for the services LoginActivity depends on, plus a static setter
 * that writes an AccountManager straight into the activity's accountManager field.
 */
package com.dd.doordash.activities;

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

public final class LoginActivity_MembersInjector{
  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<BugReporter> bugReporterProvider;

  /**
   * Assigns the field directly instead of through a setter. It therefore needs that field to stay
   * visible within this package, and it must run before the activity first reads accountManager.
   */
  public static void injectAccountManager(LoginActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
