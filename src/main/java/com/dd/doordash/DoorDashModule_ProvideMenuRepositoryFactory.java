/*
 * Supplies a MenuRepository by pulling the menu, store and business-verticals API clients from
 * three providers and handing them to the module's provideMenuRepository. A null result is turned
 * into a NullPointerException carrying the fixed message.
 */
package com.dd.doordash;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.repositories.MenuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideMenuRepositoryFactory implements Factory<MenuRepository> {
  /**
   * The module and the three providers are set only in the constructor and are not checked for
   * null there, so a null provider fails only once get() dereferences it.
   */
  private final DoorDashModule module;

  private final Provider<ConsumerApi.MenuApi> menuApiProvider;

  private final Provider<ConsumerApi.StoreApi> storeApiProvider;

  private final Provider<ConsumerApi.BusinessVerticalsApi> businessVerticalsApiProvider;

  public DoorDashModule_ProvideMenuRepositoryFactory(
      DoorDashModule module,
      Provider<ConsumerApi.MenuApi> menuApiProvider,
      Provider<ConsumerApi.StoreApi> storeApiProvider,
      Provider<ConsumerApi.BusinessVerticalsApi> businessVerticalsApiProvider) {
    this.module = module;
    this.menuApiProvider = menuApiProvider;
    this.storeApiProvider = storeApiProvider;
    this.businessVerticalsApiProvider = businessVerticalsApiProvider;
  }

  @Override
  public MenuRepository get() {
    // The three APIs are fetched in parameter order on every call, and nothing is stored between
    // calls, so repeated get() calls each reach the module method. Any exception from a provider
    // propagates unchanged, and the module method is then never called.
    return Preconditions.checkNotNull(
        module.provideMenuRepository(
            menuApiProvider.get(), storeApiProvider.get(), businessVerticalsApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that is equivalent to the constructor.
   */
  public static DoorDashModule_ProvideMenuRepositoryFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.MenuApi> menuApiProvider,
      Provider<ConsumerApi.StoreApi> storeApiProvider,
      Provider<ConsumerApi.BusinessVerticalsApi> businessVerticalsApiProvider) {
    return new DoorDashModule_ProvideMenuRepositoryFactory(
        module, menuApiProvider, storeApiProvider, businessVerticalsApiProvider);
  }
}
