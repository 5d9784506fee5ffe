/*
 * Supplies the analytics initializer by resolving the analytics object from its provider and
 * passing it to the module. A null result causes a NullPointerException.
 */
package com.dd.doordash;

import com.dd.doordash.appsflyer.GrabAnalytics;
import com.dd.doordash.appsflyer.GrabAnalyticsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideGrabAnalyticsInitializerFactory
    implements Factory<GrabAnalyticsInitializer> {
  private final DoorDashModule module;

  private final Provider<GrabAnalytics> grabAnalyticsProvider;

  public DoorDashModule_ProvideGrabAnalyticsInitializerFactory(
      DoorDashModule module, Provider<GrabAnalytics> grabAnalyticsProvider) {
    this.module = module;
    this.grabAnalyticsProvider = grabAnalyticsProvider;
  }

  @Override
  public GrabAnalyticsInitializer get() {
    // The analytics object is resolved from the provider on each call. Repeated calls can hand the
    // module different instances if that provider does not return a shared one.
    return Preconditions.checkNotNull(
        module.provideGrabAnalyticsInitializer(grabAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorDashModule_ProvideGrabAnalyticsInitializerFactory create(
      DoorDashModule module, Provider<GrabAnalytics> grabAnalyticsProvider) {
    return new DoorDashModule_ProvideGrabAnalyticsInitializerFactory(
        module, grabAnalyticsProvider);
  }
}
