/*
 * Keeps providers for the help activity's dependencies and offers a static setter that writes a
 * DrsClient into the activity's field.
 */
package com.dd.doordash.postcheckout;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.clients.DrsClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

public final class PostCheckoutHelpActivityV2_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<BugReporter> bugReporterProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<DrsClient> drsClientProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<SessionDataManager> sessionDataManagerProvider;

  /**
   * Writes straight to the protected drsClient field, which is reachable because this class is in
   * the activity's package. checkResolutionStatus reads that field, so it has to be set before any
   * menu choice that checks resolution status.
   */
  public static void injectDrsClient(PostCheckoutHelpActivityV2 instance, DrsClient drsClient) {
    instance.drsClient = drsClient;
  }
}
