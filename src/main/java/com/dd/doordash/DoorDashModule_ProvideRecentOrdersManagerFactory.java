/*
 * Supplies a RecentOrdersManager to Dagger by handing the order cart API, the orders API and the
 * order cart repository to DoorDashModule.provideRecentOrdersManager. create or the constructor
 * stores the module and three providers. Each get() call then pulls a value from every provider
 * again and calls the module again, so nothing is cached here. A null from the module becomes a
 * NullPointerException instead of being returned.
 */
package com.dd.doordash;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.recentorders.RecentOrdersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideRecentOrdersManagerFactory implements Factory<RecentOrdersManager> {
  /**
   * Module instance whose provideRecentOrdersManager builds the result on every get().
   */
  private DoorDashModule module;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private Provider<ConsumerApi.OrdersApi> ordersApiProvider;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  public DoorDashModule_ProvideRecentOrdersManagerFactory(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider) {
    this.module = module;
    this.orderCartApiProvider = orderCartApiProvider;
    this.ordersApiProvider = ordersApiProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
  }

  public static DoorDashModule_ProvideRecentOrdersManagerFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider) {
    return new DoorDashModule_ProvideRecentOrdersManagerFactory(
        module,
        orderCartApiProvider,
        ordersApiProvider,
        orderCartRepositoryProvider);
  }

  @Override
  public RecentOrdersManager get() {
    // Providers are read in the order of the module method's parameters. checkNotNull throws with
    // the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRecentOrdersManager(
            orderCartApiProvider.get(),
            ordersApiProvider.get(),
            orderCartRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Makes the same null-checked call for callers that already hold the three dependencies, so no
   * providers are involved.
   */
  public static RecentOrdersManager proxyProvideRecentOrdersManager(
      DoorDashModule instance,
      ConsumerApi.OrderCartApi orderCartApi,
      ConsumerApi.OrdersApi ordersApi,
      OrderCartRepository orderCartRepository) {
    return Preconditions.checkNotNull(
        instance.provideRecentOrdersManager(orderCartApi, ordersApi, orderCartRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
