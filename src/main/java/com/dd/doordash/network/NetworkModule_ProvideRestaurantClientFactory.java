/*
 * Supplies a RestaurantClient to Dagger by passing a ConsumerRetrofitFactory from its provider to
 * NetworkModule.provideRestaurantClient. create forwards to the constructor. Each get call
 * resolves the retrofit factory and asks the module for a client again.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.RestaurantClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestaurantClientFactory
    implements Factory<RestaurantClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideRestaurantClientFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public RestaurantClient get() {
    // The module must not return null; if it does, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideRestaurantClient(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestaurantClientFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideRestaurantClientFactory(
        module, consumerRetrofitFactoryProvider);
  }
}
