/*
 * Produces an ExperimentClient on each get() by passing the resolved ConsumerRetrofitFactory to
 * NetworkModule.provideExperimentClient.
 */
package com.dd.doordash.network;

import com.dd.doordash.network.clients.ExperimentClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideExperimentClientFactory implements Factory<ExperimentClient> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideExperimentClientFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * The module is called again on every get(); a null result throws a NullPointerException with
   * the message below.
   */
  @Override 
  public ExperimentClient get() {  
    return Preconditions.checkNotNull(
        module.provideExperimentClient(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor with the same two arguments.
   */
  public static NetworkModule_ProvideExperimentClientFactory create(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {  
    return new NetworkModule_ProvideExperimentClientFactory(module, consumerRetrofitFactoryProvider);
  }
}
