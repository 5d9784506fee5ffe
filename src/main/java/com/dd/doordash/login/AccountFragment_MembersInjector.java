/*
 * Holds providers for six dependencies and a static setter that writes a FacebookAccountManager
 * straight into an AccountFragment's field, which works because that field is package-visible and
 * this class shares its package.
 */
package com.dd.doordash.login;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<FacebookAccountManager> facebookAccountManagerProvider;

  /**
   * Assigns without any check, so a null argument leaves the field null.
   */
  public static void injectFacebookAccountManager(
      AccountFragment instance, FacebookAccountManager facebookAccountManager) {
    instance.facebookAccountManager = facebookAccountManager;
  }
}
