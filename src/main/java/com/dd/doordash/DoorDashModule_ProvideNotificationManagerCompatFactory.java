/*
 * Exposes the module's no-argument provideNotificationManagerCompat through two paths: the
 * instance method get(), and a static method that takes the module directly. Both paths apply the
 * same null check.
 */
package com.dd.doordash;

import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorDashModule_ProvideNotificationManagerCompatFactory
    implements Factory<NotificationManagerCompat> {
  private DoorDashModule module;

  public DoorDashModule_ProvideNotificationManagerCompatFactory(
      DoorDashModule module) {
    this.module = module;
  }

  public static DoorDashModule_ProvideNotificationManagerCompatFactory create(
      DoorDashModule module) {
    return new DoorDashModule_ProvideNotificationManagerCompatFactory(module);
  }

  @Override
  public NotificationManagerCompat get() {
    // No caching happens here; every call reaches the module method again.
    return Preconditions.checkNotNull(
        module.provideNotificationManagerCompat(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets a caller that holds a module build the compat manager without creating this factory. A
   * null result fails exactly as it does in get().
   */
  public static NotificationManagerCompat proxyProvideNotificationManagerCompat(
      DoorDashModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationManagerCompat(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
