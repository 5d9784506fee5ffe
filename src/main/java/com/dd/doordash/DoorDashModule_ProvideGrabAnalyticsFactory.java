/*
 * Exposes the module's analytics object with no dependencies, and refuses a null result with a
 * NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.appsflyer.GrabAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvideGrabAnalyticsFactory implements Factory<GrabAnalytics> {
  private final DoorDashModule module;

  public DoorDashModule_ProvideGrabAnalyticsFactory(DoorDashModule module) {
    this.module = module;
  }

  @Override
  public GrabAnalytics get() {
    // Each call goes straight to the module, so whether the same instance comes back depends on
    // the module.
    return Preconditions.checkNotNull(
        module.provideGrabAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideGrabAnalyticsFactory create(DoorDashModule module) {
    return new DoorDashModule_ProvideGrabAnalyticsFactory(module);
  }
}
