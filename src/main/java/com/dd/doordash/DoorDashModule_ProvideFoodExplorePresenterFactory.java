/*
 * Supplies the food explore presenter, which the module builds from a base provider, the food
 * explore manager, the experiment manager, a surge helper and a context. The constructor keeps the
 * module and the five providers. get() resolves the providers in exactly that sequence on each
 * call and hands the values to the module. A null from the module is rejected with a
 * NullPointerException. The static proxy runs the same module call for callers that already hold
 * the five objects.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.explore.food.FoodExploreContract;
import com.dd.doordash.explore.food.FoodExploreManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.utils.SurgeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideFoodExplorePresenterFactory
    implements Factory<FoodExploreContract.Presenter> {
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<FoodExploreManager> foodExploreManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

  private Provider<Context> contextProvider;

  public DoorDashModule_ProvideFoodExplorePresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<FoodExploreManager> foodExploreManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SurgeHelper> surgeHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.foodExploreManagerProvider = foodExploreManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.surgeHelperProvider = surgeHelperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * create returns the general Factory type, so this class's static proxy is not reachable through
   * the returned reference.
   */
  public static Factory<FoodExploreContract.Presenter> create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<FoodExploreManager> foodExploreManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SurgeHelper> surgeHelperProvider,
      Provider<Context> contextProvider) {
    return new DoorDashModule_ProvideFoodExplorePresenterFactory(
        module,
        baseProvider,
        foodExploreManagerProvider,
        experimentManagerProvider,
        surgeHelperProvider,
        contextProvider);
  }

  @Override
  public FoodExploreContract.Presenter get() {
    // The argument order must stay in step with the module method: base provider, explore manager,
    // experiment manager, surge helper, context. Two neighbouring parameters of the same type
    // would otherwise be swapped without any compile error.
    return Preconditions.checkNotNull(
        module.provideFoodExplorePresenter(
            baseProvider.get(),
            foodExploreManagerProvider.get(),
            experimentManagerProvider.get(),
            surgeHelperProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is useful where the values are already resolved. It applies the same checkNotNull guard
   * on the result as get().
   */
  public static FoodExploreContract.Presenter proxyProvideFoodExplorePresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      FoodExploreManager foodExploreManager,
      ExperimentManager experimentManager,
      SurgeHelper surgeHelper,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideFoodExplorePresenter(
            baseProvider, foodExploreManager, experimentManager, surgeHelper, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
