/*
 * Sets the activity's presenter, price manager and experiment manager by assigning them directly.
 * This works because those fields are package-private and this class is in the same package.
 */
package com.dd.doordash.postcheckout;

import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;

import javax.inject.Provider;

/**
 * Every method is static and takes both the activity and the dependency, so no instance of this
 * class is needed to inject.
 */
public final class PostCheckoutReceiptActivityV2_MembersInjector {
  private Provider<SessionDataManager> sessionDataManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<BugReporter> bugReporterProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<VersionInformationRepository> versionInformationRepositoryProvider;

  private Provider<VersionInformationHelper> versionInformationHelperProvider;

  private Provider<PostCheckoutReceiptContract.Presenter> presenterProvider;

  private Provider<PriceManager> priceManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  /**
   * Overwrites whatever the field held; the value passed in is stored exactly as given.
   */
  public static void injectPriceManager(
      PostCheckoutReceiptActivityV2 instance, PriceManager priceManager) {
    instance.priceManager = priceManager;
  }

  public static void injectExperimentManager(
      PostCheckoutReceiptActivityV2 instance, ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  public static void injectPresenter(
      PostCheckoutReceiptActivityV2 instance, PostCheckoutReceiptContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
