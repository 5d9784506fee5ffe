/*
 * Supplies the merchant list presenter to Dagger by passing a Context, a MerchantListManager, an
 * ExperimentManager and a BaseProvider to DoorDashModule.providesMerchantListPresenter. The class
 * declares no constructor, so create makes an empty instance and fills its fields one by one.
 * get() then resolves the four providers on each call and rejects a null presenter with a
 * NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.merchant.MerchantListContract;
import com.dd.doordash.merchant.MerchantListManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidesMerchantListPresenterFactory implements Factory<MerchantListContract.Presenter> {
  private DoorDashModule module;

  private Provider<Context> contextProvider;

  private Provider<MerchantListManager> managerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<BaseProvider> baseProvider;

  public static DoorDashModule_ProvidesMerchantListPresenterFactory create(
      DoorDashModule module,
      Provider<Context> contextProvider,
      Provider<MerchantListManager> managerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<BaseProvider> baseProvider) {
    // The implicit no-argument constructor leaves every field null. An instance can only be used
    // after create has assigned them; get() on a bare instance would throw a NullPointerException.
    DoorDashModule_ProvidesMerchantListPresenterFactory factory =
        new DoorDashModule_ProvidesMerchantListPresenterFactory();
    factory.module = module;
    factory.contextProvider = contextProvider;
    factory.managerProvider = managerProvider;
    factory.experimentManagerProvider = experimentManagerProvider;
    factory.baseProvider = baseProvider;
    return factory;
  }

  @Override
  public MerchantListContract.Presenter get() {
    // Arguments go context, manager, experiment manager, base provider, matching the module
    // method.
    return Preconditions.checkNotNull(
        module.providesMerchantListPresenter(
            contextProvider.get(),
            managerProvider.get(),
            experimentManagerProvider.get(),
            baseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers that already hold the four dependencies, with the same null check.
   */
  public static MerchantListContract.Presenter proxyProvidesMerchantListPresenter(
      DoorDashModule instance,
      Context context,
      MerchantListManager merchantListManager,
      ExperimentManager experimentManager,
      BaseProvider baseProvider) {
    return Preconditions.checkNotNull(
        instance.providesMerchantListPresenter(context, merchantListManager, experimentManager, baseProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
