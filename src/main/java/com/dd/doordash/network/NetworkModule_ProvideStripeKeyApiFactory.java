/*
 * Supplies the StripeAPIKeyApi binding by handing a ConsumerRetrofitFactory to
 * NetworkModule.provideStripeKeyApi. The module and a provider for the retrofit factory are held
 * from construction. get() pulls a factory from the provider on each call.
 * proxyProvideStripeKeyApi does the same work for a caller that already holds both objects, so no
 * provider is involved.
 */
package com.dd.doordash.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideStripeKeyApiFactory implements Factory<ConsumerApi.StripeAPIKeyApi> {
  private final NetworkModule module;

  private final Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider;

  public NetworkModule_ProvideStripeKeyApiFactory(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    this.module = module;
    this.consumerRetrofitFactoryProvider = consumerRetrofitFactoryProvider;
  }

  @Override
  public ConsumerApi.StripeAPIKeyApi get() {
    // Nothing is cached here, so every get() asks the provider and the module again. A null result
    // throws a NullPointerException with the message below and never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideStripeKeyApi(consumerRetrofitFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideStripeKeyApiFactory create(
      NetworkModule module,
      Provider<ConsumerRetrofitFactory> consumerRetrofitFactoryProvider) {
    return new NetworkModule_ProvideStripeKeyApiFactory(module, consumerRetrofitFactoryProvider);
  }

  public static ConsumerApi.StripeAPIKeyApi proxyProvideStripeKeyApi(
      NetworkModule instance, ConsumerRetrofitFactory consumerRetrofitFactory) {
    return Preconditions.checkNotNull(
        instance.provideStripeKeyApi(consumerRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
