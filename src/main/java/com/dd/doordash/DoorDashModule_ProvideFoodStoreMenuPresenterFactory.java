/*
 * Supplies the food store menu presenter, which the module builds from a context, the food store
 * menu manager, a base provider, a user manager and a surge helper. The factory stores the
 * providers on construction. It resolves them in that order on each get() call and rejects a null
 * presenter with a NullPointerException. The static proxy repeats the module call and null check
 * on already-resolved values. The menu manager passed in here may itself come from a factory such
 * as the food store menu manager factory, if the graph wires it that way.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.menu.food.FoodStoreMenuContract;
import com.dd.doordash.menu.food.FoodStoreMenuManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.utils.SurgeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideFoodStoreMenuPresenterFactory
    implements Factory<FoodStoreMenuContract.Presenter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<FoodStoreMenuManager> foodStoreMenuManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

  public DoorDashModule_ProvideFoodStoreMenuPresenterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<FoodStoreMenuManager> foodStoreMenuManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SurgeHelper> surgeHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.foodStoreMenuManagerProvider = foodStoreMenuManagerProvider;
    this.baseProvider = baseProvider;
    this.userManagerProvider = userManagerProvider;
    this.surgeHelperProvider = surgeHelperProvider;
  }

  /**
   * A static shortcut for the constructor that returns it as the generic Factory of the presenter.
   * The parameters follow the same order as the constructor.
   */
  public static Factory<FoodStoreMenuContract.Presenter> create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<FoodStoreMenuManager> foodStoreMenuManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SurgeHelper> surgeHelperProvider) {
    return new DoorDashModule_ProvideFoodStoreMenuPresenterFactory(
        module,
        contextProvider,
        foodStoreMenuManagerProvider,
        baseProvider,
        userManagerProvider,
        surgeHelperProvider);
  }

  @Override
  public FoodStoreMenuContract.Presenter get() {
    // The five arguments line up with the module method's parameters one for one. A change to that
    // method's signature must be mirrored here and in the proxy below.
    return Preconditions.checkNotNull(
        module.provideFoodStoreMenuPresenter(
            contextProvider.get(),
            foodStoreMenuManagerProvider.get(),
            baseProvider.get(),
            userManagerProvider.get(),
            surgeHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Identical in effect to get() for the same inputs, except that no provider is consulted.
   */
  public static FoodStoreMenuContract.Presenter proxyProvideFoodStoreMenuPresenter(
      DoorDashModule instance,
      Context context,
      FoodStoreMenuManager foodStoreMenuManager,
      BaseProvider baseProvider,
      UserManager userManager,
      SurgeHelper surgeHelper) {
    return Preconditions.checkNotNull(
        instance.provideFoodStoreMenuPresenter(
            context, foodStoreMenuManager, baseProvider, userManager, surgeHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
