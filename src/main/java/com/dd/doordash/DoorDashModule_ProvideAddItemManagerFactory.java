/*
 * Implements Dagger's Factory for AddItemManager. It holds the module and one Provider for each
 * dependency of provideAddItemManager. Nothing is resolved when the factory is created. Each get()
 * asks the five Providers for their values and passes them to the module, which builds a new
 * manager every time because that binding is unscoped.
 */
package com.dd.doordash;

import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAddItemManagerFactory implements Factory<AddItemManager> {
  private DoorDashModule module;

  /**
   * Each of the five Providers matches one parameter of provideAddItemManager, in the same order,
   * and each is queried afresh on every get().
   */
  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private Provider<ConsumerApi.RestaurantItemApi> restaurantItemApiProvider;

  private Provider<ConsumerApi.StoreApi> storeApiProvider;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  public DoorDashModule_ProvideAddItemManagerFactory(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.RestaurantItemApi> restaurantItemApiProvider,
      Provider<ConsumerApi.StoreApi> storeApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.orderCartApiProvider = orderCartApiProvider;
    this.restaurantItemApiProvider = restaurantItemApiProvider;
    this.storeApiProvider = storeApiProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * A static entry point that only forwards to the constructor. It checks nothing, so a null
   * Provider would only fail on the first get().
   */
  public static DoorDashModule_ProvideAddItemManagerFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.RestaurantItemApi> restaurantItemApiProvider,
      Provider<ConsumerApi.StoreApi> storeApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new DoorDashModule_ProvideAddItemManagerFactory(
        module,
        orderCartApiProvider,
        restaurantItemApiProvider,
        storeApiProvider,
        orderCartRepositoryProvider,
        userManagerProvider);
  }

  @Override
  public AddItemManager get() {
    // Resolves the Providers in parameter order and hands the results to the module. A null result
    // throws NullPointerException with the message below, so null never reaches the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideAddItemManager(
            orderCartApiProvider.get(),
            restaurantItemApiProvider.get(),
            storeApiProvider.get(),
            orderCartRepositoryProvider.get(),
            userManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same construction from instances the caller already holds, skipping the Providers,
   * with the same null check as get().
   */
  public static AddItemManager proxyProvideAddItemManager(
      DoorDashModule instance,
      ConsumerApi.OrderCartApi orderCartApi,
      ConsumerApi.RestaurantItemApi restaurantItemApi,
      ConsumerApi.StoreApi storeApi,
      OrderCartRepository orderCartRepository,
      UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.provideAddItemManager(
            orderCartApi, restaurantItemApi, storeApi, orderCartRepository, userManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
