/*
 * Supplies a TemplateItemApi through the module method provideCuratedCategoryApi. Callers use the
 * constructor, since no static create method exists, or the static proxy with a resolved
 * ConsumerRetrofitFactory.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCuratedCategoryApiFactory implements Factory<ConsumerApi.TemplateItemApi> {
  private NetworkModule module;

  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideCuratedCategoryApiFactory(NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * Looks up the Retrofit factory provider afresh on each call and rejects a null from the module
   * with a NullPointerException.
   */
  @Override 
  public ConsumerApi.TemplateItemApi get() {  
    return Preconditions.checkNotNull(
        module.provideCuratedCategoryApi(consumerRetrofitFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Direct path for callers that already hold the module and the Retrofit factory; it applies the
   * same null check without touching a provider.
   */
  public static ConsumerApi.TemplateItemApi proxyProvideCuratedCategoryApi(NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {  
    return Preconditions.checkNotNull(
        instance.provideCuratedCategoryApi(consumerRetrofitFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
