/*
 * Supplies a CreditCardApi by passing the ConsumerRetrofitFactory from its provider to
 * NetworkModule.provideCreditCardApi on every get().
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCreditCardApiFactory implements Factory<ConsumerApi.CreditCardApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideCreditCardApiFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * Each call builds through the module again and turns a null result into a NullPointerException.
   */
  @Override 
  public ConsumerApi.CreditCardApi get() {  
    return Preconditions.checkNotNull(
        module.provideCreditCardApi(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, in static form.
   */
  public static NetworkModule_ProvideCreditCardApiFactory create(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    return new NetworkModule_ProvideCreditCardApiFactory(module, consumerRetrofitFactoryProvider);
  }
}
