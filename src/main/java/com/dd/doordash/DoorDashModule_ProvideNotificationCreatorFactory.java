/*
 * Supplies a NotificationHelper built by the module's provideNotificationCreator from a Context
 * taken from the stored provider.
 */
package com.dd.doordash;

import android.content.Context;

import com.dd.doordash.notifications.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideNotificationCreatorFactory
    implements Factory<NotificationHelper> {
  private final DoorDashModule module;

  private final Provider<Context> contextProvider;

  public DoorDashModule_ProvideNotificationCreatorFactory(
      DoorDashModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {
    // The Context is fetched again on each call, and nothing is cached. A null from the module
    // method becomes a NullPointerException with the fixed message, and an exception from the
    // provider propagates before the module method runs.
    return Preconditions.checkNotNull(
        module.provideNotificationCreator(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideNotificationCreatorFactory create(
      DoorDashModule module, Provider<Context> contextProvider) {
    return new DoorDashModule_ProvideNotificationCreatorFactory(module, contextProvider);
  }
}
