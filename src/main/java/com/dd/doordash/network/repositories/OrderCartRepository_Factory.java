/*
 * Builds OrderCartRepository instances from four providers that match the repository's constructor
 * arguments in order. get() reads every provider and creates a new repository on each call, so any
 * single-instance behaviour has to come from the code holding this factory. create is a static
 * equivalent of the constructor.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCartRepository_Factory implements Factory<OrderCartRepository> {
  private final Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private final Provider<ConsumerApi.OrdersApi> ordersApiProvider;

  private final Provider<ConsumerApi.OrderItemsApi> orderItemsApiProvider;

  private final Provider<UserManager> userManagerProvider;

  public OrderCartRepository_Factory(
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<ConsumerApi.OrderItemsApi> orderItemsApiProvider,
      Provider<UserManager> userManagerProvider) {
    this.orderCartApiProvider = orderCartApiProvider;
    this.ordersApiProvider = ordersApiProvider;
    this.orderItemsApiProvider = orderItemsApiProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public OrderCartRepository get() {
    // Argument order must match the constructor: order cart API, orders API, order items API, then
    // the user manager.
    return new OrderCartRepository(
        orderCartApiProvider.get(), ordersApiProvider.get(), orderItemsApiProvider.get(), userManagerProvider.get());
  }

  public static OrderCartRepository_Factory create(
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.OrdersApi> ordersApiProvider,
      Provider<ConsumerApi.OrderItemsApi> orderItemsApiProvider,
      Provider<UserManager> userManagerProvider) {
    return new OrderCartRepository_Factory(orderCartApiProvider, ordersApiProvider, orderItemsApiProvider, userManagerProvider);
  }
}
