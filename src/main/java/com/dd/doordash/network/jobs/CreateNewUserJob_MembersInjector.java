/*
 * Static setters that place each dependency into the matching package-visible field of a
 * CreateNewUserJob, which is why those fields cannot be private. Each method only assigns, so a
 * null argument leaves the field null and a second call replaces the first value.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;

import javax.inject.Provider;

public final class CreateNewUserJob_MembersInjector {
  private Provider<UserClient> userClientProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<FacebookAccountManager> facebookAccountManagerProvider;

  public static void injectUserClient(CreateNewUserJob instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectAccountManager(CreateNewUserJob instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectFacebookAccountManager(CreateNewUserJob instance, FacebookAccountManager facebookAccountManager) {
    instance.facebookAccountManager = facebookAccountManager;
  }
}
