/*
 * Supplies a ConsumerApi.RestaurantItemApi to Dagger from NetworkModule.provideRestaurantItemApi
 * and a ConsumerRetrofitFactory. The injector uses create and then get, which fetches the retrofit
 * factory from its provider each time. proxyProvideRestaurantItemApi builds the same API from a
 * module and retrofit factory passed in directly.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestaurantItemApiFactory
    implements Factory<ConsumerApi.RestaurantItemApi> {
  private NetworkModule module;

  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideRestaurantItemApiFactory(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  public static NetworkModule_ProvideRestaurantItemApiFactory create(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideRestaurantItemApiFactory(
        module, consumerRetrofitFactoryProvider);
  }

  @Override
  public ConsumerApi.RestaurantItemApi get() {
    // A null API from the module results in a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideRestaurantItemApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumerApi.RestaurantItemApi proxyProvideRestaurantItemApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideRestaurantItemApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
