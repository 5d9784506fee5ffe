/*
 * Supplies the food menu popular items presenter to Dagger by calling
 * DoorDashModule.providesFoodMenuPopularItemsPresenter, which takes no arguments. The factory
 * holds only the module. Each get() calls the module again and throws a NullPointerException if it
 * returns null.
 */
package com.dd.doordash;

import com.dd.doordash.menu.food.FoodMenuPopularItemsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvidesFoodMenuPopularItemsPresenterFactory implements Factory<FoodMenuPopularItemsContract.Presenter> {
  private final DoorDashModule module;

  public DoorDashModule_ProvidesFoodMenuPopularItemsPresenterFactory(DoorDashModule module) {
    this.module = module;
  }

  public static DoorDashModule_ProvidesFoodMenuPopularItemsPresenterFactory create(
      DoorDashModule module) {
    return new DoorDashModule_ProvidesFoodMenuPopularItemsPresenterFactory(module);
  }

  @Override
  public FoodMenuPopularItemsContract.Presenter get() {
    // No providers are involved, so the module method is the only source of the presenter.
    return Preconditions.checkNotNull(
        module.providesFoodMenuPopularItemsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form that takes the module directly and applies the same null check.
   */
  public static FoodMenuPopularItemsContract.Presenter proxyProvidesFoodMenuPopularItemsPresenter(
      DoorDashModule instance) {
    return Preconditions.checkNotNull(
        instance.providesFoodMenuPopularItemsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
