/*
 * Supplies a ConsumerApi.OrdersApi to Dagger through NetworkModule.provideOrdersApi, fed by a
 * ConsumerRetrofitFactory. get takes that factory from its provider on every call.
 * proxyProvideOrdersApi takes it as an argument together with the module and bypasses the stored
 * fields.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOrdersApiFactory implements Factory<ConsumerApi.OrdersApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideOrdersApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.OrdersApi get() {
    // The retrofit factory is fetched before the module is called, and a null API from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOrdersApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOrdersApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideOrdersApiFactory(module, consumerRetrofitFactoryProvider);
  }

  /**
   * Static variant that holds no state; the same null rule applies.
   */
  public static ConsumerApi.OrdersApi proxyProvideOrdersApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideOrdersApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
