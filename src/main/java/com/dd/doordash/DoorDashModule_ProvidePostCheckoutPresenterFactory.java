/*
 * Produces a PostCheckoutContract.Presenter by handing seven collaborators, including a
 * PostCheckoutManager, a RatingsManager and an AppRatingEligibilityManager, to the module's
 * providePostCheckoutPresenter. The instance path, get(), resolves every collaborator from a
 * provider kept since construction; the static proxy method receives values that are already
 * resolved instead. In both paths the module's result is checked, and a null presenter raises
 * NullPointerException with the fixed message.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.postcheckout.PostCheckoutContract;
import com.dd.doordash.postcheckout.PostCheckoutManager;
import com.dd.doordash.ratings.RatingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidePostCheckoutPresenterFactory
    implements Factory<PostCheckoutContract.Presenter> {
  /**
   * The module and the seven providers are assigned once in the constructor and are not
   * null-checked there, so a null provider surfaces only on the first get().
   */
  private DoorDashModule module;

  private Provider<BaseProvider> baseProvider;

  private Provider<PostCheckoutManager> postCheckoutManagerProvider;

  private Provider<RatingsManager> ratingsManagerProvider;

  private Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<Context> contextProvider;

  public DoorDashModule_ProvidePostCheckoutPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<PostCheckoutManager> postCheckoutManagerProvider,
      Provider<RatingsManager> ratingsManagerProvider,
      Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.postCheckoutManagerProvider = postCheckoutManagerProvider;
    this.ratingsManagerProvider = ratingsManagerProvider;
    this.appRatingEligibilityManagerProvider = appRatingEligibilityManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static creation path whose arguments map one to one onto the constructor.
   */
  public static DoorDashModule_ProvidePostCheckoutPresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<PostCheckoutManager> postCheckoutManagerProvider,
      Provider<RatingsManager> ratingsManagerProvider,
      Provider<AppRatingEligibilityManager> appRatingEligibilityManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Context> contextProvider) {
    return new DoorDashModule_ProvidePostCheckoutPresenterFactory(
        module,
        baseProvider,
        postCheckoutManagerProvider,
        ratingsManagerProvider,
        appRatingEligibilityManagerProvider,
        experimentManagerProvider,
        userManagerProvider,
        contextProvider);
  }

  @Override
  public PostCheckoutContract.Presenter get() {
    // The base provider is resolved first and the context last, matching the module method's
    // parameter order. A provider that throws skips the rest, including the module call. Nothing
    // is cached, so each get() repeats all seven lookups and the build.
    return Preconditions.checkNotNull(
        module.providePostCheckoutPresenter(
            baseProvider.get(),
            postCheckoutManagerProvider.get(),
            ratingsManagerProvider.get(),
            appRatingEligibilityManagerProvider.get(),
            experimentManagerProvider.get(),
            userManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * For callers that already hold the seven collaborators. The values pass straight through with
   * no checks of their own.
   */
  public static PostCheckoutContract.Presenter proxyProvidePostCheckoutPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      PostCheckoutManager postCheckoutManager,
      RatingsManager ratingsManager,
      AppRatingEligibilityManager appRatingEligibilityManager,
      ExperimentManager experimentManager,
      UserManager userManager,
      Context context) {
    // Same null check and message as get(), so both paths fail alike on a null presenter.
    return Preconditions.checkNotNull(
        instance.providePostCheckoutPresenter(
            baseProvider,
            postCheckoutManager,
            ratingsManager,
            appRatingEligibilityManager,
            experimentManager,
            userManager,
            context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
