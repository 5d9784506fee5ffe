/*
 * Supplies UserManager by passing a Context, an EventHandler and a CustomJobManager to
 * NetworkModule.provideUserManager. Each dependency comes through its own provider, held from
 * construction. get() reads all three providers every time it runs, so any sharing of the result
 * is decided by the module or the providers, not here.
 */
package com.dd.doordash.network;

import android.content.Context;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  /**
   * Arguments are stored by position: the module, then the context, event handler and job manager
   * providers. create passes them through in the same order.
   */
  public NetworkModule_ProvideUserManagerFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<CustomJobManager> customJobManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.customJobManagerProvider = customJobManagerProvider;
  }

  @Override
  public UserManager get() {
    // The providers are read left to right, starting with the context, then the event handler,
    // then the job manager. A null UserManager from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserManager(contextProvider.get(), eventHandlerProvider.get(), customJobManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideUserManagerFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<EventHandler> eventHandlerProvider,
      Provider<CustomJobManager> customJobManagerProvider) {
    return new NetworkModule_ProvideUserManagerFactory(module, contextProvider, eventHandlerProvider, customJobManagerProvider);
  }
}
