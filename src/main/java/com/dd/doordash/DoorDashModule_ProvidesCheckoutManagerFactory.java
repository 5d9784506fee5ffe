/*
 * Supplies a CheckoutManager to Dagger by passing six dependencies to
 * DoorDashModule.providesCheckoutManager. These are the order cart, Stripe API key and promo APIs,
 * the order cart and promo repositories, and the experiment manager. create and the constructor
 * only store the module and the six providers. Each get() resolves all six and calls the module
 * again, with no caching here, and a null manager is rejected with a NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.checkout.CheckoutManager;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidesCheckoutManagerFactory implements Factory<CheckoutManager> {
  /**
   * Module instance used by get(). The static proxy takes its module as a parameter instead of
   * using this field.
   */
  private DoorDashModule module;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  private Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  private Provider<PromoRepository> promoRepositoryProvider;

  private Provider<ConsumerApi.PromoApi> promoApiProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  public DoorDashModule_ProvidesCheckoutManagerFactory(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<PromoRepository> promoRepositoryProvider,
      Provider<ConsumerApi.PromoApi> promoApiProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    // Only references are stored, so no dependency is created until get() runs.
    this.module = module;
    this.orderCartApiProvider = orderCartApiProvider;
    this.stripeAPIKeyApiProvider = stripeAPIKeyApiProvider;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
    this.promoRepositoryProvider = promoRepositoryProvider;
    this.promoApiProvider = promoApiProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  public static DoorDashModule_ProvidesCheckoutManagerFactory create(
      DoorDashModule module,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider,
      Provider<ConsumerApi.StripeAPIKeyApi> stripeAPIKeyApiProvider,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<PromoRepository> promoRepositoryProvider,
      Provider<ConsumerApi.PromoApi> promoApiProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    // Each call builds a separate factory around the same provider references.
    return new DoorDashModule_ProvidesCheckoutManagerFactory(
        module,
        orderCartApiProvider,
        stripeAPIKeyApiProvider,
        orderCartRepositoryProvider,
        promoRepositoryProvider,
        promoApiProvider,
        experimentManagerProvider);
  }

  @Override
  public CheckoutManager get() {
    // Arguments follow the module's parameter order, with the promo repository before the promo
    // API. Providers are evaluated left to right, so a throw from one skips the rest and the
    // module call.
    return Preconditions.checkNotNull(
        module.providesCheckoutManager(
            orderCartApiProvider.get(),
            stripeAPIKeyApiProvider.get(),
            orderCartRepositoryProvider.get(),
            promoRepositoryProvider.get(),
            promoApiProvider.get(),
            experimentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart for callers that already hold all six dependencies. No provider is
   * consulted, but a null result still throws.
   */
  public static CheckoutManager proxyProvidesCheckoutManager(
      DoorDashModule instance,
      ConsumerApi.OrderCartApi orderCartApi,
      ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi,
      OrderCartRepository orderCartRepository,
      PromoRepository promoRepository,
      ConsumerApi.PromoApi promoApi,
      ExperimentManager experimentManager) {
    return Preconditions.checkNotNull(
        instance.providesCheckoutManager(
            orderCartApi,
            stripeAPIKeyApi,
            orderCartRepository,
            promoRepository,
            promoApi,
            experimentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
