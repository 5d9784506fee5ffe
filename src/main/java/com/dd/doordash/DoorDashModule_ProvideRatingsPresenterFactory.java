/*
 * Yields a RatingsContract.Presenter through the module's provideRatingsPresenter from a
 * BaseProvider, a Context, a RatingsManager and an AppRatingEligibilityManager. get() resolves the
 * four from providers stored at construction, while the static proxy method takes them directly.
 * Both paths reject a null result with a NullPointerException carrying the fixed message.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.ratings.RatingsContract;
import com.dd.doordash.ratings.RatingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideRatingsPresenterFactory
    implements Factory<RatingsContract.Presenter> {
  /**
   * Assigned only in the constructor and not null-checked. Keeping providers rather than values
   * means each get() asks them again.
   */
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  private Provider<RatingsManager> ratingsManagerProvider;

  private Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider;

  public DoorDashModule_ProvideRatingsPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<RatingsManager> ratingsManagerProvider,
      Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.ratingsManagerProvider = ratingsManagerProvider;
    this.appRatingEligibilityManagerProvider = appRatingEligibilityManagerProvider;
  }

  /**
   * Static counterpart to the constructor with the same argument order.
   */
  public static DoorDashModule_ProvideRatingsPresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<RatingsManager> ratingsManagerProvider,
      Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider) {
    return new DoorDashModule_ProvideRatingsPresenterFactory(
        module,
        baseProvider,
        contextProvider,
        ratingsManagerProvider,
        appRatingEligibilityManagerProvider);
  }

  @Override
  public RatingsContract.Presenter get() {
    // The resolution order is base provider, context, ratings manager, then eligibility manager.
    // Any provider exception propagates before the module method runs, and no result is kept
    // between calls.
    return Preconditions.checkNotNull(
        module.provideRatingsPresenter(
            baseProvider.get(),
            contextProvider.get(),
            ratingsManagerProvider.get(),
            appRatingEligibilityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the presenter from ready values without a factory instance. Only the returned presenter
   * is null-checked.
   */
  public static RatingsContract.Presenter proxyProvideRatingsPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      Context context,
      RatingsManager ratingsManager,
      AppRatingEligibilityManager appRatingEligibilityManager) {
    return Preconditions.checkNotNull(
        instance.provideRatingsPresenter(
            baseProvider, context, ratingsManager, appRatingEligibilityManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
