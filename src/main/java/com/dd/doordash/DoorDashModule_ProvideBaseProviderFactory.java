/*
 * Exposes the module's base provider object with no further dependencies. Both get() and the
 * static proxy call provideBaseProvider and turn a null result into a NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.network.presenters.BaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvideBaseProviderFactory implements Factory<BaseProvider> {
  private final DoorDashModule module;

  public DoorDashModule_ProvideBaseProviderFactory(DoorDashModule module) {
    this.module = module;
  }

  @Override
  public BaseProvider get() {
    // With no inputs to resolve, each call depends only on what the module returns.
    return Preconditions.checkNotNull(
        module.provideBaseProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideBaseProviderFactory create(DoorDashModule module) {
    return new DoorDashModule_ProvideBaseProviderFactory(module);
  }

  /**
   * This matches get() but takes the module as an argument, so no factory instance is needed.
   */
  public static BaseProvider proxyProvideBaseProvider(DoorDashModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
