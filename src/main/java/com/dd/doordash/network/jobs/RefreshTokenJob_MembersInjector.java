/*
 * Static helpers that each assign one dependency, the AccountManager or the TokenClient, to a
 * RefreshTokenJob field. They write the field directly, so those fields must be non-private and
 * stay in this package.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.TokenClient;
import com.dd.doordash.network.managers.AccountManager;

import javax.inject.Provider;

public final class RefreshTokenJob_MembersInjector {
  private Provider<AccountManager> accountManagerProvider;
  private Provider<TokenClient> tokenClientProvider;

  public static void injectAccountManager(RefreshTokenJob instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectTokenClient(RefreshTokenJob instance, TokenClient tokenClient) {
    instance.tokenClient = tokenClient;
  }
}
