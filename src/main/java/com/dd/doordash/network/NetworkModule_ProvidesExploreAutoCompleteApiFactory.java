/*
 * Supplies ExploreAutoCompleteApi by passing the ConsumerRetrofitFactory from its provider to
 * NetworkModule.providesExploreAutoCompleteApi. get() handles injected use, and
 * proxyProvidesExploreAutoCompleteApi handles direct calls that already hold both objects. No
 * instance is kept between calls.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesExploreAutoCompleteApiFactory implements Factory<ConsumerApi.ExploreAutoCompleteApi> {
  private Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  private NetworkModule module;

  public NetworkModule_ProvidesExploreAutoCompleteApiFactory(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  /**
   * The declared return type is the general Factory interface rather than this class, so holders
   * of the result see only get().
   */
  public static Factory<ConsumerApi.ExploreAutoCompleteApi> create(
      NetworkModule module, Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvidesExploreAutoCompleteApiFactory(module, consumerRetrofitFactoryProvider);
  }

  @Override
  public ConsumerApi.ExploreAutoCompleteApi get() {
    // The provider is read and the module called on every invocation. A null result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesExploreAutoCompleteApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumerApi.ExploreAutoCompleteApi proxyProvidesExploreAutoCompleteApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.providesExploreAutoCompleteApi(consumerRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
