/*
 * Supplies a LocationAddressClient to Dagger by resolving a ConsumerRetrofitFactory and a
 * UserClient and handing both to NetworkModule.provideLocationAddressClient. create wraps the
 * constructor for the injector. get performs the lookup and the construction on every call and
 * keeps no result.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.clients.UserClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideLocationAddressClientFactory
    implements Factory<LocationAddressClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  private final Provider<UserClient> userClientProvider;

  public NetworkModule_ProvideLocationAddressClientFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider,
      Provider<UserClient> userClientProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
    this.userClientProvider = userClientProvider;
  }

  @Override
  public LocationAddressClient get() {
    // The ConsumerRetrofitFactory is resolved before the UserClient, matching the module method's
    // parameter order. A null client from the module is turned into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideLocationAddressClient(
            consumerRetrofitFactoryProvider.get(), userClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideLocationAddressClientFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider,
      Provider<UserClient> userClientProvider) {
    return new NetworkModule_ProvideLocationAddressClientFactory(
        module, consumerRetrofitFactoryProvider, userClientProvider);
  }
}
