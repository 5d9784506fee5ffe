package com.dd.doordash;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Application as Context. It has no dependencies, so the module is the only
 * thing held.
 */
public final class DoorDashModule_ProvideContextFactory implements Factory<Context> {
  private final DoorDashModule module;

  public DoorDashModule_ProvideContextFactory(DoorDashModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideContextFactory create(DoorDashModule module) {
    return new DoorDashModule_ProvideContextFactory(module);
  }
}
