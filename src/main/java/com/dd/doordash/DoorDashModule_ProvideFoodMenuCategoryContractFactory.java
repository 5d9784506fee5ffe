/*
 * Supplies a FoodMenuCategoryContract.Presenter, built by the module from a context, a base
 * provider and the menu repository. get() resolves the three providers in that order on each call
 * and throws a NullPointerException if the module returns null. create wraps the constructor, and
 * the static proxy runs the module call on values the caller passes in.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.menu.food.FoodMenuCategoryContract;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.MenuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideFoodMenuCategoryContractFactory
    implements Factory<FoodMenuCategoryContract.Presenter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<MenuRepository> menuRepositoryProvider;

  public DoorDashModule_ProvideFoodMenuCategoryContractFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<BaseProvider> baseProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.baseProvider = baseProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  /**
   * This returns the concrete factory type, so callers can reach both get() and the class's static
   * members through it.
   */
  public static DoorDashModule_ProvideFoodMenuCategoryContractFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<BaseProvider> baseProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    return new DoorDashModule_ProvideFoodMenuCategoryContractFactory(
        module, contextProvider, baseProvider, menuRepositoryProvider);
  }

  @Override
  public FoodMenuCategoryContract.Presenter get() {
    // Although the module method's name mentions the contract, its result is typed as the
    // contract's Presenter. That presenter type is what consumers of this binding receive.
    return Preconditions.checkNotNull(
        module.provideFoodMenuCategoryContract(
            contextProvider.get(), baseProvider.get(), menuRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FoodMenuCategoryContract.Presenter proxyProvideFoodMenuCategoryContract(
      DoorDashModule instance,
      Context context,
      BaseProvider baseProvider,
      MenuRepository menuRepository) {
    // The same null check as get() applies here. Only the returned presenter is checked, not the
    // three inputs.
    return Preconditions.checkNotNull(
        instance.provideFoodMenuCategoryContract(context, baseProvider, menuRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
