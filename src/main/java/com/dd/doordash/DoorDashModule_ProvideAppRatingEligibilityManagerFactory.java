/*
 * Provides the app rating eligibility manager by passing the shared preferences from its provider
 * to the module's provide method. A null from the module raises a NullPointerException. The static
 * create method is the usual way to build this factory from a module and a preferences provider.
 */
package com.dd.doordash;

import android.content.SharedPreferences;

import com.dd.doordash.network.managers.AppRatingEligibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoorDashModule_ProvideAppRatingEligibilityManagerFactory
    implements Factory<AppRatingEligibilityManager> {
  private final DoorDashModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DoorDashModule_ProvideAppRatingEligibilityManagerFactory(
      DoorDashModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppRatingEligibilityManager get() {
    // The preferences are fetched fresh from the provider on each call. They are never cached in
    // this factory.
    return Preconditions.checkNotNull(
        module.provideAppRatingEligibilityManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the constructor, so the factory it returns behaves exactly like one built
   * with new.
   */
  public static DoorDashModule_ProvideAppRatingEligibilityManagerFactory create(
      DoorDashModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DoorDashModule_ProvideAppRatingEligibilityManagerFactory(
        module, sharedPreferencesProvider);
  }
}
