/*
 * Supplies the analytics tracker by passing the analytics object from its provider to the module.
 * A null tracker causes a NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.appsflyer.GrabAnalytics;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideGrabAnalyticsTrackerFactory
    implements Factory<GrabAnalyticsTracker> {
  private final DoorDashModule module;

  private final Provider<GrabAnalytics> grabAnalyticsProvider;

  public DoorDashModule_ProvideGrabAnalyticsTrackerFactory(
      DoorDashModule module, Provider<GrabAnalytics> grabAnalyticsProvider) {
    this.module = module;
    this.grabAnalyticsProvider = grabAnalyticsProvider;
  }

  @Override
  public GrabAnalyticsTracker get() {
    // This shares its input type with the initializer factory. Both objects receive the same
    // analytics instance only if the provider they are given returns one.
    return Preconditions.checkNotNull(
        module.provideGrabAnalyticsTracker(grabAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideGrabAnalyticsTrackerFactory create(
      DoorDashModule module, Provider<GrabAnalytics> grabAnalyticsProvider) {
    return new DoorDashModule_ProvideGrabAnalyticsTrackerFactory(module, grabAnalyticsProvider);
  }
}
