/*
 * Supplies UserApi by handing a ConsumerRetrofitFactory to NetworkModule.providesUserApi. get()
 * takes the factory from the held provider, while proxyProvidesUserApi accepts the module and the
 * factory directly. Both paths share one null check.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesUserApiFactory implements Factory<ConsumerApi.UserApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvidesUserApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.UserApi get() {
    // The module method runs on every call with the factory the provider currently returns. A null
    // API throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesUserApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesUserApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvidesUserApiFactory(module, consumerRetrofitFactoryProvider);
  }

  public static ConsumerApi.UserApi proxyProvidesUserApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    // This static path performs the same null check without needing a factory instance or a
    // provider.
    return Preconditions.checkNotNull(
        instance.providesUserApi(consumerRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
