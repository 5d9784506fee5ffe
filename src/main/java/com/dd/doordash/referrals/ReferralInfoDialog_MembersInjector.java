/*
 * Gives ReferralInfoDialog its UserManager through one static helper that writes the non-private
 * field directly.
 */
package com.dd.doordash.referrals;

import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class ReferralInfoDialog_MembersInjector {
  private Provider<UserManager> userManagerProvider;

  public static void injectUserManager(ReferralInfoDialog instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
