/*
 * Provides static setters that write baseProvider and drsClient straight into a
 * BaseNetworkSelfHelpFragment, so both fields must stay non-private and visible in this package.
 * The two setters are independent and may run in any order.
 */
package com.dd.doordash.fragments.ui.support;

import com.dd.doordash.network.clients.DrsClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;

import javax.inject.Provider;

public final class BaseNetworkSelfHelpFragment_MembersInjector {
  private Provider<AccountManager> accountManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  /**
   * This Provider field shares its name with the fragment field that injectBaseProvider sets.
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<DrsClient> drsClientProvider;

  public static void injectBaseProvider(BaseNetworkSelfHelpFragment instance, BaseProvider baseProvider) {
    instance.baseProvider = baseProvider;
  }

  public static void injectDrsClient(BaseNetworkSelfHelpFragment instance, DrsClient drsClient) {
    instance.drsClient = drsClient;
  }
}
