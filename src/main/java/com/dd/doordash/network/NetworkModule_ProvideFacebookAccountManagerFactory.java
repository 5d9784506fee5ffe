/*
 * Supplies a FacebookAccountManager to Dagger by passing four resolved dependencies to
 * NetworkModule.provideFacebookAccountManager: a Context, an EventHandler, a CustomJobManager and
 * SharedPreferences. The injector builds the factory through create, which just forwards its
 * arguments to the constructor, and calls get whenever it needs an instance. Nothing is cached
 * here, so each get call asks every provider again and calls the module method again. Any reuse of
 * one manager depends on how the providers and the module behave.
 */
package com.dd.doordash.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.FacebookAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideFacebookAccountManagerFactory
    implements Factory<FacebookAccountManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideFacebookAccountManagerFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.customJobManagerProvider = customJobManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FacebookAccountManager get() {
    // The providers are queried in argument order, and if any of them throws, the module method is
    // never reached. A null result from the module becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideFacebookAccountManager(
            contextProvider.get(),
            eventHandlerProvider.get(),
            customJobManagerProvider.get(),
            sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideFacebookAccountManagerFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideFacebookAccountManagerFactory(
        module,
        contextProvider,
        eventHandlerProvider,
        customJobManagerProvider,
        sharedPreferencesProvider);
  }
}
