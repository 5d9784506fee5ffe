/*
 * Supplies a ConsumerApi.OrderItemsApi to Dagger by passing a ConsumerRetrofitFactory from its
 * provider to NetworkModule.provideOrderItemsApi. The injector obtains the factory through create
 * and calls get, which builds the API again on each call.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOrderItemsApiFactory
    implements Factory<ConsumerApi.OrderItemsApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideOrderItemsApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.OrderItemsApi get() {
    // If provideOrderItemsApi returns null, this throws a NullPointerException with the given
    // message, so get never returns null.
    return Preconditions.checkNotNull(
        module.provideOrderItemsApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOrderItemsApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideOrderItemsApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
