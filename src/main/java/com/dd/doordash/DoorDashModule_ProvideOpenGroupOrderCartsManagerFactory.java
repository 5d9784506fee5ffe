/*
 * Builds an OpenGroupOrderCartsManager from the order-cart and orders API clients plus an
 * OrderCartRepository by delegating to the module's provideOpenGroupOrderCartsManager. The
 * provider-based get() and the static proxy method differ only in whether the three inputs are
 * resolved here or supplied by the caller. Both reject a null result.
 */
package com.dd.doordash;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.opengroupordercarts.OpenGroupOrderCartsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOpenGroupOrderCartsManagerFactory
    implements Factory<OpenGroupOrderCartsManager> {
  /**
   * Assigned only by the constructor. The providers are kept rather than their values, so each
   * get() sees whatever the providers return at that moment.
   */
  private DoorDashModule module;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private Provider<ConsumerApi.OrdersApi> ordersApiProvider;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  public DoorDashModule_ProvideOpenGroupOrderCartsManagerFactory(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider) {
    this.module = module;
    this.orderCartApiProvider = orderCartApiProvider;
    this.ordersApiProvider = ordersApiProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
  }

  /**
   * Static creation path that is equivalent to the constructor.
   */
  public static DoorDashModule_ProvideOpenGroupOrderCartsManagerFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider) {
    return new DoorDashModule_ProvideOpenGroupOrderCartsManagerFactory(
        module, orderCartApiProvider, ordersApiProvider, orderCartRepositoryProvider);
  }

  @Override
  public OpenGroupOrderCartsManager get() {
    // The order-cart API, then the orders API, then the repository are resolved in that order. If
    // one of them throws, the later providers are not asked and the module method is not called.
    return Preconditions.checkNotNull(
        module.provideOpenGroupOrderCartsManager(
            orderCartApiProvider.get(), ordersApiProvider.get(), orderCartRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * For callers that hold resolved dependencies; the same null check as in get() applies to the
   * returned manager.
   */
  public static OpenGroupOrderCartsManager proxyProvideOpenGroupOrderCartsManager(
      DoorDashModule instance,
      ConsumerApi.OrderCartApi orderCartApi,
      ConsumerApi.OrdersApi ordersApi,
      OrderCartRepository orderCartRepository) {
    return Preconditions.checkNotNull(
        instance.provideOpenGroupOrderCartsManager(orderCartApi, ordersApi, orderCartRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
