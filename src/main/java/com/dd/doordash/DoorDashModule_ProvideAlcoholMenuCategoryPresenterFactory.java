/*
 * Supplies the alcohol menu category presenter by forwarding to the module's matching provide
 * method. On every call, get() pulls a value from each of its three providers, hands them to the
 * module and refuses a null result. The static proxy method does the same work for a caller that
 * already holds the module and the three resolved dependencies.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryContract;
import com.dd.doordash.menu.alcohol.AlcoholMenuCategoryManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAlcoholMenuCategoryPresenterFactory
    implements Factory<AlcoholMenuCategoryContract.Presenter> {
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  private Provider<AlcoholMenuCategoryManager> alcoholMenuCategoryManagerProvider;

  public DoorDashModule_ProvideAlcoholMenuCategoryPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<AlcoholMenuCategoryManager> alcoholMenuCategoryManagerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.alcoholMenuCategoryManagerProvider = alcoholMenuCategoryManagerProvider;
  }

  @Override
  public AlcoholMenuCategoryContract.Presenter get() {
    // Java evaluates the arguments left to right, so the base provider is resolved first, then the
    // context, then the manager. If the module returns null, checkNotNull throws a
    // NullPointerException with the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideAlcoholMenuCategoryPresenter(
            baseProvider.get(), contextProvider.get(), alcoholMenuCategoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This method takes no providers, so it resolves nothing itself and applies only the same null
   * check to the module's result.
   */
  public static AlcoholMenuCategoryContract.Presenter proxyProvideAlcoholMenuCategoryPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      Context context,
      AlcoholMenuCategoryManager alcoholMenuCategoryManager) {
    return Preconditions.checkNotNull(
        instance.provideAlcoholMenuCategoryPresenter(
            baseProvider, context, alcoholMenuCategoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
