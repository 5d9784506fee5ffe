/*
 * Writes dependencies into NotificationSettingsFragment's package-visible @Inject fields through
 * static methods. There is one method per field, and each takes the target instance and the value.
 * Because these are plain field writes, they must run before the fragment's lifecycle methods that
 * use the fields, such as onCreateView and onStop. The class lives in the fragment's package
 * because the fields have package access.
 */
package com.dd.doordash.notifications;

import android.support.v4.app.NotificationManagerCompat;

import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.presenters.NotificationsPresenter;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector {
  private Provider<UserManager> userManagerProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  private Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<EventHandler> eventHandlerProvider;

  private Provider<ModelHelper> modelHelperProvider;

  private Provider<AppNotificationPreferencesIntentFactory> notificationPreferencesIntentFactoryProvider;

  public static void injectNotificationsPresenter(
      NotificationSettingsFragment instance, NotificationsPresenter notificationsPresenter) {
    // Any earlier value is replaced. There is no null check, so a null argument is stored and only
    // fails when the fragment later calls saveNotificationSettings in onStop.
    instance.notificationsPresenter = notificationsPresenter;
  }

  public static void injectNotificationManagerCompat(
      NotificationSettingsFragment instance,
      NotificationManagerCompat notificationManagerCompat) {
    instance.notificationManagerCompat = notificationManagerCompat;
  }

  public static void injectNotificationPreferencesIntentFactory(
      NotificationSettingsFragment instance,
      AppNotificationPreferencesIntentFactory notificationPreferencesIntentFactory) {
    instance.notificationPreferencesIntentFactory = notificationPreferencesIntentFactory;
  }
}
