/*
 * Supplies a ConsumerApi.MenuApi to Dagger by passing a ConsumerRetrofitFactory from its provider
 * to NetworkModule.provideMenuApi. create constructs the factory, and get builds the API on
 * demand, resolving the retrofit factory afresh each time.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMenuApiFactory implements Factory<ConsumerApi.MenuApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideMenuApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.MenuApi get() {
    // A null MenuApi from the module ends in a NullPointerException with this message rather than
    // a null return.
    return Preconditions.checkNotNull(
        module.provideMenuApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMenuApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideMenuApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
