/*
 * Builds AnnouncementRepository instances from three providers, one per constructor argument. Each
 * get() call asks every provider for a value and constructs a new repository, so sharing one
 * instance depends on whoever calls get(). create is a static shortcut for the constructor.
 */
package com.dd.doordash.network.repositories;

import android.content.SharedPreferences;

import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementRepository_Factory implements Factory<AnnouncementRepository> {
  private final Provider<ConsumerApi.AnnouncementApi> announcementApiProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AnnouncementRepository_Factory(
      Provider<ConsumerApi.AnnouncementApi> announcementApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.announcementApiProvider = announcementApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // Providers are read here, on each get(), not when the factory is built, so dependencies are
    // resolved only when a repository is requested.
    return new AnnouncementRepository(
        announcementApiProvider.get(), userManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static AnnouncementRepository_Factory create(
      Provider<ConsumerApi.AnnouncementApi> announcementApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AnnouncementRepository_Factory(
        announcementApiProvider, userManagerProvider, sharedPreferencesProvider);
  }
}
