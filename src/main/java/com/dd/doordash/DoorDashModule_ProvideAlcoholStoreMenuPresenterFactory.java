/*
 * Builds the alcohol store menu presenter from five dependencies by delegating to the module. The
 * constructor only stores the module and the providers. Each get() call asks every provider again,
 * in the order context, menu manager, base provider, user manager, surge helper, and then passes
 * the values to the module. A null result from the module becomes a NullPointerException, never a
 * returned null. The static proxy repeats that call and check with arguments the caller has
 * already resolved.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.menu.alcohol.AlcoholStoreMenuContract;
import com.dd.doordash.menu.alcohol.AlcoholStoreMenuManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.utils.SurgeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAlcoholStoreMenuPresenterFactory
    implements Factory<AlcoholStoreMenuContract.Presenter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<AlcoholStoreMenuManager> alcoholStoreMenuManagerProvider;

  private Provider<BaseProvider> baseProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SurgeHelper> surgeHelperProvider;

  public DoorDashModule_ProvideAlcoholStoreMenuPresenterFactory(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<AlcoholStoreMenuManager> alcoholStoreMenuManagerProvider,
      Provider<BaseProvider> baseProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SurgeHelper> surgeHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alcoholStoreMenuManagerProvider = alcoholStoreMenuManagerProvider;
    this.baseProvider = baseProvider;
    this.userManagerProvider = userManagerProvider;
    this.surgeHelperProvider = surgeHelperProvider;
  }

  @Override
  public AlcoholStoreMenuContract.Presenter get() {
    // The argument order here must match the module method's parameter list. The providers are
    // stored in a different order than the constructor takes them only by name, so a reordering
    // mistake would still compile wherever two types coincide.
    return Preconditions.checkNotNull(
        module.provideAlcoholStoreMenuPresenter(
            contextProvider.get(),
            alcoholStoreMenuManagerProvider.get(),
            baseProvider.get(),
            userManagerProvider.get(),
            surgeHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Use this when the five dependencies are already in hand. It gives the same result and the same
   * null rejection as get() without going through any provider.
   */
  public static AlcoholStoreMenuContract.Presenter proxyProvideAlcoholStoreMenuPresenter(
      DoorDashModule instance,
      Context context,
      AlcoholStoreMenuManager alcoholStoreMenuManager,
      BaseProvider baseProvider,
      UserManager userManager,
      SurgeHelper surgeHelper) {
    return Preconditions.checkNotNull(
        instance.provideAlcoholStoreMenuPresenter(
            context, alcoholStoreMenuManager, baseProvider, userManager, surgeHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
