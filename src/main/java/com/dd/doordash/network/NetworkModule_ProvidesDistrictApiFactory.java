/*
 * Supplies DistrictApi through NetworkModule.providesDistrictApi, feeding it the
 * ConsumerRetrofitFactory obtained from the held provider. get() is the only member here that
 * produces the API.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDistrictApiFactory implements Factory<ConsumerApi.DistrictApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvidesDistrictApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.DistrictApi get() {
    // Nothing is cached here, so the provider and module run on every call. A null API throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesDistrictApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesDistrictApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvidesDistrictApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
