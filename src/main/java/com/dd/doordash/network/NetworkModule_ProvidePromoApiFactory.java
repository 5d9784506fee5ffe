/*
 * Supplies a ConsumerApi.PromoApi to Dagger by passing a ConsumerRetrofitFactory to
 * NetworkModule.providePromoApi. Instances are built through the public constructor, and get
 * resolves the retrofit factory anew on each call. proxyProvidePromoApi performs the same
 * construction from caller-supplied objects.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePromoApiFactory implements Factory<ConsumerApi.PromoApi> {
  private NetworkModule module;

  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvidePromoApiFactory(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.PromoApi get() {
    return Preconditions.checkNotNull(
        module.providePromoApi(consumerRetrofitFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumerApi.PromoApi proxyProvidePromoApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    // Same null rule as get: a null PromoApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePromoApi(consumerRetrofitFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
