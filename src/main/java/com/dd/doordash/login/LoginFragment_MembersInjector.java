/*
 * Holds providers for seven dependencies and three static setters that write an AccountValidator,
 * AccountManager and FacebookAccountManager directly into a LoginFragment's package-visible
 * fields. Each setter assigns its argument as given with no check. LoginFragment.init calls
 * accountManager and facebookAccountManager without null checks, so both must be assigned before
 * it runs; onCreateView injects just before calling init.
 */
package com.dd.doordash.login;

import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<FacebookAccountManager> facebookAccountManagerProvider;
  private Provider<AccountValidator> accountValidatorProvider;

  public static void injectAccountValidator(
      LoginFragment instance, AccountValidator accountValidator) {
    instance.accountValidator = accountValidator;
  }

  public static void injectAccountManager(
      LoginFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectFacebookAccountManager(
      LoginFragment instance, FacebookAccountManager facebookAccountManager) {
    instance.facebookAccountManager = facebookAccountManager;
  }
}
