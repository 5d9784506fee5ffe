/*
 * Supplies a BusinessVerticalsApi by resolving the ConsumerRetrofitFactory provider on each get()
 * and handing it to NetworkModule.provideBusinessVerticalsApi.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBusinessVerticalsApiFactory implements Factory<ConsumerApi.BusinessVerticalsApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideBusinessVerticalsApiFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * Repeats the provider lookup and module call each time and rejects a null result with a
   * NullPointerException.
   */
  @Override 
  public ConsumerApi.BusinessVerticalsApi get() {  
    return Preconditions.checkNotNull(
        module.provideBusinessVerticalsApi(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static NetworkModule_ProvideBusinessVerticalsApiFactory create(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    return new NetworkModule_ProvideBusinessVerticalsApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
