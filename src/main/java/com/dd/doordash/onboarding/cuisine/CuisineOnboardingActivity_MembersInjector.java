/*
 * Holds providers for the activity's dependencies plus one static setter that writes the presenter
 * straight into the activity. The direct write works because the presenter field has package
 * access and this class shares that package.
 */
package com.dd.doordash.onboarding.cuisine;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.onboarding.OnboardingContract;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class CuisineOnboardingActivity_MembersInjector {
  private Provider<BaseProvider> baseProvider;

  private Provider<OnboardingContract.Presenter> presenterProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<BugReporter> bugReporterProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  /**
   * A plain assignment: any presenter passed in, null included, replaces the current one, and
   * onCreate later calls setView and subscribe on it.
   */
  public static void injectPresenter(
      CuisineOnboardingActivity instance, OnboardingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
