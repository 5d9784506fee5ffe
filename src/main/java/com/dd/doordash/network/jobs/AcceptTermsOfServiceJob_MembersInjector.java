/*
 * Static helpers that each assign one dependency, the UserClient or the UserManager, to an
 * AcceptTermsOfServiceJob field. They write the field directly, so those fields must be
 * non-private and stay in this package.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class AcceptTermsOfServiceJob_MembersInjector {
  private Provider<UserClient> userClientProvider;
  private Provider<UserManager> userManagerProvider;

  public static void injectUserClient(AcceptTermsOfServiceJob instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserManager(AcceptTermsOfServiceJob instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
