/*
 * Supplies a PushNotificationClient to Dagger by handing a ConsumerRetrofitFactory from its
 * provider to NetworkModule.providePushNotificationClient. The injector builds the factory with
 * create and calls get for each client it needs. No client is cached here.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.PushNotificationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePushNotificationClientFactory
    implements Factory<PushNotificationClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvidePushNotificationClientFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public PushNotificationClient get() {
    // The retrofit factory is resolved only at this point, not at construction. A null client from
    // the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePushNotificationClient(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidePushNotificationClientFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvidePushNotificationClientFactory(
        module, consumerRetrofitFactoryProvider);
  }
}
