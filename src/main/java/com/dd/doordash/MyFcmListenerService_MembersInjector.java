/*
 * Static setters that each write one injected dependency straight into a MyFcmListenerService
 * instance, one method per @Inject field. They can do so because those fields are package-private
 * and this class shares their package.
 */
package com.dd.doordash;

import com.dd.doordash.network.clients.PushNotificationClient;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.notifications.NotificationHelper;

import javax.inject.Provider;

public final class MyFcmListenerService_MembersInjector {
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<PushNotificationClient> pushNotificationClientProvider;

  private Provider<BaseProvider> baseProvider;

  public static void injectNotificationHelper(
      MyFcmListenerService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectPushNotificationClient(
      MyFcmListenerService instance, PushNotificationClient pushNotificationClient) {
    instance.pushNotificationClient = pushNotificationClient;
  }

  public static void injectBaseProvider(MyFcmListenerService instance, BaseProvider baseProvider) {
    instance.baseProvider = baseProvider;
  }
}
