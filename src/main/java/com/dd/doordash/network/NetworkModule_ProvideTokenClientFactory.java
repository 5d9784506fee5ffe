/*
 * Supplies TokenClient by calling NetworkModule.provideTokenClient with the
 * ConsumerRetrofitFactory taken from its provider. Instances come from create or the constructor,
 * and get() is the only member here that yields a client.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.TokenClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideTokenClientFactory implements Factory<TokenClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideTokenClientFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public TokenClient get() {
    // The factory is fetched from the provider on each call. A null client from the module throws
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideTokenClient(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideTokenClientFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideTokenClientFactory(module, consumerRetrofitFactoryProvider);
  }
}
