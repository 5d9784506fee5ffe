/*
 * Produces an OrderCartManager by calling the module's provideOrderCartManager with three
 * repositories (order cart, promo and subscription), a UserManager, an ExperimentManager and the
 * order-cart API client. get() draws each input from a provider stored at construction, and the
 * static proxy method accepts inputs that are already resolved. Both paths keep the same
 * six-argument order, and both reject a null result with a NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.PromoRepository;
import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.ordercart.OrderCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOrderCartManagerFactory
    implements Factory<OrderCartManager> {
  /**
   * The module and the six providers are written only in the constructor. They are not
   * null-checked, so a missing provider shows up as a NullPointerException on the first get().
   */
  private DoorDashModule module;

  private Provider<OrderCartRepository> orderCartRepositoryProvider;

  private Provider<PromoRepository> promoRepositoryProvider;

  private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<ConsumerApi.OrderCartApi> orderCartApiProvider;

  public DoorDashModule_ProvideOrderCartManagerFactory(
      DoorDashModule module,
      Provider<OrderCartRepository> orderCartRepositoryProvider,
      Provider<PromoRepository> promoRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<ConsumerApi.OrderCartApi> orderCartApiProvider) {
    this.module = module;
    this.orderCartRepositoryProvider = orderCartRepositoryProvider;
    this.promoRepositoryProvider = promoRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.orderCartApiProvider = orderCartApiProvider;
  }

  @Override
  public OrderCartManager get() {
    // Dependencies are resolved in argument order, from the order-cart repository first to the API
    // client last. A provider that throws aborts the build before provideOrderCartManager runs.
    // Each call repeats every lookup because this class keeps no result.
    return Preconditions.checkNotNull(
        module.provideOrderCartManager(
            orderCartRepositoryProvider.get(),
            promoRepositoryProvider.get(),
            subscriptionRepositoryProvider.get(),
            userManagerProvider.get(),
            experimentManagerProvider.get(),
            orderCartApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers that already hold the six dependencies; no factory instance is needed.
   */
  public static OrderCartManager proxyProvideOrderCartManager(
      DoorDashModule instance,
      OrderCartRepository orderCartRepository,
      PromoRepository promoRepository,
      SubscriptionRepository subscriptionRepository,
      UserManager userManager,
      ExperimentManager experimentManager,
      ConsumerApi.OrderCartApi orderCartApi) {
    // Uses the same message as get(), so a null manager fails the same way on both paths.
    return Preconditions.checkNotNull(
        instance.provideOrderCartManager(
            orderCartRepository,
            promoRepository,
            subscriptionRepository,
            userManager,
            experimentManager,
            orderCartApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
