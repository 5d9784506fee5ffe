/*
 * Supplies the SubscriptionApi binding by passing the ConsumerRetrofitFactory from its provider to
 * NetworkModule.provideSubscriptionApi. get() serves injected use, and proxyProvideSubscriptionApi
 * serves direct calls that already have the module and the factory. No instance is kept between
 * calls.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSubscriptionApiFactory implements Factory<ConsumerApi.SubscriptionApi> {
  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  private NetworkModule module;

  /**
   * Unlike the neighbouring factories, this constructor and create take the provider first and the
   * module second, so call sites must follow that order.
   */
  public NetworkModule_ProvideSubscriptionApiFactory(
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider,
      NetworkModule module) {
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
    this.module = module;
  }

  public static NetworkModule_ProvideSubscriptionApiFactory create(
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider,
      NetworkModule module) {
    return new NetworkModule_ProvideSubscriptionApiFactory(
        consumerRetrofitFactoryProvider,
        module);
  }

  @Override
  public ConsumerApi.SubscriptionApi get() {
    // The module method runs once per call, and a null result is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSubscriptionApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumerApi.SubscriptionApi proxyProvideSubscriptionApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideSubscriptionApi(consumerRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
