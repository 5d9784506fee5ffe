/*
 * Gives dependents the shared preferences that the module builds from a context. get() asks the
 * provider for that context again on every call. The static create method only calls the
 * constructor.
 */
package com.dd.doordash.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app's one SharedPreferences file, opened from the provider's context on each get().
 */
public final class NetworkModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedPreferencesFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // If the module returns null, this throws a NullPointerException with this message rather than
    // handing null to a dependent.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideSharedPreferencesFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
