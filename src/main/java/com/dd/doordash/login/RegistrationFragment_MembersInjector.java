/*
 * Static setters that write a supplied AccountValidator, AccountManager or FacebookAccountManager
 * straight into the matching @Inject field of a RegistrationFragment, which works because those
 * fields are package-private and this class shares their package. Each call sets one field and
 * does nothing else, so a fragment needs all three calls to have every injected field filled.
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

public final class RegistrationFragment_MembersInjector {
  private Provider<AccountValidator> accountValidatorProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<FacebookAccountManager> facebookAccountManagerProvider;
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<LocationManager> locationManagerProvider;

  /**
   * The value is stored as given with no check, so passing null leaves the fragment's validator
   * null.
   */
  public static void injectAccountValidator(RegistrationFragment instance, AccountValidator accountValidator) {
    instance.accountValidator = accountValidator;
  }

  public static void injectAccountManager(RegistrationFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectFacebookAccountManager(RegistrationFragment instance, FacebookAccountManager facebookAccountManager) {
    instance.facebookAccountManager = facebookAccountManager;
  }
}
