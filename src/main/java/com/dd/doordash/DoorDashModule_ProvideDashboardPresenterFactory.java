/*
 * Supplies the dashboard presenter from a base provider, a dashboard manager and an onboarding
 * manager through the module's provide method. get() resolves the three providers in that order on
 * each call, and a null result from the module raises a NullPointerException. The static proxy
 * offers the same construction for callers that already hold the three objects.
 */
package com.dd.doordash;

import com.dd.doordash.activities.main.DashboardContract;
import com.dd.doordash.activities.main.DashboardManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.onboarding.OnboardingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideDashboardPresenterFactory
    implements Factory<DashboardContract.Presenter> {
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<DashboardManager> dashboardManagerProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  public DoorDashModule_ProvideDashboardPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.dashboardManagerProvider = dashboardManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
  }

  /**
   * The return type is the Factory interface rather than this class. Callers of create can
   * therefore only use it as a generic factory.
   */
  public static Factory<DashboardContract.Presenter> create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<DashboardManager> dashboardManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider) {
    return new DoorDashModule_ProvideDashboardPresenterFactory(
        module, baseProvider, dashboardManagerProvider, onboardingManagerProvider);
  }

  @Override
  public DashboardContract.Presenter get() {
    // The onboarding manager is resolved last. A provider that fails while constructing its value
    // surfaces only after the first two have already been resolved.
    return Preconditions.checkNotNull(
        module.provideDashboardPresenter(
            baseProvider.get(), dashboardManagerProvider.get(), onboardingManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardContract.Presenter proxyProvideDashboardPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      DashboardManager dashboardManager,
      OnboardingManager onboardingManager) {
    // This produces the same output as get() when given the same module and arguments, including
    // the same null rejection.
    return Preconditions.checkNotNull(
        instance.provideDashboardPresenter(baseProvider, dashboardManager, onboardingManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
