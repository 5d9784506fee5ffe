/*
 * Static helpers that each assign one dependency to an UpdateUserProfileJob field: its UserClient,
 * UserManager or AccountManager. They write the field directly, so those fields must be
 * non-private and stay in this package. Each call sets only its own field, so the job is fully
 * filled only after all three have been called.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class UpdateUserProfileJob_MembersInjector {
  private Provider<UserClient> userClientProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<AccountManager> accountManagerProvider;

  public static void injectUserClient(UpdateUserProfileJob instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserManager(UpdateUserProfileJob instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAccountManager(UpdateUserProfileJob instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
