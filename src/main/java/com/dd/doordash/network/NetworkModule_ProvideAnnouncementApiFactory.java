/*
 * Supplies an AnnouncementApi: on each get() it takes the current ConsumerRetrofitFactory from its
 * provider and passes it to NetworkModule.provideAnnouncementApi.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAnnouncementApiFactory implements Factory<ConsumerApi.AnnouncementApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideAnnouncementApiFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * A null from the module becomes a NullPointerException here instead of reaching the caller.
   */
  @Override 
  public ConsumerApi.AnnouncementApi get() {  
    return Preconditions.checkNotNull(
        module.provideAnnouncementApi(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static NetworkModule_ProvideAnnouncementApiFactory create(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    return new NetworkModule_ProvideAnnouncementApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
