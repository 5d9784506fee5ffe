/*
 * Supplies the OnboardingApi through the module method named provideCuisineApi. It does so either
 * lazily through get() or directly through proxyProvideCuisineApi with a ConsumerRetrofitFactory
 * that is already built. Both paths apply the same non-null check.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCuisineApiFactory implements Factory<ConsumerApi.OnboardingApi> {
  /**
   * These fields are not final, unlike those of most factories here, though nothing here reassigns
   * them after the constructor.
   */
  private NetworkModule module;

  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideCuisineApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  public static NetworkModule_ProvideCuisineApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideCuisineApiFactory(module, consumerRetrofitFactoryProvider);
  }

  /**
   * Resolves the Retrofit factory provider on every call, then null-checks what the module
   * returns.
   */
  @Override 
  public ConsumerApi.OnboardingApi get() {  
    return Preconditions.checkNotNull(
        module.provideCuisineApi(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the provider: the caller passes the module object and a resolved factory directly, and a
   * null result still throws a NullPointerException.
   */
  public static ConsumerApi.OnboardingApi proxyProvideCuisineApi(NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {  
    return Preconditions.checkNotNull(
        instance.provideCuisineApi(consumerRetrofitFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
