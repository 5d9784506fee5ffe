/*
 * Static helpers that each assign one dependency, the UserClient or the AccountManager, to a
 * FetchUserSignatureJob field. They write the field directly, so those fields must be non-private
 * and stay in this package.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.managers.AccountManager;

import javax.inject.Provider;

public final class FetchUserSignatureJob_MembersInjector {
  private Provider<UserClient> userClientProvider;
  private Provider<AccountManager> accountManagerProvider;

  public static void injectUserClient(FetchUserSignatureJob instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectAccountManager(FetchUserSignatureJob instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
