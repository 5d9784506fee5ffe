/*
 * Supplies a SubscriptionEnrollmentManager to Dagger by passing a SubscriptionRepository to
 * DoorDashModule.provideSubscriptionEnrollmentManager. The factory keeps the module and one
 * provider. Each get() resolves the repository again, calls the module again and raises a
 * NullPointerException if the manager is null.
 */
package com.dd.doordash;

import com.dd.doordash.network.repositories.SubscriptionRepository;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideSubscriptionEnrollmentManagerFactory implements Factory<SubscriptionEnrollmentManager> {
  private DoorDashModule module;

  private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public DoorDashModule_ProvideSubscriptionEnrollmentManagerFactory(
      DoorDashModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.module = module;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  public static DoorDashModule_ProvideSubscriptionEnrollmentManagerFactory create(
      DoorDashModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new DoorDashModule_ProvideSubscriptionEnrollmentManagerFactory(
        module,
        subscriptionRepositoryProvider);
  }

  @Override
  public SubscriptionEnrollmentManager get() {
    // The repository provider is asked once per call. If the module returns null, checkNotNull
    // throws with the message below.
    return Preconditions.checkNotNull(
        module.provideSubscriptionEnrollmentManager(subscriptionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes an already resolved repository for callers that skip the provider, with the same null
   * rule.
   */
  public static SubscriptionEnrollmentManager proxyProvideSubscriptionEnrollmentManager(
      DoorDashModule instance, SubscriptionRepository subscriptionRepository) {
    return Preconditions.checkNotNull(
        instance.provideSubscriptionEnrollmentManager(subscriptionRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
