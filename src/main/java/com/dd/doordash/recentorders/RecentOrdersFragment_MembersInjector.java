/*
 * Sets the fragment's presenter field from an injection component. injectPresenter is a plain
 * field write on the given fragment, which needs the field in RecentOrdersFragment to be visible
 * in this package.
 */
package com.dd.doordash.recentorders;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class RecentOrdersFragment_MembersInjector {
  private Provider<UserManager> userManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<RecentGroupOrdersPresenter> presenterProvider;

  public static void injectPresenter(RecentOrdersFragment instance,
      RecentGroupOrdersPresenter presenter) {
    // There is no null check: whatever is passed, null included, is stored.
    instance.presenter = presenter;
  }
}
