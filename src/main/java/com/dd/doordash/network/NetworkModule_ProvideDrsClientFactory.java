/*
 * Produces the DrsClient by resolving the ConsumerRetrofitFactory provider and passing it to
 * NetworkModule.provideDrsClient.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.DrsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDrsClientFactory implements Factory<DrsClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideDrsClientFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override 
  public DrsClient get() {  
    return Preconditions.checkNotNull(
        module.provideDrsClient(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static NetworkModule_ProvideDrsClientFactory create(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    return new NetworkModule_ProvideDrsClientFactory(module, consumerRetrofitFactoryProvider);
  }
}
