/*
 * Supplies the food store menu manager from the menu repository, the order cart repository, a user
 * manager and the order cart API. The constructor stores these providers, and create exposes the
 * result only through the Factory interface. Each get() call resolves the four providers in that
 * order and passes them to the module. A null result from the module raises a
 * NullPointerException. The static proxy performs the same call and check on values the caller has
 * already resolved.
 */
package com.dd.doordash;

import com.dd.doordash.menu.food.FoodStoreMenuManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.MenuRepository;
import com.dd.doordash.network.repositories.OrderCartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideFoodStoreMenuManagerFactory
    implements Factory<FoodStoreMenuManager> {
  private DoorDashModule module;

  private Provider<MenuRepository> menuRepositoryProvider;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  public DoorDashModule_ProvideFoodStoreMenuManagerFactory(
      DoorDashModule module,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider) {
    this.module = module;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderCartApiProvider = orderCartApiProvider;
  }

  /**
   * Returning the Factory interface keeps callers from depending on this concrete class. It still
   * just calls the constructor.
   */
  public static Factory<FoodStoreMenuManager> create(
      DoorDashModule module,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider) {
    return new DoorDashModule_ProvideFoodStoreMenuManagerFactory(
        module,
        menuRepositoryProvider,
        orderCartRepositoryProvider,
        userManagerProvider,
        orderCartApiProvider);
  }

  @Override
  public FoodStoreMenuManager get() {
    // The two repositories are resolved before the user manager and the API. A provider that has
    // side effects during resolution will run them in this order.
    return Preconditions.checkNotNull(
        module.provideFoodStoreMenuManager(
            menuRepositoryProvider.get(),
            orderCartRepositoryProvider.get(),
            userManagerProvider.get(),
            orderCartApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The first argument is named repository here but carries the menu repository. It is passed to
   * the module in the same position get() uses.
   */
  public static FoodStoreMenuManager proxyProvideFoodStoreMenuManager(
      DoorDashModule instance,
      MenuRepository repository,
      OrderCartRepository orderCartRepository,
      UserManager userManager,
      ConsumerApi.OrderCartApi orderCartApi) {
    return Preconditions.checkNotNull(
        instance.provideFoodStoreMenuManager(
            repository, orderCartRepository, userManager, orderCartApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
