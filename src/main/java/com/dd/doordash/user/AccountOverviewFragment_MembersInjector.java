/*
 * Lets the dependency injector set an AccountOverviewFragment's presenter by assigning it straight
 * onto an instance that already exists.
 */
package com.dd.doordash.user;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.presenters.AccountOverviewPresenter;

import javax.inject.Provider;

public final class AccountOverviewFragment_MembersInjector {
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<AccountOverviewPresenter> presenterProvider;

  /**
   * This is a plain assignment with no check: whatever presenter is passed, null included, becomes
   * the fragment's presenter and replaces any earlier one.
   */
  public static void injectPresenter(AccountOverviewFragment instance,
      AccountOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
