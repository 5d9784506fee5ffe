/*
 * Static helpers that set MenuOptionFragment's injected dependencies. Each method writes one
 * supplied object into the matching field of the given fragment. Direct assignment works because
 * those fields are package-private and this class shares their package. All three fields must be
 * set before the fragment builds its presenter in onViewCreated.
 */
package com.dd.doordash.menu2.ui;

import com.dd.doordash.item.AddNestedItemManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;

import javax.inject.Provider;

public final class MenuOptionFragment_MembersInjector {
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<ConsumerApi.StoreApi> storeApiProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<AddNestedItemManager> addNestedItemManagerProvider;

  /**
   * There is no null check, so a null argument is stored as it is.
   */
  public static void injectBaseProvider(MenuOptionFragment instance, BaseProvider baseProvider) {
    instance.baseProvider = baseProvider;
  }

  public static void injectStoreApi(MenuOptionFragment instance, ConsumerApi.StoreApi storeApi) {
    instance.storeApi = storeApi;
  }

  public static void injectAddNestedItemManager(MenuOptionFragment instance, AddNestedItemManager addNestedItemManager) {
    instance.addNestedItemManager = addNestedItemManager;
  }
}
