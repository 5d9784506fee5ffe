/*
 * Creates a PostCheckoutOrderMonitor on each get(), passing one value from each provider in
 * constructor order: order cart API, support API, then the BaseProvider that supplies the
 * scheduler. The static create method only wraps the constructor. Any sharing of a single monitor
 * comes from how this factory is used, not from the factory.
 */
package com.dd.doordash.network.managers;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCheckoutOrderMonitor_Factory implements Factory<PostCheckoutOrderMonitor> {
  private final Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;
  private final Provider<SupportApi.Api> supportApiProvider;
  private final Provider<BaseProvider> baseProvider;

  public PostCheckoutOrderMonitor_Factory(
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<SupportApi.Api> supportApiProvider,
      Provider<BaseProvider> baseProvider) {  
    this.orderCartApiProvider = orderCartApiProvider;
    this.supportApiProvider = supportApiProvider;
    this.baseProvider = baseProvider;
  }

  @Override
  public PostCheckoutOrderMonitor get() {    return new PostCheckoutOrderMonitor(orderCartApiProvider.get(), supportApiProvider.get(), baseProvider.get());  }

  public static PostCheckoutOrderMonitor_Factory create(
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<SupportApi.Api> supportApiProvider,
      Provider<BaseProvider> baseProvider) {  
    return new PostCheckoutOrderMonitor_Factory(orderCartApiProvider, supportApiProvider, baseProvider);
  }
}
