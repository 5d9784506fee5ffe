/*
 * Holds Provider fields for seven dependency types and offers one static method that sets the
 * account validator on a SavePasswordFragment.
 */
package com.dd.doordash.login;

import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class SavePasswordFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;
  private Provider<ExperimentManager> experimentManagerProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<ModelHelper> modelHelperProvider;
  private Provider<AccountValidator> accountValidatorProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<LocationManager> locationManagerProvider;
  /**
   * Writes the given validator straight into the fragment's package-visible field with no checks,
   * so passing null leaves the fragment without a validator and a later call replaces an earlier
   * one.
   */
  public static void injectAccountValidator(SavePasswordFragment instance,
      AccountValidator accountValidator) {
    instance.accountValidator = accountValidator;
  }
}
