/*
 * Static setter that writes a PushTokenRegistrator into the package-private field of a
 * MyInstanceIDListenerService, which works because both classes share this package.
 */
package com.dd.doordash;

import com.dd.doordash.notifications.PushTokenRegistrator;

import javax.inject.Provider;

public final class MyInstanceIDListenerService_MembersInjector {
  private Provider<PushTokenRegistrator> pushTokenRegistratorProvider;

  public static void injectPushTokenRegistrator(
      MyInstanceIDListenerService instance, PushTokenRegistrator pushTokenRegistrator) {
    instance.pushTokenRegistrator = pushTokenRegistrator;
  }
}
