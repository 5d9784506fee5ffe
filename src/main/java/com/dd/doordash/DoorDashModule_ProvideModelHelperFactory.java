/*
 * Wraps the module's no-argument provideModelHelper so it can be injected. Each get() calls that
 * method again and throws NullPointerException with the fixed message if it returns null.
 */
package com.dd.doordash;

import com.dd.doordash.base.helpers.ModelHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvideModelHelperFactory implements Factory<ModelHelper> {
  private final DoorDashModule module;

  public DoorDashModule_ProvideModelHelperFactory(DoorDashModule module) {
    this.module = module;
  }

  @Override
  public ModelHelper get() {
    return Preconditions.checkNotNull(
        module.provideModelHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideModelHelperFactory create(DoorDashModule module) {
    return new DoorDashModule_ProvideModelHelperFactory(module);
  }
}
