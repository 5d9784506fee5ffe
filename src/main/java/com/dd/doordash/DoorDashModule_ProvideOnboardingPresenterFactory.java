/*
 * Yields an OnboardingContract.Presenter from an OnboardingManager, a BaseProvider and a Context
 * via the module's provideOnboardingPresenter. It can do this through get() with the stored
 * providers, or through the static proxy method with values that are already resolved.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.onboarding.OnboardingContract;
import com.dd.doordash.onboarding.OnboardingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideOnboardingPresenterFactory
    implements Factory<OnboardingContract.Presenter> {
  /**
   * Assigned only by the constructor and not checked for null, so a null provider fails only when
   * get() runs.
   */
  private DoorDashModule module;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  public DoorDashModule_ProvideOnboardingPresenterFactory(
      DoorDashModule module,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Declared to return the Factory interface rather than this class, so callers of create() see
   * only get(). The object is still a new instance of this class.
   */
  public static Factory<OnboardingContract.Presenter> create(
      DoorDashModule module,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider) {
    return new DoorDashModule_ProvideOnboardingPresenterFactory(
        module, onboardingManagerProvider, baseProvider, contextProvider);
  }

  @Override
  public OnboardingContract.Presenter get() {
    // Resolves the manager, the base provider and the context in that order on each call, with no
    // caching. A null presenter from the module throws NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(
        module.provideOnboardingPresenter(
            onboardingManagerProvider.get(), baseProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Bypasses the providers: the inputs are passed on unchecked, and only the result is
   * null-checked.
   */
  public static OnboardingContract.Presenter proxyProvideOnboardingPresenter(
      DoorDashModule instance,
      OnboardingManager onboardingManager,
      BaseProvider baseProvider,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideOnboardingPresenter(onboardingManager, baseProvider, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
