/*
 * Supplies a ConsumerApi.ExternalStoresApi to Dagger by asking
 * NetworkModule.provideExternalStoresApi to build it from a ConsumerRetrofitFactory. The injector
 * obtains the factory through create and then calls get, which pulls a ConsumerRetrofitFactory
 * from its provider again on every call. proxyProvideExternalStoresApi does the same construction
 * with a module and retrofit factory that the caller has already resolved. Both paths reject a
 * null result.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideExternalStoresApiFactory
    implements Factory<ConsumerApi.ExternalStoresApi> {
  private NetworkModule module;

  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideExternalStoresApiFactory(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  public static NetworkModule_ProvideExternalStoresApiFactory create(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideExternalStoresApiFactory(
        module, consumerRetrofitFactoryProvider);
  }

  @Override
  public ConsumerApi.ExternalStoresApi get() {
    // Throws a NullPointerException with this message if the module returns null, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(
        module.provideExternalStoresApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumerApi.ExternalStoresApi proxyProvideExternalStoresApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideExternalStoresApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
