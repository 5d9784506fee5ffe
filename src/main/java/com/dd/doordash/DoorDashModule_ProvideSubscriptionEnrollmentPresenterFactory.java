/*
 * Supplies the subscription enrollment presenter to Dagger by passing a Context, a BaseProvider
 * and a SubscriptionEnrollmentManager to DoorDashModule.provideSubscriptionEnrollmentPresenter.
 * The module and three providers are stored once. Each get() resolves the providers in that order
 * and calls the module afresh, with no caching here. A null presenter causes a
 * NullPointerException instead of being returned.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentContract;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideSubscriptionEnrollmentPresenterFactory implements Factory<SubscriptionEnrollmentContract.Presenter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  /**
   * A Provider of BaseProvider; unlike the other fields, its name leaves out the Provider suffix.
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<SubscriptionEnrollmentManager> subscriptionEnrollmentManagerProvider;

  public DoorDashModule_ProvideSubscriptionEnrollmentPresenterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<BaseProvider> baseProvider,
      Provider<SubscriptionEnrollmentManager> subscriptionEnrollmentManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.baseProvider = baseProvider;
    this.subscriptionEnrollmentManagerProvider = subscriptionEnrollmentManagerProvider;
  }

  public static DoorDashModule_ProvideSubscriptionEnrollmentPresenterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<BaseProvider> baseProvider,
      Provider<SubscriptionEnrollmentManager> subscriptionEnrollmentManagerProvider) {
    return new DoorDashModule_ProvideSubscriptionEnrollmentPresenterFactory(
        module,
        contextProvider,
        baseProvider,
        subscriptionEnrollmentManagerProvider);
  }

  @Override
  public SubscriptionEnrollmentContract.Presenter get() {
    // The order here is context, base provider, then manager. The reorder overlay and group order
    // presenters take the base provider first, so a call copied between factories has to be
    // reordered.
    return Preconditions.checkNotNull(
        module.provideSubscriptionEnrollmentPresenter(
            contextProvider.get(), baseProvider.get(), subscriptionEnrollmentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Direct variant for callers holding the three dependencies. It applies the same null check
   * without touching any provider.
   */
  public static SubscriptionEnrollmentContract.Presenter proxyProvideSubscriptionEnrollmentPresenter(
      DoorDashModule instance,
      Context context,
      BaseProvider baseProvider,
      SubscriptionEnrollmentManager subscriptionEnrollmentManager) {
    return Preconditions.checkNotNull(
        instance.provideSubscriptionEnrollmentPresenter(context, baseProvider, subscriptionEnrollmentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
