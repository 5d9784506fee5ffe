/*
 * Static helpers that each assign one dependency to an UpdateUserSettingsJob field: its
 * UserClient, UserManager or EventHandler. They write the field directly, so those fields must be
 * non-private and stay in this package. Each call sets only its own field, so the job is fully
 * filled only after all three have been called.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Provider;

public final class UpdateUserSettingsJob_MembersInjector {
  private Provider<UserClient> userClientProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<EventHandler> eventHandlerProvider;

  public static void injectUserClient(UpdateUserSettingsJob instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserManager(UpdateUserSettingsJob instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventHandler(UpdateUserSettingsJob instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
