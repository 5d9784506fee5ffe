/*
 * Supplies the create group order cart presenter to Dagger by passing a BaseProvider, a Context
 * and a CreateGroupOrderCartManager to DoorDashModule.providesCreateGroupOrderCartPresenter. The
 * factory stores the module with three providers. Every get() resolves them in that order before
 * calling the module, and nothing is cached here. A null presenter leads to a
 * NullPointerException.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.groupordercart.CreateGroupOrderCartContract;
import com.dd.doordash.groupordercart.CreateGroupOrderCartManager;
import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvidesCreateGroupOrderCartPresenterFactory implements Factory<CreateGroupOrderCartContract.Presenter> {
  private DoorDashModule module;

  /**
   * A Provider of BaseProvider, unwrapped with get() before it reaches the module.
   */
  private Provider<BaseProvider> baseProvider;

  private Provider<Context> contextProvider;

  private Provider<CreateGroupOrderCartManager> createGroupOrderCartManagerProvider;

  public DoorDashModule_ProvidesCreateGroupOrderCartPresenterFactory(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<CreateGroupOrderCartManager> createGroupOrderCartManagerProvider) {
    this.module = module;
    this.baseProvider = baseProvider;
    this.contextProvider = contextProvider;
    this.createGroupOrderCartManagerProvider = createGroupOrderCartManagerProvider;
  }

  public static DoorDashModule_ProvidesCreateGroupOrderCartPresenterFactory create(
      DoorDashModule module,
      Provider<BaseProvider> baseProvider,
      Provider<Context> contextProvider,
      Provider<CreateGroupOrderCartManager> createGroupOrderCartManagerProvider) {
    return new DoorDashModule_ProvidesCreateGroupOrderCartPresenterFactory(
        module,
        baseProvider,
        contextProvider,
        createGroupOrderCartManagerProvider);
  }

  @Override
  public CreateGroupOrderCartContract.Presenter get() {
    // The base provider comes first, then the context, then the manager, matching the module
    // method. The manager provider is resolved last, so if an earlier provider fails it is never
    // asked.
    return Preconditions.checkNotNull(
        module.providesCreateGroupOrderCartPresenter(
            baseProvider.get(), contextProvider.get(), createGroupOrderCartManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets callers that have all three dependencies built call the module directly, under the same
   * null check.
   */
  public static CreateGroupOrderCartContract.Presenter proxyProvidesCreateGroupOrderCartPresenter(
      DoorDashModule instance,
      BaseProvider baseProvider,
      Context context,
      CreateGroupOrderCartManager createGroupOrderCartManager) {
    return Preconditions.checkNotNull(
        instance.providesCreateGroupOrderCartPresenter(baseProvider, context, createGroupOrderCartManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
