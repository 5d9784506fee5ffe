/*
 * Supplies UserClient by calling NetworkModule.provideUserClient with the ConsumerRetrofitFactory
 * taken from its provider. Instances come from create or the constructor, and get() is the only
 * member here that yields a client.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.UserClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserClientFactory implements Factory<UserClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideUserClientFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public UserClient get() {
    // The factory is fetched anew on each call. A null client from the module throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUserClient(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideUserClientFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideUserClientFactory(module, consumerRetrofitFactoryProvider);
  }
}
