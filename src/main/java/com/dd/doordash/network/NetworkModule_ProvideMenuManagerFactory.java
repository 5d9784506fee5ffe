/*
 * Supplies a MenuManager to Dagger by resolving a Context, a CustomJobManager and an EventHandler
 * and passing them, in that order, to NetworkModule.provideMenuManager. create wraps the
 * constructor for the injector. get repeats the lookups and the module call on every invocation
 * and keeps nothing between calls.
 */
package com.dd.doordash.network;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.MenuManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMenuManagerFactory implements Factory<MenuManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  /**
   * Only stores the module and the providers; no dependency is resolved until get is called, so a
   * provider that would fail does not fail here.
   */
  public NetworkModule_ProvideMenuManagerFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.customJobManagerProvider = customJobManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  @Override
  public MenuManager get() {
    // Rejects a null MenuManager from the module with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideMenuManager(
            contextProvider.get(), customJobManagerProvider.get(), eventHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMenuManagerFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<CustomJobManager> customJobManagerProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new NetworkModule_ProvideMenuManagerFactory(
        module, contextProvider, customJobManagerProvider, eventHandlerProvider);
  }
}
