/*
 * Gives ReferralFragment its presenter and invite adapter through static helpers. Each helper
 * writes one field directly, so those fields must stay non-private and in this package. The
 * Provider fields are declared but not read by these helpers.
 */
package com.dd.doordash.referrals;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.referrals.adapters.ReferralInviteAdapter;

import javax.inject.Provider;

public final class ReferralFragment_MembersInjector {
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<ReferralPresenter> presenterProvider;

  private Provider<ReferralInviteAdapter> referralInviteAdapterProvider;

  /**
   * Only replaces the field; the presenter is not subscribed here, so the fragment still drives
   * its lifecycle.
   */
  public static void injectPresenter(ReferralFragment instance, ReferralPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A later call replaces any adapter the fragment already held.
   */
  public static void injectReferralInviteAdapter(ReferralFragment instance,
      ReferralInviteAdapter referralInviteAdapter) {
    instance.referralInviteAdapter = referralInviteAdapter;
  }
}
