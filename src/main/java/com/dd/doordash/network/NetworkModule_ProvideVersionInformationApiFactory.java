/*
 * Supplies VersionInformationApi by handing the ConsumerRetrofitFactory from its provider to
 * NetworkModule.provideVersionInformationApi. get() is the only member here that produces the API.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideVersionInformationApiFactory implements Factory<ConsumerApi.VersionInformationApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideVersionInformationApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.VersionInformationApi get() {
    // Each call fetches the factory again and runs the module method once. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideVersionInformationApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideVersionInformationApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideVersionInformationApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
