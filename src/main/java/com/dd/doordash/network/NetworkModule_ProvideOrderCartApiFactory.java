/*
 * Supplies a ConsumerApi.OrderCartApi to Dagger from NetworkModule.provideOrderCartApi and a
 * ConsumerRetrofitFactory. get resolves the retrofit factory through its provider each time.
 * proxyProvideOrderCartApi instead accepts an already built ConsumerRetrofitFactory and module, so
 * callers that hold those objects can skip the provider. Both routes apply the same non-null
 * check.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOrderCartApiFactory
    implements Factory<ConsumerApi.OrderCartApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideOrderCartApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.OrderCartApi get() {
    return Preconditions.checkNotNull(
        module.provideOrderCartApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOrderCartApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideOrderCartApiFactory(module, consumerRetrofitFactoryProvider);
  }

  /**
   * Unlike get, this reads no field and needs no factory instance; the caller supplies both the
   * module and the retrofit factory.
   */
  public static ConsumerApi.OrderCartApi proxyProvideOrderCartApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideOrderCartApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
