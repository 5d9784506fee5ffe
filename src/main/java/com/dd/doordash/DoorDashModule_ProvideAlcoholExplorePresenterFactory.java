/*
 * Implements Dagger's Factory for the alcohol explore presenter contract. It stores three
 * Providers and resolves them only inside get(), and the module then builds a new presenter on
 * each call. The proxy method performs the same construction from existing instances.
 */
package com.dd.doordash;

import com.dd.doordash.explore.alcohol.AlcoholExploreContract;
import com.dd.doordash.explore.alcohol.AlcoholExploreManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAlcoholExplorePresenterFactory
    implements Factory<AlcoholExploreContract.Presenter> {
  private DoorDashModule module;

  /**
   * Despite its name, this field holds a Provider of BaseProvider, not a BaseProvider. Each get()
   * calls it to obtain a new ExploreProvider through the unscoped binding.
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<AlcoholExploreManager> alcoholExploreManageProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  public DoorDashModule_ProvideAlcoholExplorePresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<AlcoholExploreManager> alcoholExploreManageProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.alcoholExploreManageProvider = alcoholExploreManageProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  public static DoorDashModule_ProvideAlcoholExplorePresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<AlcoholExploreManager> alcoholExploreManageProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new DoorDashModule_ProvideAlcoholExplorePresenterFactory(
        module, baseProvider, alcoholExploreManageProvider, experimentManagerProvider);
  }

  @Override
  public AlcoholExploreContract.Presenter get() {
    // Resolves the base provider, alcohol explore manager and experiment manager in parameter
    // order and passes them to the module. A null presenter throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideAlcoholExplorePresenter(
            baseProvider.get(),
            alcoholExploreManageProvider.get(),
            experimentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the presenter from instances the caller supplies, bypassing the Providers, with the
   * same non-null requirement as get().
   */
  public static AlcoholExploreContract.Presenter proxyProvideAlcoholExplorePresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      AlcoholExploreManager alcoholExploreManage,
      ExperimentManager experimentManager) {
    return Preconditions.checkNotNull(
        instance.provideAlcoholExplorePresenter(
            baseProvider, alcoholExploreManage, experimentManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
