/*
 * Supplies a ConsumerApi.StoreApi to Dagger by passing a ConsumerRetrofitFactory to
 * NetworkModule.provideStoreApi. get resolves the retrofit factory through its provider on every
 * call. proxyProvideStoreApi offers the same construction for a caller that already holds the
 * module and the retrofit factory.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideStoreApiFactory implements Factory<ConsumerApi.StoreApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideStoreApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.StoreApi get() {
    // Throws a NullPointerException with this message if the module yields null, rather than
    // passing null to the injector.
    return Preconditions.checkNotNull(
        module.provideStoreApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideStoreApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideStoreApiFactory(module, consumerRetrofitFactoryProvider);
  }

  public static ConsumerApi.StoreApi proxyProvideStoreApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideStoreApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
