/*
 * Supplies SupportApi.Api to the object graph. get() pulls a ConsumerRetrofitFactory from the held
 * provider and passes it to NetworkModule.provideSupportApi. proxyProvideSupportApi takes both
 * objects directly and skips the provider.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.SupportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSupportApiFactory implements Factory<SupportApi.Api> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideSupportApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public SupportApi.Api get() {
    // The provider is queried on every call, so each get() runs the module method with whatever
    // factory the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideSupportApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideSupportApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideSupportApiFactory(module, consumerRetrofitFactoryProvider);
  }

  public static SupportApi.Api proxyProvideSupportApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    // The same null rule as get() applies: a null API from the module throws instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideSupportApi(consumerRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
