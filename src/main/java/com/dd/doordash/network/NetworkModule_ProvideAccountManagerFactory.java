/*
 * Produces an AccountManager by taking one value from each of seven providers and passing them to
 * NetworkModule.provideAccountManager. The providers are stored at construction and resolved only
 * inside get(), in the module method's parameter order. Building the factory therefore does no
 * work, and each get() repeats the resolution and the module call.
 */
package com.dd.doordash.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  /**
   * Module object whose provideAccountManager does the building, so an overriding subclass passed
   * in here changes what is built.
   */
  private final NetworkModule module;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<CustomJobManager> customJobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FacebookAccountManager> facebookAccountManagerProvider;

  private final Provider<PapertrailManager> papertrailManagerProvider;

  /**
   * Only stores references and queries no provider, so the providers may themselves be built in
   * any order before the first get().
   */
  public NetworkModule_ProvideAccountManagerFactory(NetworkModule module, Provider<EventHandler> eventHandlerProvider, Provider<CustomJobManager> customJobManagerProvider, Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FacebookAccountManager> facebookAccountManagerProvider, Provider<PapertrailManager> papertrailManagerProvider) {  
    this.module = module;
    this.eventHandlerProvider = eventHandlerProvider;
    this.customJobManagerProvider = customJobManagerProvider;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facebookAccountManagerProvider = facebookAccountManagerProvider;
    this.papertrailManagerProvider = papertrailManagerProvider;
  }

  /**
   * A null from the module fails here with a NullPointerException carrying the message below, so
   * callers never receive a null AccountManager.
   */
  @Override 
  public AccountManager get() {  
    return Preconditions.checkNotNull(
        module.provideAccountManager(eventHandlerProvider.get(), customJobManagerProvider.get(), contextProvider.get(), userManagerProvider.get(), sharedPreferencesProvider.get(), facebookAccountManagerProvider.get(), papertrailManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, with the same arguments in the same order.
   */
  public static NetworkModule_ProvideAccountManagerFactory create(NetworkModule module, Provider<EventHandler> eventHandlerProvider, Provider<CustomJobManager> customJobManagerProvider, Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FacebookAccountManager> facebookAccountManagerProvider, Provider<PapertrailManager> papertrailManagerProvider) {  
    return new NetworkModule_ProvideAccountManagerFactory(module, eventHandlerProvider, customJobManagerProvider, contextProvider, userManagerProvider, sharedPreferencesProvider, facebookAccountManagerProvider, papertrailManagerProvider);
  }
}
